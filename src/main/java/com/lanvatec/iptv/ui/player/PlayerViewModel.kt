/*
 * Builds the player's menu as observable data: getMenuItems returns a LiveData that first emits a
 * loading state and then either a success holding the items PlayerRepository returns for the
 * current URL, or an error.
 */
package com.lanvatec.iptv.ui.player

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.lanvatec.iptv.data.Task
import javax.inject.Inject

class PlayerViewModel @Inject constructor(private val repository: PlayerRepository) : ViewModel() {

    private val TAG = "PlayerViewModel"

    // Picks the menu source from the player intent action; unknown actions yield an empty list
    fun getMenuItems(intentAction: String?, xtreamAccounId: Int?, currentChannelUrl: String): LiveData<Task<*>> =
        liveData<Task<*>> {
            // Observers get this state before any repository call runs.
            emit(Task.Loading("Loading..."))
            try {
                val items = when (intentAction) {
                    PlayerActivity.ACTION_IPTV_CHANNEL -> repository.getMenuItemsByCurrentFile(currentChannelUrl)
                    PlayerActivity.ACTION_XTREAM_CHANNEL -> repository.getItemsFromXtreamChannels(xtreamAccounId, currentChannelUrl)
                    PlayerActivity.ACTION_MOVE -> repository.getItemsFromMovies(xtreamAccounId, currentChannelUrl)
                    else -> {
                        listOf()
                    }
                }
                // The success value can be an empty list.
                emit(Task.Success(items))
            }
            catch (e: Exception) {
                // Any exception from the repository is emitted as an error result, so observers
                // still receive a final state.
                emit(Task.Error(e))
                Log.e(TAG, "loadFileChannels: ", e)
            }
        }

    fun addToFavorites(url: String?, checked: Boolean) {
    }
}
