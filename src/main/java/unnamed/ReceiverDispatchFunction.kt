/*
 * Routes a single argument to one of many actions on the bound receiver, chosen by caseIndex. Each
 * case casts both receiver and p1 to the types it expects, so a caseIndex paired with the wrong
 * receiver or argument fails at the cast. Most cases forward p1 to one receiver method and return
 * Unit. The balance cases build confirmation dialogs, and case 7 toggles a collapsed id both in
 * storage and in a subject. Cases 26 through 28 and the else branch return a value instead of
 * Unit.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.widget.CheckBox
import androidx.appcompat.app.AlertDialog
import androidx.core.text.buildSpannedString
import androidx.lifecycle.MutableLiveData
import com.zalveria.android.R
import com.zalveria.android.feature.account.core.data.CollapsedWallets
import com.zalveria.android.feature.account.details.presentation.BalanceDetailsFragment
import com.zalveria.android.feature.account.details.presentation.model.BalanceDetailsUiModel
import com.zalveria.android.feature.chart.presentation.ChartFragment
import com.zalveria.android.feature.chart.presentation.view.ChartView
import com.zalveria.android.feature.chart.settings.presentation.AlertStyleEditFragment
import com.zalveria.android.feature.chart.settings.presentation.AlertStyleUiModel
import com.zalveria.android.feature.chart.settings.presentation.ChartStyleFragment
import com.zalveria.android.feature.chart.settings.presentation.ChartStyleUiModel
import com.zalveria.android.feature.position.presenation.FundingListFragment
import com.zalveria.android.model.Resource
import com.zalveria.android.model.entities.SettingsData
import com.zalveria.android.ui.main.BottomNavFragment
import com.zalveria.android.util.livedata.PublishLiveData
import java.math.BigDecimal
import java.util.HashSet

// Bound function reference; caseIndex selects which receiver member is invoked.
class ReceiverDispatchFunction(arity: Int, recv: Any?, owner: Class<*>, name: String, sig: String, flags: Int, val caseIndex: Int) : FunctionReferenceBase(arity, recv, owner, name, sig, flags), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> { (this.receiver as ActionConsumer).accept(p1 as ResourceAction); Unit }
        1 -> {
            val transactions = p1 as List<*>
            val repo = this.receiver as AccountDataRepository
            // The whole list goes to a TransactionTask run through the repository database's
            // runInTransaction, rather than being written item by item here.
            repo.database.runInTransaction(TransactionTask(1, repo, transactions)); Unit
        }
        2 -> { (this.receiver as MutableLiveData<Resource>).postValue(p1 as Resource); Unit }
        3 -> { (this.receiver as ValueSubject).onNext(p1 as SortOption); Unit }
        4 -> { (this.receiver as AlertStyleEditFragment).dispatchModel(p1 as AlertStyleUiModel); Unit }
        5 -> {
            val wm = p1 as BalanceDetailsUiModel.WalletUiModel.BalanceUiModel
            val f = this.receiver as BalanceDetailsFragment
            // Each value prefers its available form and falls back to the total form. For example,
            // available null and total 5 gives amount 5.
            val amount = wm.available ?: wm.total
            val amountFormatted = wm.availableFormatted ?: wm.totalFormatted
            val targetAvailableFormatted = wm.targetAvailableFormatted ?: wm.targetTotalFormatted
            // A zero or missing amount skips confirmation and closes the token account at once
            // with the flag false. Zero is compared ignoring scale, so 0.00 also counts as zero.
            if (amount != null && amount.compareTo(BigDecimal.ZERO) != 0) {
                val layout = LayoutInflater.from(f.requireContext()).inflate(R.layout.layout_confirm_checkbox, null, false)
                val dialog = AlertDialog.Builder(f.requireContext())
                    .setTitle(R.string.token_account_close_and_burn_title)
                    .setMessage(buildSpannedString {
                        append(f.getString(R.string.token_account_close_and_burn_message_1, amountFormatted, wm.asset))
                        // The target sentence is added only when a target amount exists. The
                        // message is then part 1, an optional space and part 2, ".\n\n", then part
                        // 3.
                        targetAvailableFormatted?.let {
                            append(' ')
                            append(f.getString(R.string.token_account_close_and_burn_message_2, it, wm.targetAsset))
                        }
                        append(".\n\n")
                        append(f.getString(R.string.token_account_close_and_burn_message_3))
                    })
                    .setPositiveButton(R.string.continue_, TokenAccountDialogListener(f, wm, 0))
                    .setNegativeButton(R.string.cancel, null)
                    .setView(layout)
                    .create()
                dialog.show()
                // This must follow show(), because an AlertDialog creates its buttons only when it
                // is shown. The positive button starts disabled.
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = false
                // The checkbox comes from the inflated confirmation layout and gets a
                // DialogCheckedListener tied to this dialog.
                layout.findViewById<CheckBox>(R.id.do_not_show_this_message).setOnCheckedChangeListener(DialogCheckedListener(dialog, 2))
            } else {
                f.viewModel().closeTokenAccount(wm.assetId, wm.balanceId, false)
            }
            Unit
        }
        6 -> {
            val wm = p1 as BalanceDetailsUiModel.WalletUiModel.BalanceUiModel
            val f = this.receiver as BalanceDetailsFragment
            // Merging has no amount check, so this dialog is always shown. Cancel only dismisses
            // it.
            AlertDialog.Builder(f.requireContext())
                .setTitle(R.string.token_account_merge_dialog_title)
                .setMessage(f.getString(R.string.token_account_merge_dialog_message, wm.asset))
                .setPositiveButton(R.string.merge_yes, TokenAccountDialogListener(f, wm, 1))
                .setNegativeButton(R.string.cancel, null)
                .show()
            Unit
        }
        7 -> {
            val col = p1 as String
            val vm = this.receiver as WalletsViewModel
            // This fails before storage is touched if collapsedIds has no current value.
            val currentValues = (vm.collapsedIds.currentValue() ?: throw IllegalArgumentException("Required value was null.")) as Set<String>
            val repo = vm.repository as AccountRepository
            val storage = repo.collapsedWalletsStorage
            val map = storage.collapsedWallets
            // With nothing stored yet, a new map is made holding only this xid and col.
            if (map == null) {
                val newMap = mutableMapOf(vm.xid to mutableSetOf(col))
                storage.collapsedWallets = CollapsedWallets(newMap)
            } else {
                val m = map.map
                if (m.containsKey(vm.xid)) {
                    if (m.getValue(vm.xid).contains(col)) {
                        m.getValue(vm.xid).remove(col)
                        // The stored map is changed in place, then assigned back so the storage
                        // setter receives the updated map.
                        storage.collapsedWallets = map
                    } else {
                        m.getValue(vm.xid).add(col)
                        storage.collapsedWallets = map
                    }
                } else {
                    m[vm.xid] = mutableSetOf(col)
                    storage.collapsedWallets = map
                }
            }
            // The emitted set is a fresh copy, so currentValues itself is never changed. For
            // example, {a} with col a emits {}, and {a} with col b emits {a, b}.
            if (currentValues.contains(col)) {
                val toEmit = HashSet(currentValues)
                toEmit.remove(col)
                vm.collapsedIds.onNext(toEmit)
            } else {
                val toEmit = HashSet(currentValues)
                toEmit.add(col)
                vm.collapsedIds.onNext(toEmit)
            }
            Unit
        }
        8 -> {
            val instrument = p1 as InstrumentSnapshotModel
            val viewModel = this.receiver as ExchangeAccountViewModel
            // The account is loaded for the view model's exchange and xid, flatMapped into an
            // ApiTask for the chosen instrument, and subscribed on the io scheduler.
            val inner = (viewModel.accountDataSource as AccountDataRepository).loadAccount(viewModel.account.exchange, viewModel.xid)
                .flatMap(FlatMapper(ApiTask(4, viewModel, instrument), 2))
                .subscribeOn(AppSchedulers.io)
            // The subscription goes into the view model's disposables, and its success result goes
            // to ProviderLoadAction.
            viewModel.disposables.add(inner.subscribeBy(onSuccess = ProviderLoadAction(viewModel, 4)))
            Unit
        }
        9 -> { (this.receiver as BottomNavFragment).applyNavigationMode(p1 as NavigationMode); Unit }
        10 -> { (this.receiver as ChartFragment).showAdvert(p1 as ChartAdvertModel); Unit }
        11 -> { (this.receiver as ChartFragment).submitList(p1 as List<*>); Unit }
        12 -> { (this.receiver as ChartView).setAlerts(p1 as List<*>); Unit }
        13 -> {
            val trades = p1 as List<*>
            val fragment = this.receiver as ChartFragment
            // Only trades whose instrument symbol equals the current instrument's symbol reach the
            // chart. For example, with current symbol X, trades for X and Y leave only X.
            fragment.chartView.setTrades(trades.filter { (it as TradeItem).instrument.symbol == fragment.currentInstrument().symbol })
            Unit
        }
        14 -> {
            val url = p1 as String
            val fragment = this.receiver as ChartFragment
            // A click is tracked only when the advert value is present and has a non-null ad. The
            // tracking disposable is kept in the view model's disposables.
            with(fragment.chartViewModel()) {
                (advert.value as ChartAdvertModel?)?.ad?.let { disposables.add((adEventTracker as DefaultAdEventTracker).trackClick(it)) }
            }
            // The URL opens in an external ACTION_VIEW activity whether or not tracking ran.
            fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            Unit
        }
        15 -> { (this.receiver as ChartStyleFragment).applyStyle(p1 as ChartStyleUiModel); Unit }
        // Cases 16 through 24 repeat the same few bodies and differ only in their index.
        16 -> { (this.receiver as PublishLiveData<Resource>).postValue(p1 as Resource); Unit }
        17 -> { (this.receiver as PublishLiveData<Resource>).postValue(p1 as Resource); Unit }
        18 -> { (this.receiver as MutableLiveData<Resource>).postValue(p1 as Resource); Unit }
        19 -> { (this.receiver as MutableLiveData<Resource>).postValue(p1 as Resource); Unit }
        20 -> { (this.receiver as ListConsumer).accept(p1 as List<*>); Unit }
        21 -> { (this.receiver as SettingsRepository).saveSettings(p1 as SettingsData); Unit }
        22 -> { (this.receiver as SettingsRepository).saveSettings(p1 as SettingsData); Unit }
        23 -> { (this.receiver as SettingsRepository).saveSettings(p1 as SettingsData); Unit }
        24 -> { (this.receiver as SettingsRepository).saveSettings(p1 as SettingsData); Unit }
        25 -> {
            val e = p1 as Throwable
            val f = this.receiver as FundingListFragment
            AlertDialog.Builder(f.requireContext())
                .setTitle(R.string.error_title)
                .setMessage(e.message?.let { TextTruncator.truncate(80, it) } ?: f.getString(R.string.something_went_wrong))
                .setPositiveButton(R.string.snackbar_dismis_button, DialogClickListener(3))
                .apply {
                    val message = e.message
                    // Copy is offered only for a non-blank message. A whitespace-only message is
                    // still shown but gets no copy button.
                    if (!message.isNullOrBlank()) {
                        setNegativeButton(R.string.copy, FragmentDialogListener(7, f, message))
                    }
                }
                .create()
                .show()
            Unit
        }
        // This case returns what await yields for the given continuation handle, not Unit.
        26 -> (this.receiver as CoroutineGate).deferred.await(p1 as ContinuationHandle)
        // Cases 27 and 28 only wrap the billing handle in a new source and return it. Nothing is
        // subscribed here.
        27 -> (p1 as BillingClientHandle).let { h -> DeferSource(SupplierTask(h, 8), 0) }
        28 -> (p1 as BillingClientHandle).let { h -> CreateSource(SubscribeTask(h, 23), 1) }
        else -> {
            val source = p1 as FlowSource
            if (1L + 4 > Int.MAX_VALUE) throw IllegalArgumentException("Integer overflow")
            // p1 is zipped with a CounterSource, so each item from p1 is paired with the counter's
            // item at the same position.
            val counter = CounterSource()
            val zipper = ZipFunction(FunctionWrapper(PairFunction(29), 7), 14)
            val bufferSize = FlowSource.bufferSize
            val sources = arrayOf<DataPublisher>(source, counter)
            // The shared buffer size must be positive before the zip source is built.
            ArgumentChecks.verifyPositive(bufferSize, "bufferSize")
            val zipped: FlowSource = ZipSource(sources, zipper, bufferSize, 2)
            // The zipped stream is flatMapped through a DelayFunction, and the result is returned.
            zipped.flatMap(FunctionWrapper(DelayFunction(9), 8))
        }
    }
}
