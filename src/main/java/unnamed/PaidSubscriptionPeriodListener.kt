/*
 * Maps the monthly and yearly toggle buttons of the paid-subscription screen to billing periods on
 * the fragment's view model.
 */
package unnamed

import com.google.android.material.button.MaterialButtonToggleGroup
import com.zalveria.android.R
import com.zalveria.android.feature.pro.presentation.PaidSubscriptionFragment

class PaidSubscriptionPeriodListener(val fragment: PaidSubscriptionFragment) :
    MaterialButtonToggleGroup.OnButtonCheckedListener {
    override fun onButtonChecked(group: MaterialButtonToggleGroup, checkedId: Int, isChecked: Boolean) {
        // Only checks are acted on; unchecking a button sends nothing, so each selection sets the
        // period once.
        if (isChecked) {
            // Button ids other than monthly and yearly are ignored.
            when (checkedId) {
                R.id.monthly -> {
                    fragment.viewModel.setBillingPeriod(BillingPeriod.Month)
                }
                R.id.yearly -> {
                    fragment.viewModel.setBillingPeriod(BillingPeriod.Year)
                }
            }
        }
    }
}
