/*
 * Handles clicks from many unrelated screens with one View.OnClickListener. The action code picks
 * a when branch, and that branch casts target to the type it expects before working on it. Each
 * instance keeps one fixed target and one code. The casts are unchecked, so a target of the wrong
 * type for its code throws ClassCastException at click time. Branches range from dismissing
 * dialogs and copying text to replacing the fragment in R.id.container and starting background
 * import or transfer chains on the IO scheduler. Any code above 20 falls to the else branch.
 */
package unnamed

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.mbridge.msdk.config.dynamic.baseview.cusview.SoundImageView
import com.zalveria.android.R
import com.zalveria.android.feature.chart.presentation.model.ChartToolbarItem
import com.zalveria.android.feature.inappupdate.UpdateRequiredActivity
import com.zalveria.android.feature.referral.presentation.ReferralHubBottomSheetDialogFragment
import com.zalveria.android.feature.search.presentation.SearchActivity
import com.zalveria.android.feature.wallet.information.presentation.TokenInformationFragment
import com.zalveria.android.feature.wallet.presentation.TransactionResultDialogFragment
import com.zalveria.android.feature.wallet.presentation.WalletSetupActivity
import com.zalveria.android.feature.wallet.seedphrase.presentation.SeedphraseRevealActivity
import com.zalveria.android.feature.wallet.seedphrase.presentation.SeedphraseRevealFragment
import com.zalveria.android.feature.wallet.seedphrase.presentation.SeedphraseWarningFragment
import com.zalveria.android.feature.wallet.setup.create.presentation.WalletSetupCreateFragment
import com.zalveria.android.feature.wallet.setup.create.presentation.WalletSetupWarningFragment
import com.zalveria.android.feature.wallet.setup.derivable.accounts.presentation.WalletSetupDerivableAccountsFragment
import com.zalveria.android.feature.wallet.topup.presentation.WalletTopUpFragment
import com.zalveria.android.feature.wallet.transfer.WalletTransferFragment
import com.zalveria.android.feature.watchlist.presentation.WatchlistsEditDialogFragment
import com.zalveria.android.feature.webview.WebViewActivity
import com.zalveria.android.model.Loading
import com.zalveria.android.model.takeIfSuccess
import com.zalveria.android.util.hide
import com.zalveria.android.util.openGooglePlay
import com.zalveria.android.util.extensions.clipboardManager
import com.zalveria.android.util.extensions.hideKeyboard
import com.zalveria.android.util.extensions.putText
import io.reactivex.schedulers.Schedulers

