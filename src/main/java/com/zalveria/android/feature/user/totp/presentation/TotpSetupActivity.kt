package com.zalveria.android.feature.user.totp.presentation

import android.os.Bundle
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import com.zalveria.android.R
import com.zalveria.android.activity.BaseActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.Setup2faViewModel
import unnamed.TotpSetupHandler

class TotpSetupActivity : BaseActivity() {

    val viewModel by viewModel<Setup2faViewModel>()

    var progressBar: ProgressBar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_totp_setup)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
            setHomeAsUpIndicator(R.drawable.ic_clear)
        }

        progressBar = findViewById(R.id.progress)

        // The progress bar follows the shared view model's loop state, which the setup fragments
        // obtain through activityViewModel, so one indicator covers every step; the step's screen
        // and a refused code's snackbar come with it (TotpSetupHandler kind 0).
        viewModel.loop.observe(this, TotpSetupHandler(this, 0)::invoke)
    }

    /**
     * The clear icon in the toolbar acts as system Back.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }
}
