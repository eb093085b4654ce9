package com.zalveria.android.feature.user.totp.presentation

import android.os.Bundle
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import com.zalveria.android.R

class Lock2faActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lock_2fa)
        // The code screen sets its up button and icon on this bar.
        setSupportActionBar(findViewById(R.id.toolbar))
        onBackPressedDispatcher.addCallback {
            // Back never returns to an earlier screen; finishAffinity closes every activity in
            // this task below this one too, so the lock screen can only be left by finishing.
            this@Lock2faActivity.finishAffinity()
        }
    }
}
