// Stand-in for the file picker library (com.developer.filepicker), which no registry serves: what the picker lists.
// This picker always picks a single file; root is listed, or error_dir when root cannot be read; extensions null
// lists every file.
package com.developer.filepicker.model

import java.io.File

class DialogProperties {
    var selection_mode = DialogConfigs.SINGLE_MODE
    var selection_type = DialogConfigs.FILE_SELECT
    var root = File(DialogConfigs.DEFAULT_DIR)
    var error_dir = File(DialogConfigs.DEFAULT_DIR)
    var extensions: Array<String>? = null
    var show_hidden_files = false
}
