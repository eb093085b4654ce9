/*
 * Shows the terms screen, whose checkbox and help text render HTML links, and passes the send
 * button to the view model. The view model's accepted live data then decides how the screen is
 * left. When it reports true, the user goes on to sign-in if stored authorities exist; otherwise
 * the whole task closes. A back press leaves through finishAffinity instead of returning to an
 * earlier screen.
 */
package com.zalveria.android.feature.terms.presentation

import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.core.text.HtmlCompat
import com.zalveria.android.R
import com.zalveria.android.activity.BaseActivity
import com.zalveria.android.ui.signin.SignInActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.AcceptTermsViewModel
import unnamed.CustomTabLauncher
import unnamed.FragmentAcceptTermsBinding
import unnamed.TermsPreferences
import unnamed.LinkMovementHandler

class AcceptTermsActivity : BaseActivity() {

    lateinit var binding: FragmentAcceptTermsBinding

    private val viewModel by viewModel<AcceptTermsViewModel>()
    private val termsStore by inject<TermsPreferences>()

    private val backPressCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentAcceptTermsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // An accepted emission leaves this screen; the value seeded before acceptance does not.
        // Back handling through the callback is switched off once acceptance is reported.
        viewModel.accepted.observe(this) {
            backPressCallback.isEnabled = !it
            if (!it) return@observe
            // Example: a non-empty authority list opens SignInActivity and finishes this one,
            // while an empty list removes the entire task instead.
            val authList = termsStore.termsAuthorities
            if (authList.isNotEmpty()) {
                startActivity(Intent(this, SignInActivity::class.java))
                finish()
            } else {
                finishAndRemoveTask()
            }
        }

        binding.btnSend.setOnClickListener { viewModel.sendClick() }
        binding.version.text = "7.6.3"
        binding.termsCheckbox.run {
            // The agreement string is a format whose two arguments are the terms and privacy URLs.
            // They are filled in before HTML parsing turns them into links.
            text = HtmlCompat.fromHtml(
                getString(
                    R.string.terms_agreement,
                    getString(R.string.terms_url),
                    getString(R.string.privacy_url),
                ),
                HtmlCompat.FROM_HTML_MODE_LEGACY,
            )
            // Link taps in the checkbox go through the custom handler to the tab launcher, while
            // the help text below keeps the stock movement method.
            movementMethod = LinkMovementHandler().apply { setClickListener(CustomTabLauncher) }
        }
        binding.help.run {
            text = HtmlCompat.fromHtml(getString(R.string.terms_hint), HtmlCompat.FROM_HTML_MODE_LEGACY)
            movementMethod = LinkMovementMethod.getInstance()
        }
        // finishAffinity closes this activity together with any activities below it in the task
        // that share its affinity.
        onBackPressedDispatcher.addCallback {
            finishAffinity()
        }
    }
}
