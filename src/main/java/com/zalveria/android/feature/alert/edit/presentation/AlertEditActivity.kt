/*
 * Opens the alert form for one instrument. The companion start methods pack the instrument, price,
 * alert id and analytics screen into the launching intent. onCreate reads them back and places an
 * AlertEditFragment built from them as the whole content view. The screen is the only required
 * extra, and the activity leaves all form state to the fragment.
 */
package com.zalveria.android.feature.alert.edit.presentation

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import com.zalveria.android.activity.BaseActivity
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.extensions.shouldKeepScreenOn
import com.zalveria.android.util.extensions.start
import java.math.BigDecimal
import java.util.UUID

class AlertEditActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The window flag keeps the display on while this activity shows, but only when the
        // shouldKeepScreenOn check passes.
        if (this.shouldKeepScreenOn()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }

        // The fragment is added only on a first creation. After recreation the fragment manager
        // restores the existing one, so adding again would stack a second form.
        if (savedInstanceState == null) {
            // Above S_V2 the typed getter is used. Older versions need the deprecated untyped call
            // and a cast, and a missing extra gives null in both cases.
            val instrumentId = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                intent.getParcelableExtra("key_instrument_id", InstrumentId::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<InstrumentId>("key_instrument_id")
            }
            val price = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                intent.getSerializableExtra("price", BigDecimal::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getSerializableExtra("price") as BigDecimal?
            }
            val existingAlertId = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                intent.getSerializableExtra("alert_id", UUID::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getSerializableExtra("alert_id") as UUID?
            }
            // A missing screen fails the launch at once, because the fragment declares it as a
            // required argument.
            val screen = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                intent.getSerializableExtra("screen", Analytics.Screen::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getSerializableExtra("screen") as Analytics.Screen?
            } ?: throw IllegalStateException("Parameter 'Screen' is required for AlertEditActivity")
            supportFragmentManager.start(
                AlertEditFragment.newInstance(instrumentId, price, existingAlertId, screen),
                android.R.id.content,
            )
        }
    }

    companion object {
        /** Opens the form for a new price alert of the instrument, at the given price if any. */
        fun start(context: Context, instrumentId: InstrumentId?, price: BigDecimal?, screen: Analytics.Screen) {
            // Passes a null alert id, so the form opens for a new alert.
            start(context, null, instrumentId, price, screen)
        }

        /** Opens the form of the alert [alertId] (a new one when null). */
        fun start(context: Context, alertId: UUID?, instrumentId: InstrumentId?, price: BigDecimal?, screen: Analytics.Screen) {
            context.startActivity(
                Intent(context, AlertEditActivity::class.java)
                    .putExtra("key_instrument_id", instrumentId)
                    .putExtra("price", price)
                    .putExtra("alert_id", alertId)
                    .putExtra("screen", screen)
            )
        }
    }
}
