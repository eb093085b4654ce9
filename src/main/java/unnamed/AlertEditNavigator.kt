package unnamed

import android.content.Context
import android.content.Intent
import com.zalveria.android.feature.alert.edit.presentation.AlertEditActivity
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.util.analytics.Analytics
import java.math.BigDecimal

/** Opens the form of a new price alert for an instrument, at the given price if any. */
object AlertEditNavigator {
    // Named by class name until the form compiles (it is still in the list).

    fun open(context: Context, instrumentId: InstrumentId?, price: BigDecimal?, screen: Analytics.Screen) {
        context.startActivity(
            Intent(context, AlertEditActivity::class.java)
                .putExtra("key_instrument_id", instrumentId)
                .putExtra("price", price)
                .putExtra("screen", screen),
        )
    }
}
