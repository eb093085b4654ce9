package com.zalveria.android.feature.alert.edit.presentation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.zalveria.android.feature.search.presentation.SearchActivity

/**
 * Picks the alert's instrument with the app's search screen, which answers a caller with the
 * chosen "instrument_id"; the pick goes to the target fragment as its request code's result.
 */
class AlertInstrumentSelectorDialogFragment : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showsDialog = false
        if (savedInstanceState == null) {
            @Suppress("DEPRECATION")
            startActivityForResult(Intent(requireContext(), SearchActivity::class.java), SEARCH)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == SEARCH) {
            if (resultCode == Activity.RESULT_OK) {
                @Suppress("DEPRECATION")
                targetFragment?.onActivityResult(targetRequestCode, resultCode, data)
            }
            dismiss()
        }
    }

    private companion object {
        const val SEARCH = 1
    }
}
