package com.zalveria.android.feature.wallet.transfer

import android.os.Bundle
import android.os.Looper
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.os.HandlerCompat
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import com.squareup.moshi.Moshi
import com.zalveria.android.R
import com.zalveria.android.activity.BaseBindingFragment
import com.zalveria.android.util.NullableArgument
import com.zalveria.android.util.PermissionHelperImpl
import com.zalveria.android.util.RequiredArgument
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.extensions.clipboardManager
import com.zalveria.android.util.extensions.requireAppCompatActivity
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import unnamed.ClipboardPasteListener
import unnamed.DefaultOptions
import unnamed.ObserverFunctionN
import unnamed.ObserverWrapper
import unnamed.ScreenProvider
import unnamed.SnackbarAction
import unnamed.SwitchRunnable
import unnamed.TransferFragmentBinding
import unnamed.WalletTransferActions
import unnamed.WalletTransferCallback
import unnamed.WalletTransferCallback2
import unnamed.WalletTransferFragmentObserver
import unnamed.WalletTransferViewModel
import java.util.UUID

class WalletTransferFragment : BaseBindingFragment<TransferFragmentBinding>(), ScreenProvider, MenuProvider {

    companion object {
        fun newInstance(xid: UUID, balanceId: String?): WalletTransferFragment = WalletTransferFragment().apply {
            this.xid = xid
            this.balanceId = balanceId
        }
    }

    private var xid: UUID by RequiredArgument
    private var balanceId: String? by NullableArgument
    private val address: String? by NullableArgument

    private lateinit var permissionHelper: PermissionHelperImpl

    /**
     * Arguments are passed as view model parameters, so balanceId and address may be null when the
     * screen opens without a preset asset or recipient.
     */
    private val viewModel: WalletTransferViewModel by viewModel {
        parametersOf(xid, balanceId, address)
    }

    private val screen = Analytics.Screen.WalletTransfer

    private lateinit var moshiWrapper: DefaultOptions

    private var accountList: List<*>? = null

    private var alertDialog: AlertDialog? = null

    private val clipboardListener = ClipboardPasteListener(this, 7)

    override fun analyticsScreen(): Analytics.Screen = screen

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created in onCreate because it needs a context, which is not available while fields are
        // initialised.
        permissionHelper = PermissionHelperImpl(this, requireContext())
        moshiWrapper = DefaultOptions(this, get<Moshi>())
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_transfer, menu)
    }

    override fun onDestroyView() {
        // Added with the view lifecycle owner, but removed here as well so the scan item does not
        // outlive the view.
        activity?.removeMenuProvider(this)
        super.onDestroyView()
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean =  when (menuItem.itemId) {
        R.id.scan -> true.also {
            // Returning true marks the scan item as handled before the permission result arrives.
            permissionHelper.requestPermission(WalletTransferCallback(this, 1))
        }
        else -> false
    }

    override fun onResume() {
        super.onResume()
        // Runs on the main looper half a second after each resume, so it fires again every time
        // the screen returns to the foreground.
        HandlerCompat.createAsync(Looper.getMainLooper())
                .postDelayed(SwitchRunnable(this, 22), 500L)

    }

    override fun onStart() {
        super.onStart()
        // Clipboard watching is paired with onStop, so changes are only tracked while the screen
        // is visible.
        requireContext().clipboardManager.addPrimaryClipChangedListener(clipboardListener)
    }

    override fun onStop() {
        super.onStop()
        requireContext().clipboardManager.removePrimaryClipChangedListener(clipboardListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The menu is shown only while the view is at least RESUMED and is dropped automatically
        // when the view is destroyed.
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)

        requireAppCompatActivity().apply {
            setSupportActionBar(binding.toolbar)

            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setTitle(R.string.action_send)
        }

        val controller = WalletTransferEpoxyController(requireContext(),
                WalletTransferCallback(this, 2),
                WalletTransferActions(this, 0),
                WalletTransferActions(this, 1),
                WalletTransferActions(this, 2),
                WalletTransferActions(this, 3),
                WalletTransferCallback2(this, 1))

        // The controller is rebuilt on each new view, so observers below must use
        // viewLifecycleOwner to avoid pushing state into a detached controller.
        binding.recyclerView.setController(controller)

        viewModel.events.observe(viewLifecycleOwner, ObserverWrapper(WalletTransferFragmentObserver(view, 2), 13))

        // Each UI state emission is handed to the controller, which rebuilds the whole form from
        // it.
        viewModel.uiState.observe(viewLifecycleOwner, ObserverWrapper(ObserverFunctionN(3, this, controller), 13))

        binding.buttonSend.setOnClickListener(SnackbarAction(this, 15))
    }
}
