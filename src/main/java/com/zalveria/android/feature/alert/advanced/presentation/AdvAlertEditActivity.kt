/*
 * Hosts the advanced alert edit form. The companion start methods pack the instrument, an optional
 * alert id, the analytics screen and an optional trendline into an Intent, and onCreate unpacks
 * them and mounts AdvAlertEditFragment over the content view. The extra keys written in intent()
 * and read in onCreate must stay identical.
 */
package com.zalveria.android.feature.alert.advanced.presentation

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import com.zalveria.android.activity.BaseActivity
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.entities.ShapeData
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.extensions.shouldKeepScreenOn
import com.zalveria.android.util.extensions.start
import java.util.UUID

class AdvAlertEditActivity : BaseActivity() {

    @Suppress("DEPRECATION")
    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)
        // The window stays awake only while the activity is shown and only when shouldKeepScreenOn
        // returns true.
        if (shouldKeepScreenOn()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            val sdkInt = Build.VERSION.SDK_INT
            // The class-taking getters exist only from API 33, so S_V2 (API 32) and below fall
            // back to the untyped, deprecated ones.
            val instrumentId = if (sdkInt <= Build.VERSION_CODES.S_V2) {
                intent.getParcelableExtra<InstrumentId>("key_instrument_id")
            } else {
                intent.getParcelableExtra("key_instrument_id", InstrumentId::class.java)
            }
            val alertUuid = if (sdkInt <= Build.VERSION_CODES.S_V2) {
                intent.getSerializableExtra("alert_id") as UUID?
            } else {
                intent.getSerializableExtra("alert_id", UUID::class.java)
            }
            val screen = (if (sdkInt <= Build.VERSION_CODES.S_V2) {
                intent.getSerializableExtra("screen") as Analytics.Screen?
            } else {
                intent.getSerializableExtra("screen", Analytics.Screen::class.java)
            }) ?: error("Parameter 'Screen' is required for AlertEditActivity")
            val trendlineData = if (sdkInt <= Build.VERSION_CODES.S_V2) {
                intent.getParcelableExtra<ShapeData>("trendline")
            } else {
                intent.getParcelableExtra("trendline", ShapeData::class.java)
            }
            val fragment = AdvAlertEditFragment.newInstance(instrumentId, alertUuid, screen, trendlineData)
            supportFragmentManager.start(fragment, android.R.id.content)
        }
    }

    companion object {
        /** Opens the form for a new advanced alert of the instrument, on the given trendline if any. */
        fun start(context: Context, instrumentId: InstrumentId?, screen: Analytics.Screen, trendline: ShapeData?) {
            // New alerts pass a null alert id, so the fragment gets null for alertUuid and may
            // receive a trendline to start from.
            context.startActivity(intent(context, null, instrumentId, screen).putExtra("trendline", trendline))
        }

        /** Opens the form of the advanced alert [alertId]. */
        fun start(context: Context, alertId: UUID, instrumentId: InstrumentId?, screen: Analytics.Screen) {
            // The edit path sets no trendline extra, so onCreate reads null for it.
            context.startActivity(intent(context, alertId, instrumentId, screen))
        }

        /**
         * Shared builder for both start overloads.
         */
        private fun intent(context: Context, alertId: UUID?, instrumentId: InstrumentId?, screen: Analytics.Screen) =
            Intent(context, AdvAlertEditActivity::class.java)
                .putExtra("key_instrument_id", instrumentId)
                .putExtra("alert_id", alertId)
                .putExtra("screen", screen)
    }
}
