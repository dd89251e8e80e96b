/*
 * Builds and updates a Material Drawer side menu for MainActivity. build must run first: it sets
 * up the app header, a placeholder add-file entry and sticky entries (night mode switch, rate,
 * share, contact), then stores the finished drawer in _menu. setItems later replaces the normal
 * entries with ones built from a list of MenuDrawerItem. destroy drops the stored drawer so that
 * updates still pending skip it. Clicks go to the listener passed to build, and the companion tags
 * are what the entries carry to tell them apart.
 */
package com.lanvatec.iptv.ui.main

import android.os.Bundle
import android.widget.CompoundButton
import androidx.appcompat.widget.Toolbar
import com.lanvatec.iptv.R
import com.lanvatec.iptv.data.entities.MenuDrawerItem
import com.mikepenz.iconics.typeface.library.fontawesome.FontAwesome
import com.mikepenz.materialdrawer.AccountHeaderBuilder
import com.mikepenz.materialdrawer.Drawer
import com.mikepenz.materialdrawer.DrawerBuilder
import com.mikepenz.materialdrawer.holder.BadgeStyle
import com.mikepenz.materialdrawer.interfaces.OnCheckedChangeListener
import com.mikepenz.materialdrawer.model.DividerDrawerItem
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem
import com.mikepenz.materialdrawer.model.ProfileDrawerItem
import com.mikepenz.materialdrawer.model.SwitchDrawerItem
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DrawerMenu {

    private var _menu: Drawer? = null
    /**
     * Throws through !! if read before build or after destroy, so setItems checks _menu before
     * touching it.
     */
    private val menu: Drawer
        get() = _menu!!

    /**
     * The saved instance bundle lets the drawer library restore its own state, such as selection,
     * across recreation.
     */
    fun build(activity: MainActivity, savedInstanceState: Bundle?, toolbar: Toolbar, listener: Drawer.OnDrawerItemClickListener) {

        val drawerBuilder = DrawerBuilder(activity)
        drawerBuilder.withToolbar(toolbar)
        drawerBuilder.withSavedInstance(savedInstanceState)
        val headerResult = AccountHeaderBuilder().apply {
            withActivity(activity)
            addProfiles(
                ProfileDrawerItem()
                    .withName(R.string.app_name)
                    .withIcon(R.mipmap.ic_launcher_round)
                    .withSelected(true)
            )
            withSelectionListEnabledForSingleProfile(false)
        }.build()
        drawerBuilder.withAccountHeader(headerResult)
        drawerBuilder.withActionBarDrawerToggleAnimated(true)

        drawerBuilder.withOnDrawerItemClickListener(listener)


        // These entries are placeholders without tags, shown until the first setItems call
        // replaces them.
        drawerBuilder.addDrawerItems(
            PrimaryDrawerItem().apply {
                withName(R.string.add_new_file)
                withIcon(FontAwesome.Icon.faw_file)
                withSelectable(false)
                withSelected(false)
            },
            DividerDrawerItem()
        )

        drawerBuilder.addStickyDrawerItems(
            SwitchDrawerItem().apply {
                withName("Night Mode")
                withTag(ITEM_TAG_DARK_MODE)
                withIcon(FontAwesome.Icon.faw_paint_brush)
                // The switch starts from the activity's current mode, and toggling it passes the
                // new checked state to changeTheme.
                withChecked(activity.isDarkMode())
                withSelectable(false)
                withSelected(false)
                withCheckable(false)
                withOnCheckedChangeListener(object : OnCheckedChangeListener {
                    override fun onCheckedChanged(drawerItem: IDrawerItem<*>, buttonView: CompoundButton, isChecked: Boolean) {
                        activity.changeTheme(isChecked)
                    }
                })
            },
            PrimaryDrawerItem().apply {
                withName(R.string.rate_app)
                withSelectable(false)
                withTag(ITEM_TAG_RATE)
                withIcon(FontAwesome.Icon.faw_google_play)
            },
            PrimaryDrawerItem().apply {
                withName(R.string.share)
                withSelectable(false)
                withTag(ITEM_TAG_SHARE)
                withIcon(FontAwesome.Icon.faw_share)
            },
            PrimaryDrawerItem().apply {
                withName(R.string.contact)
                withTag(ITEM_TAG_CONTACT)
                withSelectable(false)
                withIcon(FontAwesome.Icon.faw_envelope)
            }
        )

        // Only after this line is the drawer usable through menu.
        _menu = drawerBuilder.build()

    }

    fun setItems(list: List<MenuDrawerItem>) {

        // Items are built off the main thread, then swapped into the drawer on the main thread
        GlobalScope.launch {

            // GlobalScope.launch with no context runs on Dispatchers.Default and is not tied to
            // the activity's lifecycle, so the drawer may be gone when the result is ready.
            val items = buildDrawerItems(list)

            withContext(Dispatchers.Main) {
                // Clears the normal items, including the placeholder entries added in build, so
                // the list is rebuilt from scratch on every call rather than appended. A drawer
                // destroyed meanwhile is left alone.
                if (_menu == null) return@withContext
                menu.removeAllItems()
                menu.addItems(*items.toTypedArray())
            }

        }

    }

    /**
     * Returns two fixed entries (add file, Xtream accounts) and a divider, then one entry per file
     * in list order. An empty list yields just those three leading entries.
     */
    private fun buildDrawerItems(list: List<MenuDrawerItem>): MutableList<IDrawerItem<*>> {

        val drawerItems = mutableListOf<IDrawerItem<*>>()

        drawerItems.add(
            PrimaryDrawerItem().apply {
                withName(R.string.add_new_file)
                withIcon(FontAwesome.Icon.faw_file)
                // These tags, unlike the untagged placeholder from build, let the click listener
                // recognise the fixed entries.
                withTag(ITEM_TAG_ADD_NEW_FILE)
                withSelectable(true)
                withSelected(true)
            }
        )


        drawerItems.add(
            PrimaryDrawerItem().apply {
                withName(R.string.xtream_accounts)
                withIcon(FontAwesome.Icon.faw_user)
                withTag(ITEM_TAG_XTREAM_ACCOUNT)
                withSelectable(true)
                withSelected(true)
            }
        )

        drawerItems.add(DividerDrawerItem())

        list.forEach {
            val item :IDrawerItem<*> =   PrimaryDrawerItem().apply {
                withName(it.ipTvFile.title)
                withDescription("added on : ${it.ipTvFile.insertedOn}")
                // Selection follows the file's current flag, so the current file shows as
                // highlighted.
                withSelected(it.ipTvFile.current)
                // The count is shown as plain text in the badge, for example a count of 12 becomes
                // "12".
                withBadge(it.count.toString())
                // The file id is converted to Long so a clicked entry carries it back, for example
                // id 7 becomes 7L.
                withIdentifier(it.ipTvFile.id.toLong())
                withBadgeStyle(BadgeStyle(R.color.colorAccent, R.color.colorAccent))
            }
            drawerItems.add(item)
        }

        return drawerItems
    }

    /**
     * Only drops the reference and does not close the drawer. Later setItems results are then
     * discarded, and reading menu would throw.
     */
    fun destroy() {
        _menu = null
    }

    companion object {
        private const val TAG = "DrawerMenu"
        /**
         * Click handling can compare these strings against an item's tag, so a value must not
         * change without updating those checks.
         */
        const val ITEM_TAG_ADD_NEW_FILE = "add_file"
        const val ITEM_TAG_RATE = "rate_app"
        const val ITEM_TAG_SHARE = "share_app"
        const val ITEM_TAG_CONTACT = "contact_us"
        const val ITEM_TAG_DARK_MODE = "sdark_mode"
        const val ITEM_TAG_XTREAM_ACCOUNT = "xtream_accounts"
    }
}
