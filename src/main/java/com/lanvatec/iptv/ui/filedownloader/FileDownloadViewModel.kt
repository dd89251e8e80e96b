/*
 * Exposes a download as LiveData that emits Loading first, then Success with the downloaded result
 * or Error carrying the thrown exception. A null directory is passed on as an empty string.
 */
package com.lanvatec.iptv.ui.filedownloader

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.lanvatec.iptv.data.Task

class FileDownloadViewModel : ViewModel() {


    private val TAG: String = "FileDownloadViewModel"

    fun downloadFile(
        url: String,
        dir: String?
    ) : LiveData<Task<*>> =
        liveData(viewModelScope.coroutineContext) {

            emit(Task.Loading("Downloading..."))
            try {
                val out = DownloadFile.downloadFile(url, dir ?: "")
                emit(Task.Success(out))
            } catch (ex : java.lang.Exception) {
                emit(Task.Error(ex))
                Log.e(TAG, "downloadFile: ", ex)
            }

        }
}
