/*
 * Drives the action bar shown for selected files. It inflates the delete and edit menu, keeps the
 * count item for setCount, and passes delete, edit and close on to subclass hooks. Delete and edit
 * each finish the mode, which ends in onDestroyActionMode and so in onClose.
 */
package com.lanvatec.iptv.ui.peekfile

import android.view.ActionMode
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import com.lanvatec.iptv.R

abstract class PeekFileActionMode : ActionMode.Callback {

    private var countItem: MenuItem? = null
    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        val inflater: MenuInflater? = mode?.menuInflater
        inflater?.inflate(R.menu.peek_file_action_mode, menu)
        // Kept so setCount can retitle it later; calling setCount before this runs does nothing.
        countItem = menu?.findItem(R.id.action_mode_count)
        return true
    }

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        // False tells the framework the menu was not changed.
        return false
    }

    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.action_delete_file -> {
                onDeleteItemClicked()
                mode?.finish()
                return false
            }
            R.id.action_edit_file -> {
                onEditItemClicked()
                mode?.finish()
            }
        }
        return false
    }

    override fun onDestroyActionMode(mode: ActionMode?) {
        onClose()
    }

    abstract fun onDeleteItemClicked()
    abstract fun onEditItemClicked()
    abstract fun onClose()


    fun setCount(count: String) {
        countItem?.title = count
    }
}
