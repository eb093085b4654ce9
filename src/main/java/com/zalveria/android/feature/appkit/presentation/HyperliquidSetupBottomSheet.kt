package com.zalveria.android.feature.appkit.presentation

import android.os.Bundle
import android.view.View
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
        // Only closes the sheet; it sends no result.
        binding.buttonContinue.setOnClickListener { dismiss() }
    }
}
