package com.lanvatec.iptv.lastversion

import android.app.Activity
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

/**
 * Asks the store's in-app update API about the installed version. hasOldVersion is true when an
 * update is available; needUpdateNevertheless when that update also has a high priority (4 or 5)
 * and may be installed as an immediate update. When the store cannot be reached both are false.
 */
class CheckLastVersion {

    fun check(activity: Activity, callback: LastVersionCheckedCallback) {
        val request = AppUpdateManagerFactory.create(activity).appUpdateInfo
        request.addOnSuccessListener { info ->
            val hasOldVersion = info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
            callback.lastVersionChecked(
                hasOldVersion,
                hasOldVersion && info.updatePriority() >= 4
                        && info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
            )
        }
        request.addOnFailureListener { callback.lastVersionChecked(false, false) }
    }
}
