/*
 * Shows the seed phrase warning screen. Its next button replaces this fragment with
 * SeedphraseRevealFragment in the same container without a back stack entry, so pressing back does
 * not return to the warning.
 */
package com.zalveria.android.feature.wallet.seedphrase.presentation

import android.os.Bundle
import android.view.View
import com.zalveria.android.R
import com.zalveria.android.activity.BaseBindingFragment
import com.zalveria.android.util.extensions.requireSupportActionBar
import unnamed.SeedphraseWarningBinding

class SeedphraseWarningFragment : BaseBindingFragment<SeedphraseWarningBinding>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireSupportActionBar().setTitle(R.string.wallet_setup_create_title)

        with(binding) {
            buttonNext.setOnClickListener {
                parentFragmentManager.beginTransaction()
                    .replace(R.id.container, SeedphraseRevealFragment())
                    .commit()
            }
        }
    }
}
