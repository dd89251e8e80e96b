/*
 * Verifies an Xtream account against its server and saves it, reporting progress as Task values
 * through a LiveData that runs on the IO dispatcher once observed.
 */
package com.lanvatec.iptv.xtream.ui.addaccount

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.lanvatec.iptv.data.Task
import com.lanvatec.iptv.xtream.XtreamViewModel
import com.lanvatec.iptv.xtream.data.XtreamRepository
import com.lanvatec.iptv.xtream.data.model.XtreamAccount
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers

class AddAccountViewModel @Inject constructor(
    repository: XtreamRepository
) : XtreamViewModel(repository) {

    fun addNewAccount(
        name: String,
        username: String,
        password: String,
        url: String
    ): LiveData<Task<*>> {
        return liveData(Dispatchers.IO) {
            emit(Task.Loading(""))
            try {
                // Any failure here or below, including a failed insert, is caught and emitted as
                // Task.Error.
                val response = xtreamRepository.getAccountInfo(username, password, url)
                val userInfo = response.user_info
                // Status, creation and expiry dates come from the server's user_info; the rest
                // come from the form.
                val account = XtreamAccount(
                    0,
                    name,
                    username,
                    password,
                    url,
                    "",
                    userInfo.status,
                    userInfo.created_at,
                    userInfo.exp_date
                )

                val rowId = xtreamRepository.addAccount(account)
                // A non-positive row id counts as a failed insert and is thrown so the catch
                // reports it.
                if (rowId <= 0)
                    throw Exception("Filed to add Xtream Account")
                emit(Task.Success("Account Added successfully"))
            } catch (exception: Exception) {
                emit(Task.Error(exception))
            }
        }
    }

}
