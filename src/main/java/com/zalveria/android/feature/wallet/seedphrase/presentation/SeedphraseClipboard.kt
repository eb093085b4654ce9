/*
 * Copies a seed phrase to the system clipboard as plain text and shows a short toast. The Fragment
 * form only forwards to the Context one.
 */
package com.zalveria.android.feature.wallet.seedphrase.presentation

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.zalveria.android.R

/** Puts the seed phrase on the clipboard and says so. */
fun Context.copySeedphrase(seedphrase: String) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // The clip's label comes from the import screen's string resource, and the phrase itself is
    // the clip's text.
    clipboard.setPrimaryClip(ClipData.newPlainText(getString(R.string.wallet_setup_import_seedphrase), seedphrase))
    Toast.makeText(this, R.string.copied_to_clipboard, Toast.LENGTH_SHORT).show()
}

/**
 * requireContext throws when the fragment is not attached.
 */
fun Fragment.copySeedphrase(seedphrase: String) = requireContext().copySeedphrase(seedphrase)
