/*
 * Hosts the transfer screen: it binds a WalletTransferEpoxyController to the recycler view, feeds
 * it each ui state from the view model, and routes the form's callbacks back into the view model.
 * The same render pass drives the progress bar, the touch blocking and the send button, and it
 * shows a result dialog on success or an error dialog on failure. A clipboard listener is attached
 * between onStart and onStop so the paste buttons follow the clipboard. The scan menu item opens
 * ScanActivity behind a camera-permission check and turns a scanned address into the recipient.
 * accountList and alertDialog carry state from render to the account picker and to the next
 * render.
 */
package com.zalveria.android.feature.wallet.transfer

import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.os.HandlerCompat
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import com.zalveria.android.R
import com.zalveria.android.activity.BaseBindingFragment
import com.zalveria.android.activity.ScanActivity
import com.zalveria.android.feature.account.select.AccountSelectDialogFragment
import com.zalveria.android.feature.account.select.model.AccountSelectUiItemModel
import com.zalveria.android.feature.account.select.model.AccountSelectUiModel
import com.zalveria.android.feature.account.list.domain.model.AccountListItem
import com.zalveria.android.feature.wallet.presentation.TransactionResultDialogFragment
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.util.NullableArgument
import com.zalveria.android.util.PermissionHelperImpl
import com.zalveria.android.util.RequiredArgument
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.extensions.clipboardManager
import com.zalveria.android.util.extensions.hasTextValue
import com.zalveria.android.util.extensions.hideKeyboard
import com.zalveria.android.util.extensions.requireAppCompatActivity
import com.zalveria.android.util.extensions.textValue
import com.zalveria.android.util.onScrollListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import unnamed.Chain
import unnamed.ClipboardTarget
import unnamed.InputDecimal
import unnamed.InputSource
import unnamed.ObserverWrapper
import unnamed.ScreenProvider
import unnamed.SnackbarAction
import unnamed.TransferFragmentBinding
import unnamed.TransferHost
import unnamed.WalletTransferActions
import unnamed.WalletTransferUiState
import unnamed.WalletTransferViewModel
import java.util.UUID

class WalletTransferFragment : BaseBindingFragment<TransferFragmentBinding>(), ScreenProvider, MenuProvider, TransferHost {

    companion object {
        /**
         * Only xid and balanceId are set here; address is only read and is passed through to the
         * view model.
         */
        fun newInstance(xid: UUID, balanceId: String?): WalletTransferFragment = WalletTransferFragment().apply {
            this.xid = xid
            this.balanceId = balanceId
        }
    }

    private var xid: UUID by RequiredArgument
    private var balanceId: String? by NullableArgument
    private val address: String? by NullableArgument

    private lateinit var permissionHelper: PermissionHelperImpl

