/*
 * Chooses the first fragment from the "extra_event_id" intent extra: with an id it opens that
 * event's screen, and without one it opens the promo event list.
 */
package com.zalveria.android.feature.reward.presentation

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import com.zalveria.android.activity.BaseActivity
import com.zalveria.android.util.extensions.start

@StabilityInferred(parameters = 0)
class PromoEventActivity : BaseActivity() {

    companion object {

        const val DEFAULT_FLAG = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val eventId = intent.getStringExtra("extra_event_id")
        // This runs only on first creation. After recreation the fragment manager restores the
        // fragment already started, so starting it again would add a second one.
        if (savedInstanceState == null) {
            if (eventId != null) {
                supportFragmentManager.start(
                    PromoEventFragment.newInstance(eventId)
                )
            } else {
                supportFragmentManager.start(PromoEventListFragment())
            }
        }
    }
}
