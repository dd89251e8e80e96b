/*
 * Wraps a side navigation drawer for the player screen. `build` creates the drawer on the given
 * activity and sends each tagged item click to a callback with the item's tag and title.
 * `addItems`, `open` and `close` then act on that drawer, and `destroy` drops the reference.
 * `build` must run first, because the `menu` accessor force-unwraps.
 */
package com.lanvatec.iptv.ui.player

import android.util.Log
import android.view.View
import com.mikepenz.materialdrawer.Drawer
import com.mikepenz.materialdrawer.DrawerBuilder
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem

class PlayerMenu {

    private var _menu: Drawer? = null

    /**
     * Throws `NullPointerException` before `build` or after `destroy`; `open` and `close` catch
     * it, `addItems` does not.
     */
    private val menu:Drawer get() { return _menu!! }

    private val TAG = "PlayerMenu"

    fun build(playerActivity: PlayerActivity, menuChannelClick: (String,String?) -> Unit) {
        Log.d(TAG, "build: ")
        _menu = DrawerBuilder(playerActivity)
            .withActionBarDrawerToggleAnimated(false)
            .withOnDrawerItemClickListener(object : Drawer.OnDrawerItemClickListener{
                override fun onItemClick(
                    view: View?,
                    position: Int,
                    drawerItem: IDrawerItem<*>
                ): Boolean {

                    val tag = drawerItem.tag

                    // Items without a tag are ignored.
                    if( tag!=null ){

                        // The cast assumes every clicked item is a `PrimaryDrawerItem`; the title
                        // may be null.
                        val title = (drawerItem as  PrimaryDrawerItem).name?.text?.toString()

                        menuChannelClick(tag.toString(),title)
                    }

                    // Returns false so the click is not reported as consumed.
                    return false
                }
            })
            .build()
    }

    fun addItems(items: List<IDrawerItem<*>>){
        menu.addItems(*items.toTypedArray())
    }

    fun close(){
        try {
            if( menu.isDrawerOpen )
                menu.closeDrawer()
        }catch (ex:Exception){}
    }

    fun open(){
        try {
            if(!menu.isDrawerOpen)
                menu.openDrawer()
        }catch (ex:Exception){}
    }

    fun destroy(){
        // After this, `addItems` throws until `build` runs again.
        _menu = null
    }

}
