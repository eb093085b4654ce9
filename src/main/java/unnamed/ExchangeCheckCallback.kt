/*
 * Callback for the add-account activity with two modes: mode 0 stores the received exchange list
 * on the activity, and any other mode checks a pending exchange result against that stored list
 * before keeping it.
 */
package unnamed

import android.widget.Toast
import com.zalveria.android.R
import com.zalveria.android.feature.account.add.presentation.AddAccountActivity
import com.zalveria.android.feature.account.core.domain.model.Exchange

class ExchangeCheckCallback(val activity: AddAccountActivity, val mode: Int) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        when (mode) {
            0 -> {
                activity.items = result as List<Exchange>
            }
            else -> {
                val pendingResult = result as ExchangeResult
                // If items has not been stored yet it is null, so the lookup yields null and the
                // result is rejected as unsupported.
                val exchange = activity.items?.firstOrNull { it.exchangeId == pendingResult.exchangeId }
                when {
                    exchange == null -> {
                        Toast.makeText(
                            activity,
                            activity.getString(R.string.exchange_trading_not_supported, pendingResult.exchangeId),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                    // The exchange is known but lacks balance support, so the same message is
                    // shown with the exchange name instead of its id.
                    !exchange.tradingFeatures.getBalance -> {
                        Toast.makeText(
                            activity,
                            activity.getString(R.string.exchange_trading_not_supported, exchange.exchangeName),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                    else -> {
                        // Only a result whose exchange exists and supports balance is stored.
                        activity.pendingRequest = pendingResult
                    }
                }
            }
        }
    }
}