// Shared click listener; [action] selects what is done with [target].
class ActionClickWrapper(val target: Any, val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        // The clicked view v is passed on only by branches 6, 19, 20 and else; all other branches
        // ignore it.
        when (action) {
            0 -> (target as ProLiteDialog).dismiss()
            1 -> {
                val fragment = target as ReferralHubBottomSheetDialogFragment
                val referralLink = fragment.binding.referralLinkText.text.toString()
                // When the link text is blank, nothing is copied and no toast is shown.
                if (referralLink.isNotBlank()) {
                    fragment.requireContext().clipboardManager.putText(referralLink)
                    fragment.requireContext().showCopiedToast()
                }
            }
            2 -> {
                val activity = target as SearchActivity
                // Clearing the text and then resetting the selection and scroll to 0 leaves both
                // the cursor and the visible text at the start of the empty field.
                activity.binding.searchEdit.text = null
                activity.binding.searchEdit.setSelection(0)
                activity.binding.searchEdit.scrollTo(0, 0)
            }
            3 -> {
                val fragment = target as SeedphraseWarningFragment
                var parent = fragment.parentFragment
                while (parent != null) {
                    parent = parent.parentFragment
                }
                // The safe cast means that a detached fragment, or one hosted by another activity,
                // makes no transaction.
                val activity = fragment.activity as? SeedphraseRevealActivity
                // addToBackStack lets Back return to the warning screen after the reveal fragment
                // replaces it in R.id.container.
                activity?.supportFragmentManager?.beginTransaction()
                    ?.replace(R.id.container, SeedphraseRevealFragment())
                    ?.addToBackStack(null)
                    ?.commit()
            }
            4 -> (target as GroupDialogPresenter).onUserShapesListClicked.invoke()
            5 -> com.google.android.material.sidesheet.b.d(target as com.google.android.material.sidesheet.b)
            6 -> SoundImageView.b(target as SoundImageView, v)
            7 -> (target as PromoColumnAdapters).handleClick()
            8 -> {
                val fragment = target as TokenInformationFragment
                // A fragment that is no longer attached has no context, so the click returns
                // without opening the page or dismissing anything.
                val ctx = fragment.context ?: return
                val intent = Intent(ctx, WebViewActivity::class.java)
                intent.putExtra("url", "https://support.example/helpcenter/android/wallet-and-dex/tokens_verification_status")
                intent.putExtra("mode", WebViewMode.Help)
                ctx.startActivity(intent)
                // The dismiss runs after startActivity and is skipped when dialogFactory is null.
                fragment.dialogFactory?.dismiss()
            }
            9 -> {
                val holder = target as ChartHolder
                // Resets the toolbar to every ChartToolbarItem, in declaration order.
                holder.settings.toolbarItems.setItems(ChartToolbarItem.values().toList())
            }
            10 -> {
                val fragment = target as TransactionResultDialogFragment
                fragment.dismiss()
            }
            11 -> {
                val activity = target as UpdateRequiredActivity
                activity.openGooglePlay()
            }
            12 -> {
                val fragment = target as WalletSetupDerivableAccountsFragment
                // This unchecked cast requires the fragment's viewModel to be a
                // SeedphraseViewModel.
                val viewModel = fragment.viewModel as SeedphraseViewModel
                // The chosen account is the first item whose address equals viewModel.message.
                // With no match the click does nothing, and with duplicate addresses the earliest
                // item wins.
                val wallet = viewModel.items
                    .find { it.address == viewModel.message }

                if (wallet != null) {
                    // deleteDb and saveKey are both built before being handed together to
                    // CredentialsMapper with mode 0. saveKey imports the matched wallet's private
                    // key for Chain.Solana at its own accountIndex.
                    val deleteDb = ActionCompletable(DispatchRunnable7(viewModel, 26), 4)
                    val saveKey = viewModel.walletRepository.importPrivateKey(
                        wallet.privateKey,
                        Chain.Solana,
                        wallet.accountIndex
                    )
                    // doOnComplete attaches DispatchRunnable2 with the chosen wallet to the
                    // completion of the combined chain. subscribeOn moves the work to the IO
                    // scheduler, and success and error go to handlers bound to the same view
                    // model.
                    CredentialsMapper(0, deleteDb, saveKey)
                        .doOnComplete(DispatchRunnable2(10, viewModel, wallet))
                        .subscribeOn(Schedulers.io())
                        .subscribeBy(
                            AccountsViewModelHandler(viewModel, 0),
                            ActionDispatcher3(viewModel, 6)
                        )
                }
            }
            13 -> {
                val fragment = target as WalletSetupWarningFragment
                var parent = fragment.parentFragment
                // Climbs the parent chain and stops at the first WalletSetupHost, so the nearest
                // host wins. If no parent is a host, parent ends as null.
                while (parent != null && parent !is WalletSetupHost) {
                    parent = parent.parentFragment
                }
                // The activity is the fallback host when no parent fragment qualifies. If neither
                // is a host, the click does nothing.
                val host = when {
                    parent is WalletSetupHost -> parent
                    fragment.activity is WalletSetupHost -> fragment.activity as WalletSetupHost
                    else -> null
                }
                host?.let {
                    // A fragment host swaps its own child container. Any other host must be a
                    // WalletSetupActivity for this cast to succeed.
                    val manager = if (it is Fragment) it.childFragmentManager
                        else (it as WalletSetupActivity).supportFragmentManager
                    manager
                        .beginTransaction()
                        .replace(R.id.container, WalletSetupCreateFragment())
                        .addToBackStack("WalletSetup")
                        .commit()
                }
            }
            14 -> {
                val fragment = target as WalletTopUpFragment
                fragment.onActionClicked()
            }
            15 -> {
                val fragment = target as WalletTransferFragment
                // The keyboard is hidden first, even when the checks below end up sending nothing.
                fragment.activity?.hideKeyboard()
                val viewModel = fragment.viewModel
                // When takeIfSuccess yields null, the click ends here.
                val state = viewModel.formState?.takeIfSuccess()

                if (state != null) {
                    val amount = state.amountInput
                    // When canSubmit is false, the click ends with no error shown.
                    if (state.canSubmit) {
                        val destination = state.addressInput
                        val destAddr = destination.value
                        // A non-null address must be a valid Solana address. Otherwise the else
                        // branch republishes the address input marked INVALID_ADDRESS.
                        if (destAddr == null || Chain.Solana.isValidAddress(destAddr)) {
                            val total = amount.value
                            val balanceStr = state.availableBalance
                            // Example: an amount of 5 against 3 available republishes the amount
                            // input with INSUFFICIENT_FUNDS and sends nothing. If either value is
                            // missing, this check is skipped.
                            if (total != null && balanceStr != null && total > balanceStr) {
                                viewModel.amountInput.onNext(InputDecimal.withError(amount, InsufficientFundsResult.INSUFFICIENT_FUNDS))
                            } else if (viewModel.transferResult.value !is Loading) {
                                // Loading is published before the request, and a tap while a
                                // transfer is in flight sends nothing.
                                viewModel.transferResult.onNext(Loading(null))
                                // Any previous transfer subscription is disposed before a new one
                                // takes its place.
                                viewModel.transferDisposable?.let { disposeSafely(it) }
                                // requireNotNull throws IllegalArgumentException if any of these
                                // fields is null.
                                val transfer = viewModel.transactionRepository.transferToken(
                                    xid = state.xid,
                                    from = requireNotNull(state.fromAddress),
                                    to = requireNotNull(destAddr),
                                    assetId = requireNotNull(state.assetId),
                                    amount = requireNotNull(amount.value)
                                )
                                // Wraps the transfer in layers built from TransferCallback codes 0
                                // and 1 and ViewModelAction 6, and subscribes on the IO scheduler.
                                // Callback codes 2 and 3 receive the outcome.
                                val disposable = SingleDisposeHook(
                                    SingleTransform(
                                        SingleSideEffect(transfer, ConsumerAdapter(TransferCallback(viewModel, 0)), 2),
                                        FunctionAdapter(TransferCallback(viewModel, 1)),
                                        1
                                    ).subscribeOn(Schedulers.io()),
                                    ViewModelAction(viewModel, 6),
                                    1
                                ).subscribeBy(
                                    TransferCallback(viewModel, 2),
                                    TransferCallback(viewModel, 3)
                                )
                                // The subscription is kept both in disposables and in
                                // transferDisposable, and the next accepted tap disposes
                                // transferDisposable first.
                                viewModel.disposables.add(disposable)
                                viewModel.transferDisposable = disposable
                            }
                        } else {
                            viewModel.addressInput.onNext(InputData(destAddr, destination.details, InvalidAddressResult.INVALID_ADDRESS))
                        }
                    }
                }
            }
            16 -> {
                val fragment = target as WatchlistsEditDialogFragment
                // Pushes a RefreshEvent into the view model's actions relay.
                fragment.viewModel.actions.accept(RefreshEvent)
            }
            17 -> {
                val activity = target as WebViewActivity
                // Retry: hides the empty-list layout, reloads the page, shows the progress bar and
                // sets hasLoadError back to false.
                activity.binding.layoutEmptyList.hide()
                activity.binding.webView.reload()
                activity.binding.progressBar.setVisibility(View.VISIBLE)
                activity.hasLoadError = false
            }
            18 -> {
                val manager = target as com.facebook.internal.p0
                manager.cancel()
            }
            19 -> com.applovin.impl.f1.f(target as com.applovin.impl.f1, v)
            20 -> com.applovin.impl.p1.a(target as com.applovin.impl.p1, v)
            else -> com.applovin.impl.y1.a(target as com.applovin.impl.y1, v)
        }
    }
}
