/*
 * A dialog takes a URL, checks it against Android's web URL pattern and asks FileDownloadViewModel
 * to download it into the app's external files directory. The returned LiveData drives the dialog.
 * Loading hides the button and locks the input. Error restores both and shows the message. Success
 * passes the path to the constructor callback and closes the dialog. The view model is assigned
 * only in onActivityCreated, so onDownload relies on that having run first.
 */
package com.lanvatec.iptv.ui.filedownloader

import android.os.Bundle
import android.util.Log
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lanvatec.iptv.R
import com.lanvatec.iptv.data.Task
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText

/**
 * onFileDownloaded receives the path string produced by a successful download.
 */
class FileDownloaderFragment(val onFileDownloaded: (String) -> Unit) : DialogFragment() {

    private val TAG : String = "UrlInputFragment"

    private lateinit var viewModel : FileDownloadViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_file_downloader, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)


        val urlIpt = view.findViewById<TextInputEditText>(R.id.url_inpt_tv)
        // With no arguments or no "arg_url" key this passes null, and the field shows as empty.
        urlIpt.setText(arguments?.getString("arg_url"))

        view.findViewById<Button>(R.id.btn_close).setOnClickListener {
            dismiss()
        }

        view.findViewById<Button>(R.id.btn_downlaod).setOnClickListener {
            onDownload(it, urlIpt, view.findViewById(R.id.doawnload_file_progress))
        }
    }

    fun onDownload(btn: View?, tvInput: TextInputEditText, progressBar: ProgressBar?) {

        val url = tvInput.text.toString()
        // The whole text must match the pattern, not just part of it, so an empty field fails and
        // shows the error.
        if (!Patterns.WEB_URL.toRegex().matches(url)) {
            tvInput.error = "Url not valid"
            tvInput.requestFocus()
        } else {
            try {
                // This is null when external storage is unavailable, and the view model then uses
                // an empty string as the directory.
                val directoryPath = this.requireActivity().getExternalFilesDir(null)?.path
                // Each valid tap starts a new download and observer, bound to the view's lifecycle
                // so updates stop once the view is destroyed.
                viewModel.downloadFile(url, directoryPath).observe(
                    viewLifecycleOwner,
                    Observer { task ->
                        if (task != null) when (task) {
                            is Task.Loading -> {
                                // Hiding the button keeps a second tap from starting another
                                // download while this one runs.
                                btn?.visibility = View.INVISIBLE
                                progressBar?.visibility = View.VISIBLE
                                tvInput.isEnabled = false
                            }
                            is Task.Error -> {
                                progressBar?.visibility = View.INVISIBLE
                                btn?.visibility = View.VISIBLE
                                tvInput.isEnabled = true
                                tvInput.error = (task.exception.message)
                                tvInput.requestFocus()
                            }
                            is Task.Success -> {
                                Snackbar.make(btn!!, "Download success", Snackbar.LENGTH_SHORT).show()
                                // The cast expects the download result to be a path string.
                                onDownloadSuccess(task.data as String)
                            }
                            else -> {
                                // invalid state
                                progressBar?.visibility = View.INVISIBLE
                                btn?.visibility = View.VISIBLE
                                tvInput.isEnabled = true
                            }
                        }
                    })

            } catch (ex: Exception) {
                // This only catches failures raised while starting the download, such as
                // requireActivity when detached; download failures arrive as Task.Error.
                Snackbar.make(btn!!, "Error while downloading file", Snackbar.LENGTH_SHORT).show()
            }
        }
    }

    private fun onDownloadSuccess(filePath: String) {
        Log.i(TAG, "downloaded file : $filePath")
        // The caller gets the path before the dialog is dismissed.
        onFileDownloaded(filePath)
        dismiss()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoping to this fragment keeps one view model per dialog instance.
        viewModel = ViewModelProvider(this).get(FileDownloadViewModel::class.java)
    }

}
