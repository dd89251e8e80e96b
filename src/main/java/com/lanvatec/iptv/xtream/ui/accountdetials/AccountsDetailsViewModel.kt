/*
 * Serves the account details screen as LiveData. One call looks up a stored account by id. The
 * other loads live streams, movies and series in turn, marks the account as loaded and reports
 * progress as Loading, then Success or Error.
 */
package com.lanvatec.iptv.xtream.ui.accountdetials

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.lanvatec.iptv.data.Task
import com.lanvatec.iptv.xtream.XtreamViewModel
import com.lanvatec.iptv.xtream.data.XtreamRepository
import com.lanvatec.iptv.xtream.data.model.XtreamAccount
import javax.inject.Inject

class AccountsDetailsViewModel @Inject constructor(repository: XtreamRepository) :
    XtreamViewModel(repository) {

    fun getAccountById(accountId: Int): LiveData<XtreamAccount> = liveData {
        // If the lookup returns null, the !! throws inside the liveData block and nothing is
        // emitted.
        emit(xtreamRepository.getAccountById(accountId)!!)
    }

    fun loadAccountInfo(account: XtreamAccount): LiveData<Task<*>> = liveData {
        try {
            emit(Task.Loading(""))

            // Any failure while loading live streams is reported with a generic message
            val liveCount = try {
                xtreamRepository.loadLiveStreams(account)
            } catch (e: Exception) {
                throw Exception("Load lives error")
            }
            // Movie or series failures reach the outer catch with their own exception, unlike the
            // wrapped live-stream failure.
            val moviesCount = xtreamRepository.loadMovies(account)
            val seriesCount = xtreamRepository.loadSeries(account)
            // The flag is set on the object before the repository call, so the account passed in
            // already carries it.
            account.isDataLoaded = true
            xtreamRepository.setAccountDataLoaded(account)

            // Counts keep the order live, movies, series, e.g. [120, 40, 15].
            emit(Task.Success(listOf(liveCount, moviesCount, seriesCount)))

        } catch (e: Exception) {
            emit(Task.Error(e))
        }
    }
}
