// Stand-in for the file picker library (com.developer.filepicker), which no registry serves: receives the absolute
// paths of the chosen files.
package com.developer.filepicker.controller

fun interface DialogSelectionListener {
    fun onSelectedFilePaths(files: Array<String>)
}
