/*
 * Bottom sheet that introduces shortened display of long decimal fractions, showing one sample
 * number both in full and shrunk with the injected formatter. Its settings button opens general
 * settings and its apply button tells the view model to apply; either button then dismisses the
 * sheet. Expanding the dialog also reports to the view model that the intro was shown.
 */
package com.zalveria.android.feature.decimal.presentation

import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zalveria.android.activity.TrackedBindingBottomSheetDialogFragment
import com.zalveria.android.util.expand
import com.zalveria.android.util.formatter.DecimalFormatter
import java.math.BigDecimal
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.DecimalShrinkIntroBinding
import unnamed.DecimalShrinkIntroViewModel
import unnamed.formatFull
import unnamed.formatShrunk

class DecimalShrinkIntroBottomSheetDialogFragment: TrackedBindingBottomSheetDialogFragment<DecimalShrinkIntroBinding>() {

    private val viewModel: DecimalShrinkIntroViewModel by viewModel()
    private val formatter: DecimalFormatter by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            buttonSettings.setOnClickListener {
                navigateTo(GeneralSettingsScreen)
                dismiss()
            }
            buttonApply.setOnClickListener {
                viewModel.onApplyClicked()
                dismiss()
            }
            // Both lines use the same value and 12 as the second argument, so any difference comes
            // from the formatting mode alone.
            textBefore.text = formatter.formatFull(BigDecimal("0.000000001234"), 12)
            textAfter.text = formatter.formatShrunk(BigDecimal("0.000000001234"), 12)
        }
    }

    override fun expandDialog(dialog: BottomSheetDialog) {
        dialog.expand()
        dialog.setCanceledOnTouchOutside(false)
        // Shown once: the intro is not offered again
        viewModel.onIntroShown()
    }
}
