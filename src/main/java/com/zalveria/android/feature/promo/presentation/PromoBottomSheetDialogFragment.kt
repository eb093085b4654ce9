/*
 * Shows a promo as a bottom sheet built from the PromoModel in its arguments. onViewCreated fills
 * in the image, title and action button, then appends summary rows or a tabbed carousel pager to
 * layoutPromo, depending on the body type. expandDialog expands the sheet, reports the promo as
 * shown to the view model and raises MainActivity's promo count. On dismissal, unless the action
 * button set suppressDismiss, the sheet queues MainActivity's showNextPromo a short delay later.
 */
package com.zalveria.android.feature.promo.presentation

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import com.zalveria.android.R
import com.zalveria.android.activity.TrackedBindingBottomSheetDialogFragment
import com.zalveria.android.feature.promo.data.entity.PromoContent
import com.zalveria.android.feature.promo.data.entity.PromoModel
import com.zalveria.android.ui.main.MainActivity
import com.zalveria.android.util.RequiredArgument
import com.zalveria.android.util.expand
import com.zalveria.android.util.getBottomSheetMaxWidth
import com.zalveria.android.util.extensions.glide
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.RoundedOutlineProvider
import unnamed.OnboardingViewModel
import unnamed.PromoBottomSheetBinding
import unnamed.PromoCarouselAdapter
import unnamed.PromoDialogHost

class PromoBottomSheetDialogFragment : TrackedBindingBottomSheetDialogFragment<PromoBottomSheetBinding>() {
    companion object {
        /**
         * The model travels in the arguments bundle under the key "promoModel".
         */
        fun newInstance(promoModel: PromoModel) = PromoBottomSheetDialogFragment().apply {
            arguments = bundleOf("promoModel" to promoModel)
        }
    }

    private val promoModel: PromoModel by RequiredArgument
    private val viewModel by viewModel<OnboardingViewModel>()
    private var maxWidth: Int? = null
    /**
     * Set by the action button so that onDismiss skips scheduling showNextPromo.
     */
    var suppressDismiss = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A resource value of -1 becomes null, and the image width is then left uncapped.
        maxWidth = resources.getBottomSheetMaxWidth().takeIf { it != -1 }

        with(binding) {
            val promoContent = promoModel.content

            // It only sets suppressDismiss, so the dismiss() that follows in the click listener
            // does not queue the next promo.
            val onActionClicked: (PromoContent) -> Unit = {
                suppressDismiss = true
            }

            // With an image URL, the image is shown and its width is capped when maxWidth is set;
            // its corners are clipped to the sheet radius and the expand icon is hidden. Without
            // one, only the expand icon shows.
            if (promoContent.platformUrl != null) {
                maxWidth?.let {
                    image.updateLayoutParams { width = it }
                }
                image.context.glide {
                    load(promoContent.platformUrl).into(binding.image)
                }
                image.outlineProvider = RoundedOutlineProvider(resources.getDimension(R.dimen.bottom_sheet_corner_radius))
                image.clipToOutline = true
                image.isVisible = true
                expandIcon.isGone = true
            } else {
                expandIcon.isVisible = true
            }

            // A null or blank title hides the view, but its text is still assigned.
            textTitle.isGone = promoContent.title.isNullOrBlank()
            textTitle.text = promoContent.title
            btnAction.text = promoContent.action
            btnAction.setOnClickListener {
                onActionClicked(promoContent)
                // The promo's link opens only while the sheet is attached, since startActivity needs a host.
                if (isAdded) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(promoContent.url)))
                }
                // dismiss() runs whether or not the link opened.
                dismiss()
            }

            val inflater = LayoutInflater.from(requireContext())
            // A body of neither type leaves layoutPromo unchanged.
            when (val promoBody = promoContent.body) {
                is PromoContent.PromoBody.PromoSummary -> {
                    header.also {
                        it.isGone = promoBody.header.isNullOrBlank()
                        it.text = promoBody.header
                    }

                    // Each string becomes one row, added in list order, so an empty list adds
                    // none. Inflating with attachToRoot false still applies layoutPromo's layout
                    // params before the manual addView.
                    promoBody.items.forEach {
                        inflater.inflate(R.layout.layout_promo_summary_item, layoutPromo, false).apply {
                            requireViewById<TextView>(R.id.text).text = it
                            layoutPromo.addView(this)
                        }
                    }

                    footer.also {
                        it.isGone = promoBody.footer.isNullOrBlank()
                        it.text = promoBody.footer
                    }
                }
                is PromoContent.PromoBody.PromoCarousel -> {
                    with(promoBody) {
                        layoutPromo.apply {
                            inflater.inflate(R.layout.layout_promo_pager, this, false).apply {
                                addView(this)

                                val pager = requireViewById<ViewPager>(R.id.pager)
                                requireViewById<TabLayout>(R.id.tab_layout).setupWithViewPager(pager)
                                // The offscreen limit equals the item count, so every page stays
                                // created; with 3 items the limit is 3. An empty list falls back
                                // to ViewPager's minimum of 1.
                                pager.offscreenPageLimit = items.size
                                pager.adapter = PromoCarouselAdapter(items, this@PromoBottomSheetDialogFragment)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun expandDialog(dialog: BottomSheetDialog) {
        with(dialog) {
            expand()
            // After this, a touch outside no longer cancels the sheet.
            setCanceledOnTouchOutside(false)

            viewModel.onPromoShown(promoModel)
        }

        // Looks up the dialog host among the parent fragments, falling back to the activity
        var parent: Fragment? = parentFragment
        // For example, if the sheet's parent is fragment A and A sits inside host fragment B,
        // parent moves from A to B and stops at B.
        while (parent != null && parent !is PromoDialogHost) {
            parent = parent.parentFragment
        }
        // If a parent fragment is the host, the cast to MainActivity fails and no count is kept,
        // even when the activity is MainActivity.
        val host = parent as? PromoDialogHost ?: activity as? PromoDialogHost
        // promoDialogCount is only incremented when the host found is MainActivity.
        if (host != null) {
            (host as? MainActivity)?.let { it.promoDialogCount++ }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Dismissals that don't come from the action button leave this false and queue the next
        // promo.
        if (!suppressDismiss) {
            // Looks up the dialog host among the parent fragments, falling back to the activity
            var parent: Fragment? = parentFragment
            while (parent != null && parent !is PromoDialogHost) {
                parent = parent.parentFragment
            }
            // The host is looked up again here rather than stored. showNextPromo is posted to the
            // main looper 250 ms later, and only when the resolved host is MainActivity.
            val host = parent as? PromoDialogHost ?: activity as? PromoDialogHost
            (host as? MainActivity)
                ?.run { Handler(Looper.getMainLooper()).postDelayed(::showNextPromo, 250) }
        }
    }
}
