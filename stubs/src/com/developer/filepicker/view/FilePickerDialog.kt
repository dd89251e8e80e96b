// Stand-in for the file picker library (com.developer.filepicker), which no registry serves: a dialog listing the
// folders and the files with the given extensions of a folder (android.R.id.list); a folder opens on click, ".."
// goes up to root, a file is handed to the listener and closes the dialog. Without the storage read permission,
// show asks for it (request code EXTERNAL_READ_PERMISSION_GRANT) instead of opening.
package com.developer.filepicker.view

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.widget.ArrayAdapter
import android.widget.ListView
import com.developer.filepicker.controller.DialogSelectionListener
import com.developer.filepicker.model.DialogProperties
import java.io.File

class FilePickerDialog(context: Context, private val properties: DialogProperties) : Dialog(context) {
    private val activity = context as? Activity
    private var listener: DialogSelectionListener? = null
    private val entries = mutableListOf<File>()
    private val adapter = ArrayAdapter<String>(context, android.R.layout.simple_list_item_1)
    private val listView = ListView(context).apply {
        id = android.R.id.list
        adapter = this@FilePickerDialog.adapter
        setOnItemClickListener { _, _, position, _ -> onEntryClicked(entries[position]) }
    }

    init {
        setContentView(listView)
    }

    fun setDialogSelectionListener(listener: DialogSelectionListener) {
        this.listener = listener
    }

    override fun show() {
        if (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
            activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
        ) {
            activity.requestPermissions(
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), EXTERNAL_READ_PERMISSION_GRANT
            )
            return
        }
        open(if (properties.root.canRead()) properties.root else properties.error_dir)
        super.show()
    }

    private fun open(dir: File) {
        val extensions = properties.extensions?.map { it.lowercase() }
        val children = (dir.listFiles() ?: emptyArray())
            .filter { properties.show_hidden_files || !it.isHidden }
            .filter { it.isDirectory || extensions == null || it.extension.lowercase() in extensions }
            .sortedWith(compareBy({ !it.isDirectory }, { it.name.lowercase() }))
        entries.clear()
        adapter.clear()
        if (dir != properties.root && dir.parentFile != null) {
            entries.add(dir.parentFile!!)
            adapter.add("..")
        }
        entries.addAll(children)
        adapter.addAll(children.map { if (it.isDirectory) it.name + "/" else it.name })
    }

    private fun onEntryClicked(file: File) {
        if (file.isDirectory) {
            open(file)
            return
        }
        dismiss()
        listener?.onSelectedFilePaths(arrayOf(file.absolutePath))
    }

    companion object {
        const val EXTERNAL_READ_PERMISSION_GRANT = 112
    }
}
