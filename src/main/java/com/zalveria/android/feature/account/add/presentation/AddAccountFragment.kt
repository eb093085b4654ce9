/*
 * Shows the add-account form for one exchange. The exchange id and optional starting keys are
 * handed to AddAccountViewModel at creation, and each user event goes back to it as an Action.
 * Every emitted state is rendered by AddAccountEpoxyController and switches the options menu on or
 * off. A success result closes the activity, while a failure shows a snackbar and is reported as
 * dismissed. Clipboard changes are watched only between onStart and onStop, and a clipboard check
 * is also posted 500 ms after each resume. The scan item reaches the hosting AddAccountActivity
 * through the host found in onAttach.
 */
package com.zalveria.android.feature.account.add.presentation

import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.os.HandlerCompat
import com.google.android.material.snackbar.Snackbar
import com.zalveria.android.R
import com.zalveria.android.activity.BaseBindingFragment
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Success
import com.zalveria.android.model.enums.Color
import com.zalveria.android.util.NullableArgument
import com.zalveria.android.util.RequiredArgument
import com.zalveria.android.util.SnackbarCallback
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.extensions.clipboardManager
import com.zalveria.android.util.extensions.requireAppCompatActivity
import com.zalveria.android.util.onScrollListener
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import unnamed.Action
import unnamed.AddAccountHost
import unnamed.AddAccountViewModel
import unnamed.ColorListener
import unnamed.FragmentAccountAddBinding
import unnamed.ReadOnlyParams
import unnamed.readStorageRationale

class AddAccountFragment : BaseBindingFragment<FragmentAccountAddBinding>(),
    ColorListener {

    override val screen: Analytics.Screen = Analytics.Screen.AddAccount

    /**
     * Set only by newInstance, and onCreate reads both to build the view model.
     */
    private var exchangeId: String by RequiredArgument
    private var initialKeys: Map<String, String>? by NullableArgument

    /**
     * Assigned in onCreate. The controller callbacks read it only when an event fires, which is
     * after that point.
     */
    private lateinit var viewModel: AddAccountViewModel

    private var host: AddAccountHost? = null
    private var snackbar: Snackbar? = null
    /**
     * Starts false, so the menu stays disabled until the first state arrives.
     */
    private var menuEnabled = false
    /**
     * Its lambda resets snackbar to null, and it is attached to each snackbar made for a failure.
     */
    private val snackbarCallback = SnackbarCallback { snackbar = null }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        var parentFragment = parentFragment
        // Walks up to the nearest parent fragment that is an AddAccountHost. If none exists, the
        // activity is used, and a non-host activity leaves host null.
        while (parentFragment != null && parentFragment !is AddAccountHost) {
            parentFragment = parentFragment.parentFragment
        }
        host = (parentFragment ?: activity) as? AddAccountHost
        // With an empty back stack, Up closes the activity in AddAccountActivity, so the icon
        // becomes a cross.
        if (parentFragmentManager.backStackEntryCount == 0) {
            requireAppCompatActivity().supportActionBar?.setHomeAsUpIndicator(
                R.drawable.ic_clear
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModel(parameters = { parametersOf(exchangeId, initialKeys) })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (parentFragmentManager.backStackEntryCount == 0) {
            requireAppCompatActivity().supportActionBar?.setHomeAsUpIndicator(
                R.drawable.ic_clear
            )
        }

        // Init the controller
        val controller = AddAccountEpoxyController(
            context = requireContext(),
            inputCallback = { inputId, newValue, source ->
                viewModel.actions.accept(Action.Change(inputId, newValue, source))
            },
            clipboardCallback = { inputId ->
                viewModel.actions.accept(Action.CheckClipboard(inputId))
            },
            colorClickCallback = { _ ->
                viewModel.actions.accept(Action.OpenColorChooser)
            }
        )
        binding.recyclerView.setController(controller)

        // Subscribe
        viewModel.state.observe(viewLifecycleOwner) { model ->
            controller.setData(model)
            // The add button works once the form is shown, and not while an account is being added.
            menuEnabled = model.addingResult !is Loading
            // Makes onPrepareOptionsMenu run again and apply the new menuEnabled.
            requireActivity().invalidateOptionsMenu()
            when (val result = model.addingResult) {
                // The added account closes the add-account screen.
                is Success -> requireActivity().finish()
                // The server's refusal shows once; the form stays as it was typed.
                is Failure -> {
                    snackbar = Snackbar.make(binding.root, result.throwable.message ?: getString(R.string.something_went_wrong), Snackbar.LENGTH_LONG)
                        .addCallback(snackbarCallback)
                        .also { it.show() }
                    // Sent only after the snackbar exists, so the state that follows cannot stop
                    // the message being shown.
                    viewModel.actions.accept(Action.AddingResultDismissed)
                }
                else -> Unit
            }
        }

        // Any scroll asks the view model to apply a clipboard value it has kept.
        binding.recyclerView.onScrollListener { _, _, _ ->
            viewModel.actions.accept(Action.ApplySavedClipboardValue)
        }
    }

    override fun onResume() {
        super.onResume()
        // Check the clipboard again shortly after resuming
        HandlerCompat.createAsync(Looper.getMainLooper())
            .postDelayed({ viewModel.actions.accept(Action.CheckClipboard(inputId = null)) }, 500L)
    }

    override fun onStart() {
        super.onStart()
        // Added here and removed in onStop. clipboardListener is a val, so the same instance is
        // added and removed.
        requireContext().clipboardManager.addPrimaryClipChangedListener(clipboardListener)
    }

    override fun onStop() {
        super.onStop()
        requireContext().clipboardManager.removePrimaryClipChangedListener(clipboardListener)
    }

    override fun onDetach() {
        super.onDetach()
        // Drops the reference so the detached fragment no longer points at its host.
        host = null
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_add_exchange_account, menu)
        // Applied at inflation and again in onPrepareOptionsMenu, so the items follow menuEnabled
        // after each invalidate.
        repeat(menu.size()) {
            menu.getItem(it).isEnabled = menuEnabled
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        repeat(menu.size()) {
            menu.getItem(it).isEnabled = menuEnabled
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.menu_add_exchange_account -> {
            viewModel.actions.accept(Action.CopyButtonClick)
            true
        }
        R.id.menu_scan_exchange_account -> {
            host?.let {
                // The host must be an AddAccountActivity here. Any other AddAccountHost fails this
                // cast with a ClassCastException.
                val activity = it as AddAccountActivity
                activity.permissionHelper.readStorageRationale({ activity.moshiHelper.scan() })
            }
            true
        }
        else -> false
    }

    private val clipboardListener = ClipboardManager.OnPrimaryClipChangedListener {
        viewModel.actions.accept(Action.ClipboardListener)
    }

    init {
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun onColorSelected(color: Color) {
        viewModel.actions.accept(Action.ColorResult(color))
    }

    override fun onColorCleared() {
        // A null colour tells the view model the choice was cleared.
        viewModel.actions.accept(Action.ColorResult(null))
    }

    /**
     * Dismissing the picker sends nothing, so the current colour is kept.
     */
    override fun onColorPickerDismissed() {}

    fun screen(): Analytics.Screen = screen

    companion object {
        fun newInstance(exchangeId: String, initialKeys: ReadOnlyParams?): AddAccountFragment =
            AddAccountFragment().apply {
                // Both values are set on the new fragment before it is handed back for a
                // transaction.
                this.exchangeId = exchangeId
                this.initialKeys = initialKeys
            }
    }
}
