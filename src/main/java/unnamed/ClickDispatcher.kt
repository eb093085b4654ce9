/*
 * Routes clicks from many screens through one View.OnClickListener, where type picks a branch and
 * receiver and argument are cast to the classes that branch expects. The branches cover token
 * tooltips and explorer links, clipboard copies, a shapes confirmation dialog, wallet account
 * activation, seed phrase word completion, transfer asset selection, watchlist moves and watchlist
 * membership toggles. Each branch reads and writes state on the fragment or view model it is
 * handed, such as the stored tooltip, a binding's text field or a view model's update handle. A
 * mismatched receiver or argument fails with ClassCastException when the click arrives, not when
 * the listener is built.
 */
package unnamed

import android.view.View
import android.widget.ImageButton
import androidx.appcompat.app.AlertDialog
import com.zalveria.android.R
import com.zalveria.android.feature.account.select.WalletSelectBottomSheetDialogFragment
import com.zalveria.android.feature.wallet.information.presentation.TokenInformationFragment
import com.zalveria.android.feature.wallet.presentation.WalletDetailsFragment
import com.zalveria.android.feature.wallet.setup.import_.presentation.WalletSetupImportFragment
import com.zalveria.android.feature.wallet.transfer.WalletTransferAssetSelectFragment
import com.zalveria.android.feature.wallet.transfer.WalletTransferFragment
import com.zalveria.android.feature.watchlist.presentation.WatchlistFragment
import com.zalveria.android.feature.watchlist.presentation.WatchlistMoveDialogFragment
import com.zalveria.android.feature.watchlist.select.presentation.WatchlistSelectDialogFragment
import com.zalveria.android.model.singleSuccess
import com.zalveria.android.util.extensions.clipboardManager
import com.zalveria.android.util.extensions.putText
import com.zalveria.android.util.extensions.toUuidOrNull
import com.zalveria.android.util.log.Logger
import com.zalveria.android.util.toOptional
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.UUID
import java.util.concurrent.atomic.AtomicReference

/**
 * Shared click listener; [type] selects the action, [receiver] and [argument]
 * are the objects that action works on.
 */
