// Stand-in for the file picker library (com.developer.filepicker), which no registry serves: the picker's settings
// values.
package com.developer.filepicker.model

object DialogConfigs {
    const val SINGLE_MODE = 0
    const val FILE_SELECT = 0
    const val DEFAULT_DIR = "/mnt"
}
