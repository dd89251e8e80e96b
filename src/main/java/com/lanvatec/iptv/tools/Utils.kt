/*
 * Collects small UI helpers: dp-to-pixel conversion, view visibility toggles and text reading. It
 * also has actions that open the in-app review flow, share the store listing, or start an email to
 * the developer, each launched from the given activity. rateApp opens the store page instead when
 * the review request fails.
 */
package com.lanvatec.iptv.tools

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.Toast
import com.lanvatec.iptv.R
import com.lanvatec.iptv.ui.base.BaseActivity
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.tasks.Task

private const val TAG = "Utils"
/**
 * Converts dp to pixels using the system display density and adds 0.5 before truncating so the
 * result rounds. For example, 10.dp at density 2.75 gives 27.5 + 0.5 = 28.
 */
val Int.dp: Int
    get() = (Resources.getSystem().displayMetrics.density * this + 0.5f).toInt()

fun rateApp(activity: BaseActivity, onComplete: () -> Unit = {}) {
    val manager = ReviewManagerFactory.create(activity)
    val request = manager.requestReviewFlow()

    request.addOnCompleteListener { task: Task<ReviewInfo> ->
        if (task.isSuccessful) {
            val reviewInfo = task.result
            // setAppRated runs only when the launch task succeeds, while onComplete runs in either
            // case.
            manager.launchReviewFlow(activity, reviewInfo).addOnCompleteListener {
                if (it.isSuccessful) {
                    activity.setAppRated()
                }
                onComplete()
            }
        } else {
            Log.e(TAG, "rateApp: ", task.exception)
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(
                "market://details?id=com.lanvatec.iptv"
            )
            // The market scheme needs a store app to handle it. Without one, startActivity throws
            // and the web URL is tried instead.
            try {
                activity.startActivity(intent)
            } catch (ignored: Exception) {
                intent.data = Uri.parse(
                    "https://play.google.com/store/apps/details?id=com.lanvatec.iptv"
                )
                activity.startActivity(intent)
            }
            Toast.makeText(activity, R.string.rate_us, Toast.LENGTH_SHORT).show()
            onComplete()
        }
    }
    // A failed request also reaches the complete listener above, which runs onComplete.
    request.addOnFailureListener { e: Exception? -> }
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    // GONE removes the view from layout as well as hiding it, unlike INVISIBLE.
    visibility = View.GONE
}

/**
 * Fills the share message template with the app name and appends the store link, then sends the
 * result as plain text through a chooser.
 */
fun shareApp(activity: Activity) {
    val appName =
        String.format(activity.getString(R.string.share_app_message), activity.getString(R.string.app_name))
    val appDownloadUrl = "$appName \nhttps://play.google.com/store/apps/details?id=com.lanvatec.iptv"
    activity.startActivity(
        Intent.createChooser(
            Intent(Intent.ACTION_SEND)
                .putExtra(Intent.EXTRA_TEXT, appDownloadUrl)
                .setType("text/plain"),
            "Share app..."
        )
    )
}

fun contactUs(activity: Activity) {
    val emailIntent = Intent(Intent.ACTION_SEND)
    emailIntent.type = "text/plain"
    emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(activity.getString(R.string.dev_email)))
    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Report(" + activity.getString(R.string.app_name) + ")")
    emailIntent.putExtra(Intent.EXTRA_TEXT, "How can i help u ?")
    try {
        activity.startActivity(Intent.createChooser(emailIntent, "Send mail..."))
    } catch (ex: ActivityNotFoundException) {
        Log.e("", "Report: ", ex)
        Toast.makeText(activity, "Can't send email", Toast.LENGTH_SHORT).show()
    }
}

/**
 * Copies the current Editable contents into an immutable String.
 */
fun EditText.toText() = text.toString()