class ClickDispatcher(
    val type: Int,
    val receiver: Any?,
    val argument: Any?
) : View.OnClickListener {

    /**
     * Any type outside 0 to 15, including negative values, falls through to the else branch, so an
     * unknown type runs the watchlist select toggle rather than doing nothing.
     */
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val fragment = receiver as TokenInformationFragment
                val rowBinding = argument as TokenStatusRowBinding
                // The tooltip content is inflated on every click, even when the branch below only
                // hides the current tooltip.
                val tooltipBinding = AdvAlertEditTags.inflate(fragment.layoutInflater)
                tooltipBinding.learnMore.setOnClickListener(
                    ActionClickWrapper(
                        fragment,
                        8
                    )
                )
                // fragment.factory holds the tooltip now on screen, so a second tap on the row
                // closes it and clears the field instead of stacking a new tooltip.
                val shownTooltip = fragment.factory
                if (shownTooltip != null && shownTooltip.isShown) {
                    fragment.factory?.dismiss()
                    fragment.factory = null
                } else {
                    val info = rowBinding.info
                    val tooltipRoot = tooltipBinding.root
                    val activity = fragment.requireActivity()
                    // A fragment shown as a dialog anchors the tooltip to its dialog window;
                    // otherwise the activity window is used.
                    val window = fragment.dialog?.window ?: fragment.requireActivity().window
                    val animation = AlertExpirationFactory(16)
                    val style = R.style.Tooltip_Base
                    val position = TooltipPosition.TOP
                    val onHide = TooltipHideListener(fragment, 0)
                    val tooltip = TooltipView(activity, style, tooltipRoot, info, info, window)
                    tooltip.position = position
                    tooltip.onDisplayListener = null
                    tooltip.onHideListener = onHide
                    tooltip.afterHideListener = null
                    tooltip.tooltipAnimation = animation
                    // The tooltip is stored before show() so that the next click can find and
                    // dismiss this instance.
                    fragment.factory = tooltip
                    tooltip.show()
                }
            }

            1 -> {
                val fragment = receiver as TokenInformationFragment
                val item = argument as TokenInfoItem
                val helper = fragment.explorerHelper
                val context = fragment.requireContext()
                val accountId = item.accountId
                val callback = TooltipHideListener(fragment, 1)
                // The item's accountId is wrapped in StringArgFunction and handed to
                // openInExplorer together with the fragment's context and a TooltipHideListener
                // bound to the fragment.
                helper.openInExplorer(context, callback, StringArgFunction(accountId, 18))
            }

            2 -> {
                val fragment = receiver as TokenInformationFragment
                val token = argument as Token2
                val helper = fragment.explorerHelper
                val context = fragment.requireContext()
                val tokenId = token.tokenId
                val callback = TooltipHideListener(fragment, 2)
                // Same flow as the branch above, but it passes the token's tokenId instead of an
                // account id.
                helper.openInExplorer(context, callback, StringArgFunction(tokenId, 19))
            }

            3 -> {
                @Suppress("UNCHECKED_CAST")
                (receiver as (LedgerEntry) -> Unit).invoke(argument as LedgerEntry)
            }

            4 -> {
                @Suppress("UNCHECKED_CAST")
                val callback = receiver as ((Any?) -> Unit)?
                val item = argument as ClickItem
                // A null callback makes the click do nothing, and only item.value reaches the
                // callback, not the item itself.
                callback?.invoke(item.value)
            }

            5 -> {
                val button = receiver as ImageButton
                val shapes = argument as ShapesContext
                val context = button.context
                val builder = AlertDialog.Builder(context)
                builder.setMessage(R.string.remove_all_shapes)
                builder.setPositiveButton(R.string.remove, ChoiceClickListener(shapes, 18))
                // With a null listener, cancel just closes the dialog, and only the positive
                // button reaches ChoiceClickListener with the shapes context.
                builder.setNegativeButton(R.string.btn_cancel, null)
                builder.show()
            }

            6 -> {
                val item = receiver as AlertListItem
                val callback = argument as DispatchingLambda2
                // When toUuidOrNull cannot turn idText into a UUID it gives null, and the click is
                // then ignored.
                val uuid = item.idText.toUuidOrNull()
                if (uuid != null) {
                    callback.invoke(item.value, uuid)
                }
            }

            7 -> {
                val fragment = receiver as WalletDetailsFragment
                val summary = argument as WalletSummary
                val context = fragment.requireContext()
                // requireContext throws IllegalStateException once the fragment is detached, so
                // this branch only works while the fragment is attached.
                context.clipboardManager.putText(summary.address)
                val messageContext = fragment.requireContext()
                Navigator.showCopiedMessage(messageContext)
            }

            8 -> {
                val selectContext = receiver as WalletSelectContext
                val item = argument as WalletItem
                val fragment = selectContext.fragment
                val xid = item.xid
                val viewModel = fragment.viewModel
                val completable = (viewModel.accountRepository as AccountRepository2)
                    .activateAccount(xid)
                    .subscribeOn(Schedulers.io())
                // Activation runs on the io scheduler and is not awaited here, and its errors only
                // go to Logger.e.
                completable.subscribeLogged(onError = Logger::e)
                val dialogBinding =
                    fragment.binding as WalletSelectBottomSheetDialogFragmentBinding
                // The 400 ms post on the dialog root is not chained to the completable, so
                // WalletSelectAction can run before activation has finished.
                dialogBinding.root.postDelayed(
                    WalletSelectAction(fragment, xid, 0),
                    400L
                )
            }

            9 -> {
                val adapter = receiver as FastOrderAdapter
                val failure = argument as Failure2
                val throwable = failure.throwable
                val fragment = adapter.listener as WalletSelectBottomSheetDialogFragment
                val message = throwable.message
                // A throwable without a message copies nothing and shows no copied message.
                if (message != null) {
                    val context = fragment.requireContext()
                    context.clipboardManager.putText(message)
                    val messageContext = fragment.requireContext()
                    Navigator.showCopiedMessage(messageContext)
                }
            }

            10 -> {
                val adapter = receiver as FastOrderAdapter
                val item = argument as WalletAccountItem
                val xid = item.xid
                val walletId = item.walletId
                val walletIds = item.walletIds
                val fragment = adapter.listener as WalletSelectBottomSheetDialogFragment
                val viewModel = fragment.viewModel
                val activation = (viewModel.accountRepository as AccountRepository2)
                    .activateAccount(xid)
                val assignment = (viewModel.walletRepository as WalletLinkRepository)
                    .assignWallets(walletId, walletIds, xid)
                // Activation and wallet assignment use the same xid and are combined into one
                // completable on the io scheduler, with errors only logged; the delayed action
                // below is again not tied to its completion.
                val completable = CompletableConcat(0, activation, assignment)
                    .subscribeOn(Schedulers.io())
                completable.subscribeLogged(onError = Logger::e)
                val dialogBinding =
                    fragment.binding as WalletSelectBottomSheetDialogFragmentBinding
                dialogBinding.root.postDelayed(
                    WalletSelectAction(fragment, xid, 1),
                    400L
                )
            }

            11 -> {
                val fragment = receiver as WalletSetupImportFragment
                val word = argument as String
                val editTextSeedphrase =
                    (fragment.binding as WalletSetupImportBinding).editTextSeedphrase
                val watcher = fragment.seedphraseTextWatcher
                // The watcher is detached so that the setText below does not reach it as if the
                // user had typed; it is reattached once the text and caret are set.
                editTextSeedphrase.removeTextChangedListener(watcher)
                val text =
                    (fragment.binding as WalletSetupImportBinding).editTextSeedphrase.text.toString()
                // Keep everything up to and including the last space, dropping the partial word
                var index = text.lastIndex
                var prefix = ""
                while (true) {
                    // The scan runs backwards: for "apple ban" it finds the space at index 5 and
                    // keeps "apple ". Text with no space, or empty text, runs index down to -1 and
                    // leaves prefix empty, so the whole text is replaced.
                    if (-1 >= index) {
                        break
                    }
                    if (text[index] == ' ') {
                        prefix = text.substring(0, index + 1)
                        break
                    }
                    index--
                }
                // The kept prefix, the chosen word and a single space are passed to RxUtil.concat,
                // and the caret is then moved to the end of the new text.
                val newText = RxUtil.concat(prefix, word, " ")
                (fragment.binding as WalletSetupImportBinding).editTextSeedphrase.setText(newText)
                (fragment.binding as WalletSetupImportBinding).editTextSeedphrase.setSelection(
                    newText.length
                )
                (fragment.binding as WalletSetupImportBinding).editTextSeedphrase.addTextChangedListener(
                    watcher
                )
                // The query is set to null only after the watcher is back in place.
                fragment.viewModel.setQuery(null)
            }

            12 -> {
                val fragment = receiver as WalletTransferAssetSelectFragment
                val item = argument as AssetItem
                var parent = fragment.parentFragment
                // Walks up the parent chain to the nearest WalletTransferFragment, so the asset
                // sheet can be nested below intermediate child fragments.
                while (parent != null && parent !is WalletTransferFragment) {
                    parent = parent.parentFragment
                }
                val transferFragment = if (parent is WalletTransferFragment) {
                    parent
                } else {
                    fragment.activity
                    null
                }
                // When no such ancestor exists, no balance is published, but the sheet is still
                // dismissed.
                if (transferFragment != null) {
                    val balanceId = item.balanceId
                    val viewModel = transferFragment.viewModel
                    // balanceIdSubject receives the chosen balance id wrapped by toOptional.
                    viewModel.balanceIdSubject.onNext(balanceId.toOptional())
                }
                fragment.dismiss()
            }

            13 -> {
                (receiver as ChartRefreshRunnable).invoke(argument as ShapeViewHolder)
            }

            14 -> {
                (receiver as WatchlistItemAction).invoke((argument as WatchlistEditItemUiModel).id)
            }

            15 -> {
                val fragment = receiver as WatchlistMoveDialogFragment
                val model = argument as WatchlistMoveUiModel
                // UUID.fromString throws IllegalArgumentException for a malformed id, before any
                // move is sent or the dialog is dismissed.
                val toWatchlist = UUID.fromString(model.id)
                val viewModel = fragment.viewModel
                val fromWatchlist = fragment.fromWatchlist
                val tickers = fragment.tickers
                // The move request pairs the source watchlist and tickers held by the dialog with
                // the chosen target id.
                viewModel.input.accept(StateUpdate(fromWatchlist, toWatchlist, tickers))
                val listener = fragment.listener
                // When a listener is set, it is cast to WatchlistFragment; its action mode is
                // finished and its edit mode switched off before the dialog closes.
                if (listener != null) {
                    val watchlistFragment = listener as WatchlistFragment
                    val mode = watchlistFragment.actionMode
                    mode?.finish()
                    watchlistFragment.viewModel.setEditMode(false)
                }
                fragment.dismiss()
            }

            else -> {
                val fragment = receiver as WatchlistSelectDialogFragment
                val viewModelLazy = fragment.viewModelLazy
                val item = argument as WatchlistItemSelectUiModel
                val watchlistId = item.watchlistId
                // A selected row builds a removal of the instrument from that watchlist. An
                // unselected row instead zips the current watchlists with what
                // instrumentRepository loads for the instrument.
                if (item.isSelected) {
                    val viewModel = viewModelLazy.value as InstrumentWatchlistViewModel
                    val instrumentId = fragment.instrumentId
                    val handle = viewModel.updateDisposable
                    // A new update starts only when there is no earlier handle or the earlier one
                    // has been disposed, so taps made while an update is still running are
                    // dropped.
                    if (handle == null || (handle as DisposableReference).isDisposed) {
                        val watchlists = viewModel.watchlistsSource.watchlists.singleSuccess()
                        val removeAction = RemoveFromWatchlistAction(6, watchlistId, instrumentId)
                        val removeFunction = WatchlistDeleteFunction(removeAction, 3)
                        val mappedSingle = MappedSingle(watchlists, removeFunction, 1)
                        val onSaved = WatchlistSaveFunction(viewModel, 0)
                        val savedConsumer = ConsumerDispatcher(onSaved, 10)
                        val scheduled =
                            CallbackSingle(mappedSingle, savedConsumer, 2).scheduleOn(Schedulers.computation())
                        val completable = CompletableWrapper(scheduled, 6)
                        // The subscription handle is kept on the view model, and the check above
                        // reads it on the next tap.
                        viewModel.updateDisposable =
                            completable.subscribeLogged(onError = Logger::e) as AtomicReference<*>
                    }
                } else {
                    val viewModel = viewModelLazy.value as InstrumentWatchlistViewModel
                    val instrumentId = fragment.instrumentId
                    val handle = viewModel.updateDisposable
                    // Same guard as the selected path, and both paths share the single
                    // updateDisposable handle.
                    if (handle == null || (handle as DisposableReference).isDisposed) {
                        val watchlists = viewModel.watchlistsSource.watchlists.singleSuccess()
                        val instrumentWatchlists = viewModel.instrumentRepository.load(instrumentId)
                        val combine = MultiCaseLambda(13, watchlistId, instrumentId)
                        val zippedSingle = Single.zip(
                            watchlists,
                            instrumentWatchlists,
                            WatchlistDeleteFunction(combine, 6)
                        )
                        val onSaved = WatchlistSaveFunction(viewModel, 2)
                        val savedConsumer = ConsumerDispatcher(onSaved, 9)
                        // The combined work is scheduled on the computation scheduler, and its
                        // errors only go to Logger.e.
                        val scheduled =
                            CallbackSingle(zippedSingle, savedConsumer, 2).scheduleOn(Schedulers.computation())
                        val completable = CompletableWrapper(scheduled, 6)
                        viewModel.updateDisposable =
                            completable.subscribeLogged(onError = Logger::e) as AtomicReference<*>
                    }
                }
            }
        }
    }
}
