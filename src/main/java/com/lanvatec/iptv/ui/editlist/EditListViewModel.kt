/*
 * Runs the list rename off the main thread: changeListName hands repository.updateTitle to
 * AsyncTask's shared background executor from inside a viewModelScope coroutine.
 */
package com.lanvatec.iptv.ui.editlist

import android.os.AsyncTask
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanvatec.iptv.data.Repository
import kotlinx.coroutines.launch

class EditListViewModel : ViewModel() {

    private val TAG = "EditListViewModel"

    fun changeListName(
        repository: Repository,
        newName: String,
        idFile: String
    ) {
        viewModelScope.launch {
            AsyncTask.execute {
                repository.updateTitle(idFile,newName)
            }
        }
    }

}
