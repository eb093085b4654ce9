package com.zalveria.android.feature.user.totp.presentation

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import com.zalveria.android.R
import com.zalveria.android.activity.BaseActivity
import com.zalveria.android.model.Loading
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.Setup2faViewModel

class TotpSetupActivity : BaseActivity() {

    private val viewModel by viewModel<Setup2faViewModel>()

    lateinit var progressBar: ProgressBar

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
        // obtain through activityViewModel, so one indicator covers every step.
        viewModel.loop.observe(this) { state ->
            progressBar.visibility = if (state is Loading<*>) View.VISIBLE else View.GONE
        }
    }

    /**
     * The clear icon in the toolbar acts as system Back.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }
}
