/*
 * Bottom sheet that loads referral details from ReferralViewModel and renders them: a progress
 * indicator while loading, then converted and pending counts plus the link, or a dismissal with an
 * error snackbar on failure. Tapping copy is handed to the view model, and its copiedEvent answers
 * with a confirmation snackbar. The screen reports itself to analytics through currentScreen.
 */
package com.zalveria.android.feature.referral.presentation

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.zalveria.android.R
import com.zalveria.android.activity.TrackedBindingBottomSheetDialogFragment
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Success
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.errorSnack
import com.zalveria.android.util.snack
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.FragmentReferralHubBinding
import unnamed.ReferralViewModel

class ReferralHubBottomSheetDialogFragment : TrackedBindingBottomSheetDialogFragment<FragmentReferralHubBinding>() {

    private val screen = Analytics.Screen.ReferralHub
    private val viewModel by viewModel<ReferralViewModel>()

    override fun currentScreen(): Analytics.Screen = screen

    override fun getTheme() = R.style.BottomSheetDialogDarkTheme

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.copyButton.setOnClickListener {
            viewModel.onCopyClicked()
        }
        // Observed with the view lifecycle, so the snackbar is shown only while the view that
        // binding refers to exists.
        viewModel.copiedEvent.observe(viewLifecycleOwner) {
            binding.root.snack(R.string.settings_faq_text_copied).show()
        }

        // Loading shows the progress alone, the data shows the content, and a failure closes the sheet
        // and tells the error on the activity's content view, which outlives the sheet (LambdaDispatcher5 case 7).
        viewModel.referralData.observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Loading -> {
                    binding.progressInit.isVisible = true
                    binding.content.isVisible = false
                }
                is Success -> {
                    binding.progressInit.isVisible = false
                    binding.content.isVisible = true
                    val data = resource.data
                    // Missing stats count as zero: when stats is null, both counts read "0". A
                    // null link leaves the link text empty.
                    binding.successfulCount.text = (data.stats?.convertedReferrals ?: 0).toString()
                    binding.pendingCount.text = (data.stats?.pendingReferrals ?: 0).toString()
                    binding.referralLinkText.text = data.link ?: ""
                }
                is Failure -> {
                    binding.progressInit.isVisible = false
                    binding.content.isVisible = false
                    dismiss()
                    requireActivity().requireViewById<View>(android.R.id.content).errorSnack(resource.throwable).show()
                }
                else -> Unit
            }
        }

        // Requested only after every observer is attached. It runs on each view creation, so
        // recreating the view fetches the details again.
        viewModel.getReferralDetails()
    }

}
