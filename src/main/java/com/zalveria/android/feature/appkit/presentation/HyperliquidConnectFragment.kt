/*
 * Screen that sets the activity title and opens HyperliquidSetupBottomSheet from its connect
 * button. It listens on its child fragment manager for an address result under RESULT_KEY and
 * hands that address to HyperliquidConnectViewModel. LiveData from the view model then drives the
 * progress bar, the button's enabled state and text, and the status text. The screen pops itself
 * off the back stack when connected emits.
 */
package com.zalveria.android.feature.appkit.presentation

import android.os.Bundle
import android.view.View
import androidx.navigation.findNavController
import com.zalveria.android.R
import com.zalveria.android.activity.BaseBindingFragment
import com.zalveria.android.util.analytics.Analytics
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.FragmentHyperliquidConnectBinding
import unnamed.HyperliquidConnectViewModel

class HyperliquidConnectFragment :
    BaseBindingFragment<FragmentHyperliquidConnectBinding>() {

    override val currentScreen: Analytics.Screen = Analytics.Screen.HyperliquidWizard

    private val viewModel by viewModel<HyperliquidConnectViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().title = getString(R.string.hyperliquid_connect_title)
        binding.buttonConnect.setOnClickListener { HyperliquidSetupBottomSheet().show(childFragmentManager, null) }
        // The listener is tied to viewLifecycleOwner, so it is re-registered on each view
        // creation. A missing "address" entry is passed on as an empty string.
        childFragmentManager.setFragmentResultListener(RESULT_KEY, viewLifecycleOwner) { _, result ->
            viewModel.onAddressPicked(result.getString("address").orEmpty())
        }
        // The isConnecting and isLoading observers both write the progress visibility and button
        // enabled state, so whichever emits last decides them. Only isConnecting changes the
        // button label.
        viewModel.isConnecting.observe(viewLifecycleOwner) { isLoading ->
            binding.progress.visibility = if (isLoading) View.VISIBLE else View.GONE
            binding.buttonConnect.isEnabled = !isLoading
            binding.buttonConnect.text = if (isLoading) {
                getString(R.string.connecting)
            } else {
                getString(R.string.hyperliquid_connect_with_appkit)
            }
        }
        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            binding.progress.visibility = if (isLoading) View.VISIBLE else View.GONE
            binding.buttonConnect.isEnabled = !isLoading
        }
        viewModel.message.observe(viewLifecycleOwner) { message ->
            binding.textStatus.apply {
                text = message
                // An empty message hides the status text.
                visibility = if (message.isNotEmpty()) View.VISIBLE else View.GONE
            }
        }
        // Any emission navigates back, whatever value it carries.
        viewModel.connected.observe(viewLifecycleOwner) {
            view.findNavController().popBackStack()
        }
        viewModel.errors.observe(viewLifecycleOwner) { error ->
            binding.textStatus.apply {
                // The when covers both error cases, so the status text is always set and shown.
                text = when (error) {
                    is HyperliquidConnectError.Message -> error.value
                    HyperliquidConnectError.Unexpected -> getString(R.string.loading_error)
                }
                visibility = View.VISIBLE
            }
        }
    }

    companion object {
        const val RESULT_KEY = "AppKitConnectResult"
    }
}
