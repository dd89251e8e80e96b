/*
 * Backs a screen that lists imported playlist files and can import or delete them, reporting each
 * result as LiveData. The file list is paged from the repository and queried again whenever the
 * user input filter changes. An import inserts a file record first, then parses the channels under
 * that record's id, saves them and marks the file as current. Progress and the outcome are emitted
 * as Loading, Success or Error Task values.
 */
package com.lanvatec.iptv.ui.peekfile

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.liveData
import com.lanvatec.iptv.data.Repository
import com.lanvatec.iptv.data.Task
import com.lanvatec.iptv.data.entities.IpTvFile
import com.lanvatec.iptv.data.entities.MenuDrawerItem
import com.lanvatec.iptv.parser.M3UFileParser
import com.lanvatec.iptv.ui.base.BaseListViewModel
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PeekFileViewModel @Inject constructor(private val repository: Repository) :
    BaseListViewModel() {

    companion object {
        private const val TAG = "PeekFileViewModel"
    }

    fun getFiles(): LiveData<PagingData<MenuDrawerItem>> {
        // Each new filter value drops the previous Pager and starts a new one for filters.query,
        // and cachedIn keeps the loaded pages in viewModelScope so that later observers reuse
        // them.
        return userInput
            .switchMap { filters ->
                Pager(
                    PagingConfig(pageSize = 10, enablePlaceholders = false)
                ) { repository.getPagedFiles(filters.query) }
                    .liveData
                    .cachedIn(viewModelScope)
            }
    }

    fun setCurrentFile(fileid: Int) {
        viewModelScope.launch {
            repository.setCurrentFile(fileid, 0L)
        }
    }

    /**
     * Runs on the IO dispatcher but is still cancelled along with the view model.
     */
    fun parseFile(path: String): LiveData<Task<*>> = liveData(viewModelScope.coroutineContext + Dispatchers.IO) {
        emit(Task.Loading("Parsing start..."))
        val file = File(path)
        if (!file.exists()) {
            emit(Task.Error(Exception("File not found")))
            return@liveData
        }
        // Stays -1 until the insert returns, so if IpTvFile.fromFile or insert throws, the catch
        // block deletes nothing.
        var ipTvFileId = -1
        try {
            val ipTvFile = IpTvFile.fromFile(file)
            ipTvFileId = repository.insert(ipTvFile).toInt()

            if (ipTvFileId <= 0) {
                emit(Task.Error(Exception("Filed to insert file !")))
                return@liveData
            }

            emit(Task.Loading("Parsing start..."))
            val channels = M3UFileParser().parseChannels(ipTvFileId,File(path))

            emit(Task.Loading("Saving channels..."))
            val ids = repository.insertAll(channels)
            repository.setCurrentFile(ipTvFileId, 0L)

            emit(Task.Success(ids.size.toString() + " channels added successfully"))
        } catch (e: Exception) {
            // Remove the partially imported file record
            if (ipTvFileId != -1) {
                repository.deleteFileById(ipTvFileId)
            }
            emit(Task.Error(e))
            Log.e(TAG, "parseFile: ", e)
        }
    }

    fun deleteFilesByIds(ids: Set<Int>): LiveData<Task<*>> = liveData {
        try {

            emit(Task.Loading("Delete files ..."))
            // An empty set is reported as Success, not as Error.
            if (ids.isEmpty()) {
                emit(Task.Success("No files selected!"))
                return@liveData
            }
            // Deletes one id at a time, so an exception stops the loop, leaves the earlier
            // deletions in place and emits Error.
            ids.forEach {
                repository.deleteFileById(it)
            }
            emit(Task.Success("${ids.size} files deleted successfully"))
        } catch (e: Exception) {
            emit(Task.Error(e))
        }
    }
}
