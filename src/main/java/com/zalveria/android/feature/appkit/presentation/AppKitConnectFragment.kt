/*
 * Bottom sheet that renders AppKitConnectScreen in a ComposeView, backed by a Koin-injected
 * AppKitConnectViewModel. When the view model's address LiveData emits, the address is posted as a
 * fragment result under HyperliquidConnectFragment.RESULT_KEY with the bundle key "address", and
 * the sheet closes.
 */
package com.zalveria.android.feature.appkit.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.zalveria.android.activity.BaseBottomSheetDialogFragment
import com.zalveria.android.util.analytics.Analytics
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.AppKitConnectViewModel

class AppKitConnectFragment : BaseBottomSheetDialogFragment() {

    override fun currentScreen(): Analytics.Screen = Analytics.Screen.HyperliquidWizard

    private val viewModel by viewModel<AppKitConnectViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Keeps the composition alive until the fragment's view lifecycle is destroyed, rather
            // than tying it to window detachment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppKitConnectScreen(padding = PaddingValues(0.dp), viewModel = viewModel)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner, so addresses emitted after the view is destroyed are not
        // delivered.
        viewModel.address.observe(viewLifecycleOwner, ::finishWithAddress)
    }

    private fun finishWithAddress(address: String) {
        // The result goes to the manager that shows this sheet. HyperliquidConnectFragment listens
        // on its childFragmentManager, so it receives the address only when this sheet is shown
        // there.
        setFragmentResult(HyperliquidConnectFragment.RESULT_KEY, bundleOf("address" to address))
        // Dismissing with state loss allowed avoids an IllegalStateException when the address
        // arrives after state has been saved.
        dismissAllowingStateLoss()
    }
}