    /** The scanner (ScanActivity) hands back the code it read. */
    private val scanLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        result.data?.getStringExtra("SCAN_RESULT")?.let { onScanResult(it) }
    }

    /**
     * Built lazily from the arguments, so they must be present before the first access.
     */
    val viewModel: WalletTransferViewModel by viewModel {
        parametersOf(xid, balanceId, address)
    }

    override val screen = Analytics.Screen.WalletTransfer

    var accountList: List<AccountListItem>? = null

    var alertDialog: AlertDialog? = null

    /** Whether the clipboard holds text, for the fields' paste buttons (ClipboardPasteListener case 7). */
    val clipboardListener = ClipboardManager.OnPrimaryClipChangedListener {
        viewModel.clipboardHasText.onNext(requireContext().clipboardManager.hasTextValue())
    }

    override fun analyticsScreen(): Analytics.Screen = screen

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created in onCreate so it exists before the menu can be tapped.
        permissionHelper = PermissionHelperImpl(this, requireContext())
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_transfer, menu)
    }

    override fun onDestroyView() {
        activity?.removeMenuProvider(this)
        // The error dialog goes with the view; the result stays pending so a new view shows it again.
        alertDialog?.setOnDismissListener(null)
        alertDialog?.dismiss()
        alertDialog = null
        super.onDestroyView()
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean =  when (menuItem.itemId) {
        // Returning true marks the scan item as handled; the scanner is launched only through the
        // permission helper.
        R.id.scan -> true.also {
            permissionHelper.withCameraPermission({ scanLauncher.launch(Intent(requireContext(), ScanActivity::class.java)) }, null, true)
        }
        else -> false
    }

    override fun onResume() {
        super.onResume()
        // The listener is removed in onStop, so clipboard changes made while stopped are never
        // heard. This reads the clipboard once shortly after resume instead, and the context check
        // skips the read if the fragment has been detached by then.
        HandlerCompat.createAsync(Looper.getMainLooper())
                .postDelayed({ if (context != null) clipboardListener.onPrimaryClipChanged() }, 500L)

    }

    override fun onStart() {
        super.onStart()
        // Paired with the removal in onStop, so the listener is attached only while the fragment
        // is started.
        requireContext().clipboardManager.addPrimaryClipChangedListener(clipboardListener)
    }

    override fun onStop() {
        super.onStop()
        requireContext().clipboardManager.removePrimaryClipChangedListener(clipboardListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to the view lifecycle, the menu shows only while that lifecycle is at least
        // RESUMED.
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)

        requireAppCompatActivity().apply {
            setSupportActionBar(binding.toolbar)

            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setTitle(R.string.action_send)
        }

        // A new controller per view, so callbacks never reach a destroyed binding.
        val controller = WalletTransferEpoxyController(requireContext(),
                ::selectAccount,
                WalletTransferActions(this, 0),
                WalletTransferActions(this, 1),
                WalletTransferActions(this, 2),
                WalletTransferActions(this, 3),
                ::paste)

        binding.recyclerView.setController(controller)

        viewModel.events.observe(viewLifecycleOwner, ObserverWrapper(Observer<Any?> { SnackbarAction(view, 2)(it) }, 13))

        viewModel.uiState.observe(viewLifecycleOwner) { render(it, controller) }

        binding.buttonSend.setOnClickListener {
            // The keyboard is hidden on every click, even when nothing is sent (ActionClickWrapper case 15).
            activity?.hideKeyboard()
            viewModel.send()
        }
    }

    /** The form and the transfer in flight (ObserverFunctionN case 3). */
    private fun render(resource: Resource<WalletTransferUiState>, controller: WalletTransferEpoxyController) {
        val state = resource.data
        val transferResult = state?.transferResult
        // Loading in either the whole state or the transfer shows the progress bar and blocks
        // touches. For example, a Success state whose transferResult is Loading shows progress,
        // intercepts touches and disables send.
        binding.progress.visibility = if (resource !is Loading && transferResult !is Loading) View.INVISIBLE else View.VISIBLE
        binding.container.interceptTouchEvents = resource is Loading || transferResult is Loading
        // A null state counts as not sendable, so send stays disabled until data arrives.
        binding.buttonSend.isEnabled = transferResult !is Loading && state?.canSend == true
        // A state without data leaves the last built models on screen.
        if (state != null) controller.setData(state)
        accountList = state?.accountList
        // Shows the top divider only when the list can scroll up and the bottom divider only when
        // it can scroll down.
        binding.recyclerView.onScrollListener { _, _ ->
            binding.divider.visibility = if (binding.recyclerView.canScrollVertically(-1)) View.VISIBLE else View.GONE
            binding.dividerBottom.visibility = if (binding.recyclerView.canScrollVertically(1)) View.VISIBLE else View.GONE
        }
        if (transferResult is Success) {
            activity?.hideKeyboard()
            // The tag check stops each later render of the same Success from stacking a second
            // result dialog.
            if (childFragmentManager.findFragmentByTag("transaction_result") == null) {
                TransactionResultDialogFragment.newInstance(transferResult.data).show(childFragmentManager, "transaction_result")
            }
        } else if (transferResult is Failure && alertDialog == null && !isDetached) {
            val message = transferResult.throwable.message
            val builder = AlertDialog.Builder(requireContext())
                .setTitle(R.string.error_title)
                .setMessage(message)
                .setPositiveButton(R.string.snackbar_dismis_button, null)
            // Copy is offered only when there is message text to copy (DialogClickListener case 19).
            if (!message.isNullOrBlank()) builder.setNegativeButton(R.string.copy) { _, _ -> copy(message) }
            // The field is cleared before onResultShown, so any state that call produces can open
            // a fresh dialog.
            alertDialog = builder.setOnDismissListener {
                alertDialog = null
                viewModel.onResultShown()
            }.create().also { it.show() }
        }
    }

    /** The copied text does not count as a clipboard change of the form's own. */
    private fun copy(text: String) {
        // Without a context the copy is silently skipped.
        val clipboard = context?.clipboardManager ?: return
        clipboard.removePrimaryClipChangedListener(clipboardListener)
        clipboard.setPrimaryClip(android.content.ClipData.newPlainText(null, text))
        clipboard.addPrimaryClipChangedListener(clipboardListener)
    }

    /** Another of the wallet accounts sends (WalletTransferCallback case 2); none to pick, no picker. */
    private fun selectAccount() {
        val accounts = accountList?.takeIf { it.isNotEmpty() } ?: return
        // The picker marks as selected the account whose id matches selectedAccountId in the view
        // model's current form state, not in the cached list.
        val items = accounts.map { AccountSelectUiItemModel(it.xid, it.name, it.publicKey, it.xid == viewModel.formState?.data?.selectedAccountId) }
        AccountSelectDialogFragment.newInstance(AccountSelectUiModel(items)).show(childFragmentManager, null)
    }

    /** The clipboard's text into the address, or as the amount if it is a number (WalletTransferCallback2). */
    private fun paste(target: ClipboardTarget) {
        // An empty clipboard or a missing context makes the paste a no-op.
        val text = context?.clipboardManager?.textValue?.toString() ?: return
        when (target) {
            ClipboardTarget.Address -> viewModel.handlePaste(text, InputSource.Paste)
            ClipboardTarget.Amount -> {
                // Surrounding whitespace is dropped first, so " 12.5 " gives 12.5. Text such as
                // "1,5" does not parse, and an error flag is posted instead of an amount.
                val value = text.trim().toBigDecimalOrNull()
                if (value != null) viewModel.amountInput.onNext(InputDecimal(value, InputSource.Paste))
                else viewModel.errorLiveData.postValue(true)
            }
        }
    }

    /** A scanned Solana address becomes the recipient; anything else is refused. */
    private fun onScanResult(text: String) {
        // For example, "solana:ADDR?amount=1" becomes "ADDR". The prefix match is case-sensitive,
        // so an upper-case prefix is left in place and the text then has to pass the address check
        // as it is.
        val address = text.trim().removePrefix("solana:").substringBefore('?')
        if (Chain.Solana.isValidAddress(address)) viewModel.handlePaste(address, InputSource.Paste)
        else Toast.makeText(requireContext(), R.string.invalid_address, Toast.LENGTH_LONG).show()
    }
}
