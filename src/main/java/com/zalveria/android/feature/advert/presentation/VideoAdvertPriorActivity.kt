/*
 * Shows a short countdown screen before a video advert. The activity closes at once unless the
 * injected holder has an interstitial ad that reports itself ready. Otherwise it fills a circular
 * progress bar from 0 to 100 over 3.5 seconds and then finishes itself.
 */
package com.zalveria.android.feature.advert.presentation

import android.animation.ObjectAnimator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.zalveria.android.R
import com.zalveria.android.activity.BaseActivity
import com.zalveria.android.util.extensions.addHandler
import org.koin.android.ext.android.get
import unnamed.InitCallbackHolder

class VideoAdvertPriorActivity : BaseActivity() {

    private val videoAdvertController: InitCallbackHolder = get()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_advert)
        onBackPressedDispatcher.addHandler { true }

        val ad = videoAdvertController.interstitialAd
        if (ad == null || !ad.isAdReady) {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        val progressTimer = 3500L
        ObjectAnimator.ofInt(findViewById<CircularProgressIndicator>(R.id.progress), "progress", 0, 100).apply {
            duration = progressTimer
            start()
        }
        // The delay equals the animation duration, so the activity finishes as the bar reaches
        // 100. Because this runs in onResume, every resume restarts the bar and posts another
        // finish.
        Handler(Looper.getMainLooper()).postDelayed({
            finish()
        }, progressTimer)
    }
}
