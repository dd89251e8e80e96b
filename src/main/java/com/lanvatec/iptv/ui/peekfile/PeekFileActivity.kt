/*
 * Shows the user's saved playlist files in a paged list and lets them add, search, rename, delete
 * or pick one. The view model's paged files go through updateUI into the adapter, and the
 * adapter's load states switch the screen between the loading view, the list and the empty
 * message. Adding a file, from a picked path, a downloaded URL or the launching intent's data,
 * ends in startParsingFile. That method watches the view model's Task stream and pauses the
 * load-state listener so the progress view stays up until the parse ends. Each finished task shows
 * a snackbar, and a successful one first goes through the interstitial ad's show call.
 */
package com.lanvatec.iptv.ui.peekfile

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.RecyclerView
import com.lanvatec.iptv.R
import com.lanvatec.iptv.ads.IInterstitialAd
import com.lanvatec.iptv.data.Repository
import com.lanvatec.iptv.data.Task
import com.lanvatec.iptv.data.entities.IpTvFile
import com.lanvatec.iptv.data.entities.MenuDrawerItem
import com.lanvatec.iptv.tools.hide
import com.lanvatec.iptv.tools.show
import com.lanvatec.iptv.ui.editlist.EditListFragment
import com.lanvatec.iptv.ui.filedownloader.FileDownloaderFragment
import com.developer.filepicker.controller.DialogSelectionListener
import com.developer.filepicker.view.FilePickerDialog
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class PeekFileActivity : Hilt_PeekFileActivity(), IPTVFileEventListener {
    private val viewModel: PeekFileViewModel by viewModels()

    @Inject
    override lateinit var preferences: SharedPreferences

    @Inject
    lateinit var dialog: FilePickerDialog

    @Inject
    lateinit var repository: Repository

    @Inject
    lateinit var interstitialAd: IInterstitialAd

    /**
     * Created in observeDb; every other method that uses it, including the load-state listener,
     * must run after that.
     */
    private lateinit var adapter: IPTvFilesAdapter


    companion object {
        private const val TAG = "PeekFileActivity"
        /**
         * Tells the permission result for the intent's file apart from the file picker's own
         * request code.
         */
        private const val OPEN_EXTERNAL_FILE_REQUEST_CODE = 8732
        /**
         * Starts the screen with no data, so handlerIntent does nothing.
         */
        fun start(context: Context) {
            val intent = Intent(context, PeekFileActivity::class.java)
            context.startActivity(intent)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // The dialogs take their repository or callback in the constructor, so a restored one is
        // built here again with this activity's.
        supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment = when (className) {
                EditListFragment::class.java.name -> EditListFragment(repository)
                FileDownloaderFragment::class.java.name -> FileDownloaderFragment(this@PeekFileActivity::startParsingFile)
                else -> super.instantiate(classLoader, className)
            }
        }
        // The factory must be set before super.onCreate, because that call restores saved
        // fragments through it.
        super.onCreate(savedInstanceState)
        setSupportActionBar(findViewById(R.id.peek_file_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Shown first; the load-state listener later replaces it with the list or the empty
        // message.
        setLoading(true)
        // Must run before handlerIntent, since startParsingFile removes the load-state listener
        // from the adapter that this creates.
        observeDb()
        handlerIntent()
        initAds()
    }

    private fun initAds(){
        interstitialAd.load(this, getString(R.string.admob_interstitial_ad_id))
    }

    private fun handlerIntent() {
        // An intent without data leaves the screen as it is.
        intent.data?.let { data ->
            val path = data.path!!
            when {
                // A web URL opens the downloader dialog with that URL; any other URI is read as a
                // local file path.
                isUrlIntent(data) -> {
                    openDownloadFileDialog(data.toString())
                }
                else -> {
                    // Without access nothing is parsed now; onRequestPermissionsResult calls this
                    // method again once access is granted.
                    if (!hasPermissions())
                        ActivityCompat.requestPermissions(
                            this,
                            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                            OPEN_EXTERNAL_FILE_REQUEST_CODE
                        )
                    else
                        startParsingFile(path)
                }
            }

        }
    }

    private fun showAd(listener:()-> Unit){
        interstitialAd.show(this,listener)
    }

    private fun isUrlIntent(uri: Uri): Boolean {
        // Any scheme that begins with "http" matches, so both "http" and "https" go to the
        // downloader.
        return uri.scheme?.startsWith("http")!! || uri.scheme?.startsWith("https")!!
    }

    //region  ui
    private val adapterLoadStatListener = { states: CombinedLoadStates ->
        // While the list still loads, the loading view stays.
        when {
            states.refresh is LoadState.Loading -> {}
            // Reached only after a refresh has finished and no rows loaded.
            adapter.itemCount == 0 -> setContentError("No Files yet!\nadd new m3u file")
            else -> setLoading(false)
        }

        Unit
    }

    private fun observeDb() {
        adapter = IPTvFilesAdapter(this, this)
        findViewById<RecyclerView>(R.id.recycler_files).adapter = adapter
        // Each new PagingData, for example after a search, replaces the adapter's content.
        viewModel.getFiles().observe(this, { updateUI(it) })
        adapter.addLoadStateListener(adapterLoadStatListener)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.peek_file_menu, menu)

        menu?.let {
            (it.findItem(R.id.app_bar_search).actionView as SearchView).setOnQueryTextListener(object :
                SearchView.OnQueryTextListener {
                // Submitting and every keystroke both send the query to the view model; returning
                // false keeps the SearchView's default handling.
                override fun onQueryTextSubmit(query: String?): Boolean {
                    viewModel.onSearch(query)
                    return false
                }

                override fun onQueryTextChange(newText: String?): Boolean {
                    viewModel.onSearch(newText)
                    return false
                }

            })
        }


        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // action_download_file opens the local file picker, while action_peek_new_file opens the
        // URL downloader; both still reach super.
        if (item.itemId == R.id.action_download_file) {
            openFileBrowser()
        }

        if (item.itemId == R.id.action_peek_new_file) {
            openDownloadFileDialog()
        }

        return super.onOptionsItemSelected(item)
    }

    private fun openDownloadFileDialog(url: String = "") {
        FileDownloaderFragment(this::startParsingFile).apply {
            // The dialog can't be dismissed by back or an outside tap.
            isCancelable = false
            arguments = Bundle().apply {
                // Empty when opened from the menu, or the intent's URL when launched with one.
                putString("arg_url", url)
            }
            show(supportFragmentManager, null)
        }
    }

    private fun openFileBrowser() {
        // Only the first selected path is used.
        dialog.setDialogSelectionListener(DialogSelectionListener { files ->
            onFileSelected(
                files[0]
            )
        })
        dialog.show()
    }

    private fun onFileSelected(path: String?) {
        // A null path is passed on as an empty string.
        startParsingFile(path ?: "")
    }

    private fun updateUI(files: PagingData<MenuDrawerItem>) {
        // Tying the submission to the activity's lifecycle stops the adapter's collection when the
        // activity is destroyed.
        adapter.submitData(lifecycle, files)
    }

    private fun showSnackBar(message: String?) {
        // A null message shows nothing.
        message?.let {
            Snackbar.make(findViewById(R.id.recycler_files), it, Snackbar.LENGTH_SHORT).show()
        }
    }

    private fun setContentError(error: String, icon: Int = R.drawable.ic_empty_content) {
        findViewById<RecyclerView>(R.id.recycler_files).hide()
        findViewById<View>(R.id.peek_file_loading).hide()
        findViewById<View>(R.id.peek_file_empty_view).show()
        findViewById<TextView>(R.id.empty_content_txt).apply {
            text = error
        }
        findViewById<ImageView>(R.id.empty_content_icon).apply {
            setImageResource(icon)
        }
    }

    override fun onCheckModeStart() {
        val actionMode = object : PeekFileActionMode() {
            override fun onDeleteItemClicked() {
                val builder: AlertDialog.Builder = AlertDialog.Builder(this@PeekFileActivity)
                // Deletion runs only after the user confirms; Cancel just closes the dialog.
                builder.setMessage("Delete selected files and it's channels?\nthis also will delete favorites of this files")
                    .setPositiveButton("Delete") { dialog, id ->
                        this@PeekFileActivity.onDeleteIpTvFiles()
                    }
                    .setNegativeButton("Cancel") { dialog, id ->

                    }
                builder.show()
            }

            override fun onEditItemClicked() {
                // checkedList maps each id to its checked flag, so only ids flagged true remain.
                val ids = adapter.checkedList .filterValues { it }.keys
                // With nothing checked there is no list to rename.
                if (ids.isEmpty()) return
                if(ids.size > 1){
                    Toast.makeText(this@PeekFileActivity,"S\u00f3lo se puede cambiar el nombre de una lista a la vez",Toast.LENGTH_SHORT).show()
                    return
                }
                // The one checked id goes to the dialog as a string under id_file.
                val fragment = EditListFragment(repository).apply {
                    arguments = Bundle().apply {
                        putString("arg_url","")
                        putString("id_file",ids.elementAt(0).toString())
                    }
                }
                fragment.show(this@PeekFileActivity.supportFragmentManager,null)
            }

            override fun onClose() {
                // Clearing the mode and count, then redrawing every row, takes the check state off
                // all rows.
                adapter.checkMode = false
                adapter.checkedCount.value = 0
                adapter.notifyDataSetChanged()
                // Removes the count observer this activity added when check mode started.
                adapter.checkedCount.removeObservers(this@PeekFileActivity)
            }
        }

        findViewById<Toolbar>(R.id.peek_file_toolbar).startActionMode(actionMode)
        // Shows checked over total, e.g. 2 of 5 loaded rows gives "2/5". A new observer is added
        // each time check mode starts and removed when it closes.
        adapter.checkedCount.observe(this) {
            actionMode.setCount(it.toString() + "/" + adapter.itemCount)
        }
    }
    //endregion

    override val layoutId: Int get() {
        return R.layout.activity_peek_file
    }

    private fun setLoading(
        loading: Boolean,
        message: String? = "Loading...",
        progress: Int = -1
    ) {
        // Hides the list and empty view and shows the message and progress bar.
        if (loading) {
            findViewById<View>(R.id.peek_file_empty_view).hide()
            findViewById<RecyclerView>(R.id.recycler_files).hide()
            findViewById<View>(R.id.peek_file_loading).show()
            findViewById<TextView>(R.id.progress_message).apply {
                text = message
                show()
            }
            // -1 means no known progress: the bar is indeterminate and no percent shows. A value
            // like 40 sets the bar and shows "40 %".
            if (progress != -1) {
                findViewById<ProgressBar>(R.id.peek_file_progress_bar).apply {
                    isIndeterminate = false
                    this.progress = progress
                }
                findViewById<TextView>(R.id.progress__bar_prgs).apply {
                    show()
                    text = "$progress %"
                }
            } else {
                findViewById<ProgressBar>(R.id.peek_file_progress_bar).apply {
                    isIndeterminate = true
                }
                findViewById<TextView>(R.id.progress__bar_prgs).apply {
                    hide()
                }
            }
        } else {
            // Shows the list even when it has no rows; the empty message comes only from the
            // load-state listener.
            findViewById<View>(R.id.peek_file_empty_view).hide()
            findViewById<View>(R.id.peek_file_loading).hide()
            findViewById<RecyclerView>(R.id.recycler_files).show()
        }

    }

    private fun hasPermissions(): Boolean {
        // Below Android M, permissions are granted at install, so no runtime check is needed.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            OPEN_EXTERNAL_FILE_REQUEST_CODE -> {
                // Re-reads the same intent once access is granted; a denial asks no more.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    handlerIntent()
            }
            // The file picker's own request: once granted, the picker is shown again; otherwise a
            // toast explains why it can't list files.
            FilePickerDialog.EXTERNAL_READ_PERMISSION_GRANT -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                dialog.show()
            } else {

                Toast.makeText(this, "Permission is Required for getting list of files", Toast.LENGTH_SHORT).show()

            }
        }
    }

    //region handler on back pressed
    override fun onSupportNavigateUp(): Boolean {
        // The toolbar's up arrow acts like the back button.
        onBackPressed()
        return true
    }


    //endregion

    private fun startParsingFile(path: String) {
        Log.d(TAG, "startParsingFile: " + path)
        // Files inserted during a parse would change load states and could show the list or the
        // empty message over the progress view. The listener returns only on Error or Success,
        // while Loading steps keep it off.
        adapter.removeLoadStateListener(adapterLoadStatListener)
        // Each call adds a new observer for this parse's Task stream.
        viewModel.parseFile(path).observe(this) { task ->
            observeTaskChange(task)
            // A Loading step, for example progress 40, reaches setLoading(true, message, 40) in
            // observeTaskChange and keeps the listener off.
            when (task) {
                is Task.Error -> adapter.addLoadStateListener(adapterLoadStatListener)
                is Task.Success -> adapter.addLoadStateListener(adapterLoadStatListener)
            }
        }
    }

    internal fun onDeleteIpTvFiles() {
        // Uses the same checked ids as renaming.
        val ids = adapter.checkedList.filterValues { it }.keys
        viewModel.deleteFilesByIds(ids).observe(this) { task ->
            task?.let {
                observeTaskChange(it)
                if(it is Task.Success){
                    // Redraws the rows after a successful delete.
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    private fun observeTaskChange(task: Task<*>) {
        // Loading updates the progress view; Error and Success bring the list back and show a
        // snackbar.
        when (task) {
            is Task.Loading -> setLoading(true, task.message, task.progress)
            is Task.Error -> {
                setLoading(false)
                showSnackBar(task.exception.message)
            }
            is Task.Success -> {
                setLoading(false)
                // The success message is handed to the ad's show call as its callback.
                showAd {
                    showSnackBar(task.data.toString())
                }
            }
        }
    }

    override fun onIpTvFileClick(ipTvFile: IpTvFile) {
        // Records the chosen file as current in the view model, then closes the screen, showing
        // progress until it is gone.
        setLoading(true)
        viewModel.setCurrentFile(ipTvFile.id)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the interstitial after the activity's own teardown.
        interstitialAd.destroy()
    }

}
