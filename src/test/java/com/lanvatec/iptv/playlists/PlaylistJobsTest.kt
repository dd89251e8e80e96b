/*
 * Drives PeekFileActivity under Robolectric to check each playlist job end to end against the
 * repository from the app's AppComponent. Playlists are written to external storage or the files
 * directory, or served by a local HttpServer. They are then imported through the picker dialog,
 * the URL dialog or an ACTION_VIEW intent. Results are polled with waitFor from the list adapter's
 * snapshot and from the repository, because the work runs off the test thread. launch must run
 * before enterAfterRotation, since it stores the controller that helper recreates. Seeded files go
 * straight into the repository with one channel each, so picking, renaming and deleting start from
 * a known list.
 */
package com.lanvatec.iptv.playlists

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.lanvatec.iptv.R
import com.lanvatec.iptv.data.entities.ChannelItem
import com.lanvatec.iptv.data.entities.IpTvFile
import com.lanvatec.iptv.di.AppComponent
import com.lanvatec.iptv.parser.M3UItem
import com.lanvatec.iptv.ui.peekfile.IPTvFilesAdapter
import com.lanvatec.iptv.ui.peekfile.PeekFileActivity
import com.lanvatec.iptv.descendants
import com.lanvatec.iptv.waitFor
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The playlist jobs (import from a file or a URL, open a VIEW intent, pick, rename, delete), run from
 * PeekFileActivity as a user would, on a phone wide enough to show rename and delete.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp")
class PlaylistJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Tests seed this repository and read channels back from it.
     */
    private val repository = AppComponent.get(app).repository()
    /**
     * Three channels in two groups, News twice and then Sport; assertImported checks that exact
     * order.
     */
    private val text = "#EXTM3U\n#EXTINF:-1 group-title=\"News\",One\nhttp://127.0.0.1/1\n" +
        "#EXTINF:-1 group-title=\"News\",Two\nhttp://127.0.0.1/2\n#EXTINF:-1 group-title=\"Sport\",Three\nhttp://127.0.0.1/3\n"

    /**
     * Creates missing parent directories first, so the write does not fail when the directory is
     * absent.
     */
    private fun playlist(file: File) = file.apply { parentFile!!.mkdirs(); writeText(text) }

    /**
     * Set by launch and read by enterAfterRotation, which recreates the activity it holds.
     */
    private lateinit var controller: ActivityController<PeekFileActivity>

    /**
     * Grants read storage access unless granted is false, then runs the activity through setup
     * (create, start, resume) and keeps its controller.
     */
    private fun launch(intent: Intent? = null, granted: Boolean = true): PeekFileActivity {
        if (granted) shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        controller = Robolectric.buildActivity(PeekFileActivity::class.java, intent).setup()
        return controller.get()
    }

    /**
     * Maps each row view currently attached to the list by its title text; a later row with the
     * same title would replace an earlier one.
     */
    private fun rows(activity: PeekFileActivity) = activity.findViewById<RecyclerView>(R.id.recycler_files).children
        .associateBy { it.findViewById<TextView>(R.id.file_title).text.toString() }

    /**
     * The files the list's adapter holds. Its rows are not waited on after a change: a row view may
     * keep its old text when the list is hidden while loading.
     */
    private fun files(activity: PeekFileActivity) =
        (activity.findViewById<RecyclerView>(R.id.recycler_files).adapter as IPTvFilesAdapter).snapshot().items

    /** Waits until [title] is listed as the current file with its 3 channels, which are stored in two groups. */
    private fun assertImported(activity: PeekFileActivity, title: String) {
        // The file must be both listed and marked current before the counts are checked.
        waitFor { files(activity).any { it.ipTvFile.title == title && it.ipTvFile.current } }
        // single() also fails if the same title were imported twice.
        assertEquals(3, files(activity).single { it.ipTvFile.title == title }.count)
        // Reads channels of file id 1, which holds only when the imported file is the first one
        // stored in the test.
        assertEquals(listOf("News", "News", "Sport"), runBlocking { repository.getFileChannelsById(1) }.map { it.groupTitle })
    }

    /**
     * Inserts each title as a non-current file with id 0, so the repository assigns the id, plus
     * one channel named after it. It returns the assigned ids in the order of the titles.
     */
    private fun seed(vararg titles: String) = runBlocking {
        titles.map { title ->
            val id = repository.insert(IpTvFile(0, title, "/$title", "", "", false)).toInt()
            repository.insertAll(listOf(ChannelItem.from(M3UItem().apply { channelName = title; streamURL = "/$title" }, id)))
            id
        }
    }

    private fun dialogView(activity: PeekFileActivity): View {
        // The dialog is added as a fragment after a click, so the helper waits for it before
        // reading its view.
        waitFor { activity.supportFragmentManager.fragments.any { it is DialogFragment } }
        return activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single().requireView()
    }

    /**
     * Rotates the screen while the dialog shows, then in the dialog brought back enters [refused],
     * which its [button] refuses with [error], and then [taken]; returns the new screen.
     */
    private fun enterAfterRotation(button: Int, refused: String, error: String, taken: String): PeekFileActivity {
        // Waits for the dialog on the first screen so the recreation happens while it shows.
        dialogView(controller.get())
        // recreate destroys the activity and builds a new one. The dialog fragment comes back in
        // the new activity's fragment manager, where the next lookup finds it.
        val activity = controller.recreate().get()
        val dialog = dialogView(activity)
        val input = dialog.findViewById<TextInputEditText>(R.id.url_inpt_tv)
        input.setText(refused)
        dialog.findViewById<View>(button).performClick()
        // A refused entry leaves the dialog open with the error set on the input, so the same
        // input takes the accepted text next.
        assertEquals(error, input.error)
        input.setText(taken)
        dialog.findViewById<View>(button).performClick()
        return activity
    }

    @Test
    fun localFileChosenInThePickerIsImportedAndMadeCurrent() {
        // Written at the root of external storage, where the picker lists it.
        playlist(File(Environment.getExternalStorageDirectory(), "news.m3u"))
        val activity = launch()
        shadowOf(activity).clickMenuItem(R.id.action_download_file)
        // The picker's ListView items are file names, so the row for news.m3u is found by value
        // and not by a fixed position.
        val list = ShadowDialog.getLatestDialog().findViewById<ListView>(android.R.id.list)
        val pos = (0 until list.count).first { list.getItemAtPosition(it) == "news.m3u" }
        list.performItemClick(null, pos, pos.toLong())
        assertImported(activity, "news.m3u")
    }

    @Test
    fun playlistUrlIsDownloadedAndImportedAndOtherTextRefused() {
        // Port 0 lets the system choose a free port, read back later through server.address.port.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            // Serves the same three-channel playlist with an M3U content type.
            createContext("/get/list") { ex ->
                val body = text.toByteArray()
                ex.responseHeaders.add("Content-Type", "audio/x-mpegurl")
                ex.sendResponseHeaders(200, body.size.toLong())
                ex.responseBody.use { it.write(body) }
            }
            start()
        }
        try {
            shadowOf(launch()).clickMenuItem(R.id.action_peek_new_file)
            // The valid URL ends in the path segment list, and assertImported expects the stored
            // title list.m3u.
            val activity = enterAfterRotation(R.id.btn_downlaod, "not a url", "Url not valid", "http://127.0.0.1:${server.address.port}/get/list")
            assertImported(activity, "list.m3u")
        } finally {
            // stop(0) closes at once and runs even when an assertion fails.
            server.stop(0)
        }
    }

    @Test
    fun viewIntentWithAFileUriImportsIt() {
        val file = playlist(File(app.filesDir, "view.m3u"))
        // A file URI inside the app's files directory, given as a VIEW intent, is imported without
        // the picker.
        val activity = launch(Intent(Intent.ACTION_VIEW, Uri.fromFile(file), app, PeekFileActivity::class.java))
        assertImported(activity, "view.m3u")
    }

    @Test
    fun deniedStorageAccessIsNotAskedAgain() {
        val file = playlist(File(app.filesDir, "denied.m3u"))
        // Launched without the grant, the activity must ask for read storage access.
        val activity = launch(Intent(Intent.ACTION_VIEW, Uri.fromFile(file), app, PeekFileActivity::class.java), granted = false)
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.READ_EXTERNAL_STORAGE), request.requestedPermissions.toList())
        // A denial must not lead to a second request: the last recorded request is still the same
        // object.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertSame(request, shadowOf(activity).lastRequestedPermission)
    }

    @Test
    fun missingPathEndsInFileNotFound() {
        // No file is ever written at this path.
        val uri = Uri.fromFile(File(app.filesDir, "gone.m3u"))
        val activity = launch(Intent(Intent.ACTION_VIEW, uri, app, PeekFileActivity::class.java))
        // Searches every TextView in the window for the not-found message.
        waitFor { activity.window.decorView.descendants().any { it is TextView && it.text.toString() == "File not found" } }
    }

    @Test
    fun pickingAFileMakesItCurrent() {
        val (first, second) = seed("first", "second")
        // Making first current means picking second has to move the current mark.
        runBlocking { repository.setCurrentFile(first, 0) }
        val activity = launch()
        waitFor { rows(activity).size == 2 }
        // A plain click on an unchecked row picks that file and closes the screen.
        rows(activity)["second"]!!.performClick()
        assertTrue(activity.isFinishing)
        var current: Int? = null
        // getCurrentFile returns LiveData, so an observer records the current file id as it
        // changes.
        repository.getCurrentFile().observeForever { current = it?.ipTvFile?.id }
        waitFor { current == second }
    }

    @Test
    fun renameChangesTheTitleAndBlankNameIsRefused() {
        seed("old")
        val first = launch()
        fun edit() = first.window.decorView.findViewById<View>(R.id.action_edit_file).performClick()
        waitFor { rows(first)["old"] != null }
        // Checked, then unchecked: there is nothing to rename.
        rows(first)["old"]!!.performLongClick()
        rows(first)["old"]!!.performClick()
        edit()
        // With the row unchecked, the edit action opens no dialog.
        assertTrue(first.supportFragmentManager.fragments.none { it is DialogFragment })
        // A long click checks the row again, so the edit action now opens the rename dialog.
        rows(first)["old"]!!.performLongClick()
        edit()
        // A name made of a single space is refused with the error text, and the dialog is used
        // after it has been restored by rotation.
        val activity = enterAfterRotation(R.id.btn_change_name, " ", "Falta ingresar un nombre para la lista", "new")
        // Exactly one file is listed, with the new title, so renaming changes the row instead of
        // adding one.
        waitFor { files(activity).map { it.ipTvFile.title } == listOf("new") }
    }

    @Test
    fun deletingCheckedFilesRemovesThemAndTheirChannels() {
        val (gone, kept) = seed("gone", "kept")
        val activity = launch()
        waitFor { rows(activity).size == 2 }
        rows(activity)["gone"]!!.performLongClick()
        // With a row checked, the delete action asks for confirmation in an AlertDialog, which the
        // next line accepts.
        activity.window.decorView.findViewById<View>(R.id.action_delete_file).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { files(activity).map { it.ipTvFile.title } == listOf("kept") }
        // The deleted file's channels are removed too, while the other file keeps its single
        // channel.
        assertEquals(0, runBlocking { repository.getFileChannelsById(gone) }.size)
        assertEquals(1, runBlocking { repository.getFileChannelsById(kept) }.size)
    }
}
