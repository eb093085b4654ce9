/*
 * Tracked bottom sheet with a dark theme. Its Continue button posts an empty fragment result under
 * the key "HyperliquidSetupResult" and then dismisses the sheet.
 */
package com.zalveria.android.feature.appkit.presentation

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.zalveria.android.R
import com.zalveria.android.activity.TrackedBindingBottomSheetDialogFragment
import com.zalveria.android.util.analytics.Analytics
import unnamed.FragmentHyperliquidSetupBinding

class HyperliquidSetupBottomSheet :
    TrackedBindingBottomSheetDialogFragment<FragmentHyperliquidSetupBinding>() {

    override fun currentScreen(): Analytics.Screen = Analytics.Screen.HyperliquidWizard

    override fun getTheme(): Int = R.style.BottomSheetDialogDarkTheme

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Continue hands the setup result to the host (ClickHandler2 case 6), then closes the sheet.
        binding.buttonContinue.setOnClickListener {
            // The bundle is empty, so a listener learns only that setup was continued. The result
            // goes to the fragment manager that showed the sheet.
            setFragmentResult("HyperliquidSetupResult", bundleOf())
            dismiss()
        }
    }
}
