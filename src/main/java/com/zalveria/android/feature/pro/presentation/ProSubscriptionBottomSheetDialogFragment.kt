/*
 * Shows the pro subscription offer as a bottom sheet: it styles the title, links the tab strip to
 * the pager, gives the list a vertical layout and makes the terms links clickable but not
 * underlined. The view model's model stream drives later state. Each Resource it emits stores any
 * data as the current product group. A message on it shows an error snackbar, and that snackbar's
 * action asks the billing helper to restore.
 */
package com.zalveria.android.feature.pro.presentation

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.text.style.URLSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.text.inSpans
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.zalveria.android.R
import com.zalveria.android.activity.TrackedBindingBottomSheetDialogFragment
import com.zalveria.android.feature.pro.domain.entity.ProBenefit
import com.zalveria.android.feature.pro.domain.entity.ProProductGroupModel
import com.zalveria.android.model.Resource
import com.zalveria.android.util.NullableArgument
import com.zalveria.android.util.callback
import com.zalveria.android.util.errorSnack
import com.zalveria.android.util.expand
import com.zalveria.android.util.analytics.Analytics
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.ProSubscriptionBottomSheetBinding
import unnamed.ProSubscriptionViewModel
import unnamed.SecureLinkMovementMethod
import unnamed.annotateLinksForAnalytics

class ProSubscriptionBottomSheetDialogFragment : TrackedBindingBottomSheetDialogFragment<ProSubscriptionBottomSheetBinding>() {

    override val screen: Analytics.Screen = Analytics.Screen.Purchases
    private val viewModel by viewModel<ProSubscriptionViewModel>()
    private val helper by inject<PurchaseBillingHelper>()
    /**
     * Delegated to NullableArgument, so it may be null.
     */
    private var highlightBenefit: ProBenefit? by NullableArgument
    /**
     * Kept so that showError can see whether an error snackbar is still visible or waiting.
     */
    private var currentSnackbar: Snackbar? = null

    private var checkIcon: Drawable? = null
    private var proProductGroup: ProProductGroupModel? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val accent = ContextCompat.getColor(requireContext(), R.color.accent)
        // Builds "ZALVERIA PRO" with only "TRADER" drawn in the accent colour; the spans cover
        // just the text appended inside the block.
        binding.proTitle.text = SpannableStringBuilder()
            .append("TAB")
            .inSpans(ForegroundColorSpan(accent)) {
                append("TRADER")
            }
            .append(" PRO")

        checkIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_action_check)
        // Observing with the view lifecycle stops updates once the view is gone, which matters
        // because showError reaches into the binding.
        viewModel.model.observe(viewLifecycleOwner, ::onProSubscriptionModelUpdate)

        // The tabs follow the pages of whatever adapter the pager holds.
        binding.tabLayout.setupWithViewPager(binding.pager)

        binding.recycler.layoutManager = LinearLayoutManager(requireContext())

        binding.textTerms.run {
            // The terms string gets the terms and privacy URLs in its placeholders before its
            // links are annotated.
            text = getString(
                R.string.subscription_pro_terms,
                getString(R.string.terms_url),
                getString(R.string.privacy_url)
            ).annotateLinksForAnalytics()
            movementMethod = SecureLinkMovementMethod().apply {
                callback(this@run.toClick())
            }
            // Links stay clickable but are drawn without underline
            text = (text as Spannable).apply {
                getSpans(0, length, URLSpan::class.java)
                    .forEach {
                        // Each URLSpan gets a matching span over the same start and end, with
                        // flags 0, and that span switches underlining off when drawn.
                        setSpan(
                            object : UnderlineSpan() {
                                override fun updateDrawState(tp: TextPaint) {
                                    tp.isUnderlineText = false
                                }
                            },
                            getSpanStart(it),
                            getSpanEnd(it),
                            0
                        )
                    }
            }
        }
    }

    override fun expandDialog(dialog: BottomSheetDialog) {
        dialog.expand()
    }

    /**
     * Data and message are handled separately. A resource with both updates the group and also
     * shows the error, and a resource with null data keeps the previous group.
     */
    private fun onProSubscriptionModelUpdate(resource: Resource<ProProductGroupModel>) {
        resource.data?.let { proProductGroup = it }
        resource.message?.let { showError(it) }
    }

    private fun showError(message: String) {
        // A null snackbar also passes this check, so the first error shows. Errors that arrive
        // while one is shown or queued are dropped, not stacked.
        if (currentSnackbar?.isShownOrQueued != true) {
            currentSnackbar = binding.logo.errorSnack(message).callback {
                when (it) {
                    // Only a dismissal through the action button triggers restore. Timeouts and
                    // swipes do nothing.
                    Snackbar.Callback.DISMISS_EVENT_ACTION -> {
                        helper.restore()
                    }
                }
            }.also(Snackbar::show)
        }
    }

    companion object
}
