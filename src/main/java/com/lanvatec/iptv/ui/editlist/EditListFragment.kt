/*
 * Shows a dialog that lets the user rename a list. The text field starts with the "arg_url"
 * argument, and the change button checks the text before asking EditListViewModel to store it
 * under the "id_file" argument. The Repository comes in through the constructor and is passed
 * along on each rename. The view model is fetched in onActivityCreated, so it must be set before a
 * button click reaches onEditPressed.
 */
package com.lanvatec.iptv.ui.editlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.lanvatec.iptv.R
import com.lanvatec.iptv.data.Repository
import com.google.android.material.textfield.TextInputEditText

class EditListFragment(private val repository: Repository) : DialogFragment() {

    private lateinit var viewModel: EditListViewModel

    private val TAG = "UrlInputFragment"


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_edit_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val inputView = view.findViewById<TextInputEditText>(R.id.url_inpt_tv)
        inputView.setText(arguments?.getString("arg_url"))

        view.findViewById<Button>(R.id.btn_close).setOnClickListener {
            dismiss()
        }

        requireView().findViewById<Button>(R.id.btn_change_name).setOnClickListener {
            // The dialog is dismissed only once the name is taken.
            onEditPressed(repository, it, view.findViewById(R.id.url_inpt_tv), arguments?.getString("id_file"))
        }
    }


    /**
     * Blank or whitespace-only input keeps the dialog open and shows an error on the field.
     * Otherwise the rename is requested only when idFile is non-null, and the dialog closes either
     * way.
     */
    private fun onEditPressed(repository: Repository, btn: View, tvInput: TextInputEditText, idFile: String?) {
        // Get user input
        val listName = tvInput.text.toString()
        // verify that the edittext got filled
        if (listName.isBlank()) {
            tvInput.error = "Falta ingresar un nombre para la lista"
            tvInput.requestFocus()
            return
        }

        if (idFile != null) {
            viewModel.changeListName(repository, listName, idFile)
        }
        dismiss()
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view model is scoped to this fragment, so it lives as long as the dialog instance.
        viewModel = ViewModelProvider(this).get(EditListViewModel::class.java)
    }

}
