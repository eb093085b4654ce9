/*
 * Runs one zero-argument action whose behaviour is chosen by kind; receiver is cast to the type
 * that kind expects. Five kinds show a yes/no confirmation dialog for resetting an alert, order,
 * position, trade or chart style. The others send an event and navigate, reload data, push a
 * refresh request, redraw a chart, lay out chart areas, or start a background sync. The reference
 * metadata goes straight to FunctionReferenceBase; only kind decides what invoke does.
 */
package unnamed

import androidx.appcompat.app.AlertDialog
import com.valtatix.android.pulse.model.properties.Props
import com.zalveria.android.R
import com.zalveria.android.feature.chart.presentation.view.ChartView
import com.zalveria.android.feature.chart.settings.presentation.AlertStyleEditFragment
import com.zalveria.android.feature.chart.settings.presentation.ChartStyleFragment
import com.zalveria.android.feature.chart.settings.presentation.OrderStyleEditFragment
import com.zalveria.android.feature.chart.settings.presentation.PositionStyleEditFragment
import com.zalveria.android.feature.chart.settings.presentation.TradeStyleEditFragment
import com.zalveria.android.feature.discover.coin.details.presentation.CoinChartView
import com.zalveria.android.util.log.Logger
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.functions.Function0

/**
 * receiver must match the type the chosen kind casts to. A mismatch throws ClassCastException when
 * invoke runs, not when the object is built.
 */
class ResetStyleAction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int
) : FunctionReferenceBase(arity, receiver, owner, name, signature, flags), Function0<Any> {
    /**
     * The dialog cases return Unit because return@run discards the dialog. The other cases return
     * whatever the called method returns.
     */
    override fun invoke(): Any {
        return when (kind) {
            // The No button has a null listener and only dismisses the dialog; Yes passes the
            // fragment and code 1 to ChoiceClickListener. Kinds 7, 8, 9 and 3 follow the same
            // pattern with their own messages and the codes 14, 15, 17 and 4.
            0 -> (receiver as AlertStyleEditFragment).run {
                AlertDialog.Builder(requireActivity())
                    .setTitle(R.string.order_edit_reset_style)
                    .setMessage(R.string.alert_edit_reset_style_message)
                    .setNegativeButton(R.string.no, null)
                    .setPositiveButton(R.string.yes, ChoiceClickListener(this, 1))
                    .show()
                return@run
            }
            // The click event is sent before navigating to the what_is_wallet route.
            1 -> (receiver as NavigationEventTracker).run {
                sendEventInterface.send(Props("TRACE", "CLICK_WALLET_HELP"))
                navController.navigate("what_is_wallet")
            }
            2 -> (receiver as BalanceGroupViewModel).loadData(forceRefresh = true)
            6 -> (receiver as InstrumentExploreViewModel).refreshRequests.onNext(Unit)
            7 -> (receiver as OrderStyleEditFragment).run {
                AlertDialog.Builder(requireActivity())
                    .setTitle(R.string.order_edit_reset_style)
                    .setMessage(R.string.order_edit_reset_style_message)
                    .setNegativeButton(R.string.no, null)
                    .setPositiveButton(R.string.yes, ChoiceClickListener(this, 14))
                    .show()
                return@run
            }
            8 -> (receiver as PositionStyleEditFragment).run {
                AlertDialog.Builder(requireActivity())
                    .setTitle(R.string.order_edit_reset_style)
                    .setMessage(R.string.position_edit_reset_style_message)
                    .setNegativeButton(R.string.no, null)
                    .setPositiveButton(R.string.yes, ChoiceClickListener(this, 15))
                    .show()
                return@run
            }
            // The message is formatted with the display name of the current model's type. If
            // currentModel or its type is null, null is passed as the format argument.
            3 -> (receiver as ChartStyleFragment).run {
                AlertDialog.Builder(requireActivity())
                    .setTitle(R.string.chart_edit_reset_style)
                    .setMessage(
                        getString(
                            R.string.chart_edit_reset_style_message,
                            currentModel?.type?.let { getString(it.stringResId) },
                        )
                    )
                    .setNegativeButton(R.string.no, null)
                    .setPositiveButton(R.string.yes, ChoiceClickListener(this, 4))
                    .show()
                return@run
            }
            9 -> (receiver as TradeStyleEditFragment).run {
                AlertDialog.Builder(requireActivity())
                    .setTitle(R.string.trade_edit_reset_style)
                    .setMessage(R.string.trade_edit_reset_style_message)
                    .setNegativeButton(R.string.no, null)
                    .setPositiveButton(R.string.yes, ChoiceClickListener(this, 17))
                    .show()
                return@run
            }
            4 -> (receiver as ChartView).refresh()
            5 -> (receiver as CoinChartView).layoutAreas()
            else -> (receiver as TransactionViewModel).run {
                disposables += conversationRepository.sync(xid, exchangeId)
                    .subscribeOn(Schedulers.io())
                    .subscribeBy(Logger::w)
            }
        }
    }
}
