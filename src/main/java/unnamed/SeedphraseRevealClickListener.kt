/*
 * Click handler for the seed phrase screen: type 0 copies the fragment's words to the clipboard,
 * joined by single spaces, and shows a copied message; any other type finishes the host activity.
 */
package unnamed

import android.view.View
import com.zalveria.android.feature.wallet.seedphrase.presentation.SeedphraseRevealFragment
import com.zalveria.android.util.extensions.clipboardManager
import com.zalveria.android.util.extensions.putText

class SeedphraseRevealClickListener(val fragment: SeedphraseRevealFragment, val `type`: Int) :
        View.OnClickListener {
    override fun onClick(view: View) {
        when (`type`) {
            0 -> {
                var cM = fragment.requireContext().clipboardManager
                cM.putText(fragment.words.joinToString(" "))
                var cR = fragment.requireContext()
                showCopiedMessage(cR)
            }
            else -> fragment.requireActivity().finish()
        }
    }
}
