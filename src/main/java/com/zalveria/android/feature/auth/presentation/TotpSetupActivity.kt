/*
 * Drives the TOTP setup flow from a single view-model state stream. Each emitted resource toggles
 * the progress bar, turns a failure into a setup error that may appear as an indefinite snackbar,
 * and maps the step it carries to the fragment in the container. A fragment is swapped only when
 * the current one has a different type, so repeated emissions of the same step keep the existing
 * fragment. Reaching the done step sets RESULT_OK and finishes the activity. The progress bar is
 * looked up before observing because the observer uses it both for visibility and as the snackbar
 * anchor.
 */
package com.zalveria.android.feature.auth.presentation

import android.app.Activity
import android.os.Bundle
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import com.google.android.material.snackbar.Snackbar
import com.zalveria.android.R
import com.zalveria.android.feature.auth.data.AuthResponseError
import com.zalveria.android.feature.auth.data.TotpInvalidCodeError
import com.zalveria.android.feature.auth.data.TotpMissingError
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Loading
import com.zalveria.android.util.callback
import com.zalveria.android.util.errorSnack
import com.zalveria.android.util.extensions.observe
import com.zalveria.android.util.extensions.start
import java.io.IOException
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.BaseActivity
import unnamed.BaseFragment
import unnamed.TotpSetupConfirmFragment
import unnamed.TotpSetupError
import unnamed.TotpSetupSnackbarCallback
import unnamed.TotpSetupStartFragment
import unnamed.TotpSetupStep
import unnamed.TotpSetupViewModel

class TotpSetupActivity : BaseActivity() {

    /**
     * Resolved through Koin on first access and scoped to this activity, so the same instance
     * survives configuration changes.
     */
    private val viewModel: TotpSetupViewModel by viewModel()

    /**
     * Null until onCreate looks it up; the observer uses safe calls, so a missing view only skips
     * the spinner and the snackbar.
     */
    private var progressBar: ProgressBar? = null

    /**
     * Replaces the container content through the shared start extension; used here for the start
     * and confirm steps.
     */
    fun showFragment(fragment: BaseFragment) {
        supportFragmentManager.start(fragment, R.id.container)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_totp_setup)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
            setHomeAsUpIndicator(R.drawable.ic_action_clear)
        }
        progressBar = findViewById(R.id.progress)

        with(viewModel) {

            state.observe(this@TotpSetupActivity) { resource ->
                progressBar?.isVisible = resource is Loading

                // Mapping examples: an IOException becomes Network, an AuthResponseError keeps its
                // message in Response, and any unlisted throwable falls through to Unknown.
                if (resource is Failure)
                    when (val t = resource.throwable) {
                        is TotpInvalidCodeError -> {
                            TotpSetupError.Validation(t.message)
                        }
                        is TotpMissingError -> {
                            TotpSetupError.Validation(t.message)
                        }
                        is AuthResponseError -> {
                            TotpSetupError.Response(t.message)
                        }
                        is IOException -> {
                            TotpSetupError.Network
                        }
                        else -> TotpSetupError.Unknown
                    }.also {
                        // Validation errors are not shown as a snackbar
                        if (it !is TotpSetupError.Validation)
                            // The user-facing text is resolved by the error itself, using this
                            // activity as the context.
                            it.getString(this@TotpSetupActivity)
                                .let {
                                    // The snackbar is indefinite, so it stays until dismissed, and
                                    // TotpSetupSnackbarCallback is given this activity to handle
                                    // that dismissal.
                                    progressBar
                                        ?.errorSnack(it, Snackbar.LENGTH_INDEFINITE, R.drawable.snackbar_error)
                                        ?.callback(onDismissed = TotpSetupSnackbarCallback(this@TotpSetupActivity))
                                        ?.show()
                                }
                    }

                // Navigation is checked on every emission, not only on successes, because any
                // resource type may carry a step.
                resource.data?.let {
                    val current = supportFragmentManager.findFragmentById(R.id.container)
                    when (it) {
                        // Confirm is matched by type, so any Confirm value maps to the same
                        // fragment, while the current-fragment checks stop re-emissions from
                        // replacing a fragment that is already shown.
                        TotpSetupStep.Start ->
                            if (current !is TotpSetupStartFragment)
                                showFragment(TotpSetupStartFragment())
                        is TotpSetupStep.Confirm ->
                            if (current !is TotpSetupConfirmFragment)
                                showFragment(TotpSetupConfirmFragment())
                        TotpSetupStep.Done ->
                            it.let {
                                // The result is set before finish so the launching screen receives
                                // success.
                                setResult(Activity.RESULT_OK)
                                finish()
                            }
                    }
                }

            }


        }
    }

    override fun onSupportNavigateUp() = true.also {
        onBackPressed()
    }

    companion object {
        /**
         * Request code used when this activity is started for a result.
         */
        const val REQUEST_CODE = 0
    }
}
