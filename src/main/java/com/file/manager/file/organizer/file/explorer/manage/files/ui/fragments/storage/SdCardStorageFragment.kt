/*
 * Shows the fragment_sd_card_storage layout as its whole view; onCreate reads the param1 and
 * param2 strings from the arguments when arguments are present.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.storage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.file.manager.file.organizer.file.explorer.manage.files.R

class SdCardStorageFragment : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            it.getString("param1")
            it.getString("param2")
        }
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to container
     * itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_sd_card_storage, container, false)
    }

}
