/*
 * Passes the repository's current file and drawer items to MainActivity, and forwards file
 * switches to the repository inside a coroutine.
 */
package com.lanvatec.iptv.ui.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanvatec.iptv.data.IpTvFileWithGroups
import com.lanvatec.iptv.data.Repository
import javax.inject.Inject
import kotlinx.coroutines.launch

class MainViewModel @Inject constructor(private val repository: Repository) : ViewModel() {

    val currentFile: LiveData<IpTvFileWithGroups?> = repository.getCurrentFile()
    var menuDrawerItems = repository.menuDrawerItems

    fun setCurrentFile(fileId: Int){
        // Runs in viewModelScope, so the call is cancelled if the ViewModel is cleared. The
        // activity sees the switch only through currentFile.
        viewModelScope.launch {
            repository.setCurrentFile(fileId)
        }
    }

}
