/*
 * Supplies a Dagger-provided file picker dialog that lets the user choose a single playlist or
 * stream file under external storage. Each injection builds a new dialog because the provider
 * carries no scope annotation.
 */
package com.lanvatec.iptv.di

import android.content.Context
import android.os.Environment
import com.developer.filepicker.model.DialogConfigs
import com.developer.filepicker.model.DialogProperties
import com.developer.filepicker.view.FilePickerDialog
import dagger.Module
import dagger.Provides
import java.io.File

@Module
object UIModule {

    @Provides
    fun provideFileBrowser(context: Context): FilePickerDialog {
        val properties = DialogProperties().apply {
            selection_mode = DialogConfigs.SINGLE_MODE
            selection_type = DialogConfigs.FILE_SELECT
            root = Environment.getExternalStorageDirectory()
            error_dir = File(DialogConfigs.DEFAULT_DIR)
            // Only files with these extensions appear in the picker.
            extensions = arrayOf("m3u", "m3u8", "xspf", "ts")
            show_hidden_files = false
        }
        return FilePickerDialog(context, properties).apply {
            setTitle("Select a File")
        }
    }
}
