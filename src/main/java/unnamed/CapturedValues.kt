/*
 * Holds five untyped captured values and implements several listener and callback interfaces, each
 * reading the slots in its own fixed order and casting them to the types it needs. What each slot
 * means therefore depends on how the instance is used: as a balance popup menu, a Play services
 * task continuation, a WorkManager future resolver, an order-book preference listener, or a
 * mapping of a limit order to a Funding and then to an account result. Callers must fill the slots
 * for the one interface that will be invoked. Any other method would fail with ClassCastException.
 */
package unnamed

import android.view.MenuItem
import android.widget.LinearLayout

import androidx.appcompat.widget.PopupMenu
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.lifecycle.MutableLiveData
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.SwitchPreferenceCompat
import androidx.work.OperationKt
import androidx.work.Tracer

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.zalveria.android.R
import com.zalveria.android.feature.account.details.presentation.model.BalanceDetailsUiModel
import com.zalveria.android.feature.position.domain.model.Funding
import com.zalveria.android.ui.settings.orderbook.OrderbookSettingsFragment

import java.util.Date
import java.util.UUID
import java.util.concurrent.Executor

import org.knowm.xchange.dto.trade.LimitOrder

class CapturedValues(val first: Any?, val second: Any?, val third: Any?, val fourth: Any?, val fifth: Any?) : PopupMenu.OnMenuItemClickListener, Continuation<Any?, Any?>, ListenerBridge, CallbackToFutureAdapter.Resolver<Any?>, Preference.OnPreferenceChangeListener {

    /**
     * The arguments are reordered into the slot order that onMenuItemClick reads: onInformation
     * goes to first, onCloseAccount to second, onMergeAccounts to third, balance to fourth and
     * view to fifth.
     */
    constructor(onInformation: Function1<Any?, Unit>,
                balance: BalanceDetailsUiModel.WalletUiModel.BalanceUiModel,
                view: LinearLayout,
                onCloseAccount: Function1<Any?, Unit>,
                onMergeAccounts: Function1<Any?, Unit>) :
            this(onInformation, onCloseAccount, onMergeAccounts, balance, view)

    /**
     * The first slot must hold a LimitOrder and the fifth a currency string. Either being null
     * throws at the non-null assertions. A null result from FundingMapper yields EmptyAccount
     * rather than a mapped account.
     */
    override fun apply(throwable: Any): Any {
        val order = first as LimitOrder?
        val fbrProvider = second as OrderFlowOwner
        val xid = third as UUID
        val balanceId = fourth as String?
        val currency2 = fifth as String?
        val funding: Funding? = FundingMapper.toFunding(
            order!!,
            fbrProvider.dateFormatter,
            fbrProvider.decimalFormatter,
            xid,
            balanceId,
            currency2!!,
            null
        )

        if (funding == null) {
            return EmptyAccount
        }
        return AccountMapper.of(funding)
    }

    /**
     * Forwards the five slots together with the completer to OperationKt.a and returns what that
     * call returns.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
        return OperationKt.a(
            this.first as Executor,
            this.second as Tracer,
            this.third as String,
            this.fourth as Function0<Any?>,
            this.fifth as MutableLiveData<Any?>,
            completer
        )
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val onInformation = first as Function1<Any?, Unit>
        val balance = fourth as BalanceDetailsUiModel.WalletUiModel.BalanceUiModel
        val view = fifth as LinearLayout
        val onCloseAccount = second as Function1<Any?, Unit>
        val onMergeAccounts = third as Function1<Any?, Unit>
        // Menu ids not listed here fall through without action, but the method still returns true,
        // so the click always counts as handled.
        when (item.itemId) {
            R.id.action_information ->
                onInformation(balance)
            R.id.action_transfer ->
                WalletTransferLauncher.start(view.context, balance.xid, balance.balanceId)
            R.id.action_close_account ->
                onCloseAccount(balance)
            R.id.action_merge_accounts ->
                onMergeAccounts(balance)
        }
        return true
    }

    /**
     * The third slot holds the stored preference values and the second holds the labels at the
     * same indices, so a value found at index 2 shows labels[2] as the summary.
     */
    override fun onPreferenceChange(preference: Preference,
                                    newValue: Any?
    ): Boolean {
        val bookLevelsEntries =  first as ListPreference
        val labels =  second as Array<String>
        val values= third as Array<String>
        val orderbookSettingsFragment =  fourth as OrderbookSettingsFragment
        val bookSizeSettings= fifth as SwitchPreferenceCompat?
        val value = newValue as? String
        if (value != null) {
            val index = values.indexOf(value)
            bookLevelsEntries.setSummary(labels[index])
            // valueOf requires the string to match an OrderbookMode constant name exactly,
            // otherwise it throws IllegalArgumentException.
            val mode = OrderbookMode.valueOf(value)
            orderbookSettingsFragment.settingsViewModel.updateMode(mode)
            // The book size switch is shown for every mode except None. It may be absent, in which
            // case this step does nothing.
            bookSizeSettings?.setVisible(mode != OrderbookMode.None)
        }
        return true
    }

    /**
     * Passes the four captured values and the finished task to ConfigFetchHandler.a and returns
     * its result.
     */
    override fun then(task: Task<Any?>): Any {
        return ConfigFetchHandler.a(
            first as ConfigFetchHandler,
            second as Task<Any?>,
            third as Task<Any?>,
            fourth as Date,
            fifth as Map<String, String>,
            task
        )
    }


}
