package com.zalveria.android.feature.wallet.setup.create.presentation

import android.os.Bundle
import android.view.View
import com.zalveria.android.R
import com.zalveria.android.activity.BaseBindingFragment
import com.zalveria.android.util.extensions.requireSupportActionBar
import unnamed.SeedphraseWarningBinding

class WalletSetupWarningFragment : BaseBindingFragment<SeedphraseWarningBinding>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireSupportActionBar().setTitle(R.string.wallet_setup_create_title)
        binding.buttonNext.setOnClickListener {
            // Replaces inside the setup container with no back stack entry, so back leaves the
            // setup flow instead of returning to the warning.
            parentFragmentManager.beginTransaction()
                .replace(R.id.container, WalletSetupCreateFragment())
                .commit()
        }
    }
}
