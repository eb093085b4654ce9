/*
 * Shows the paid subscription screen: a list of offers, an upgrade button, a terms text with links
 * and a help menu item. Each view model state with data goes to onProSubscriptionModelUpdate,
 * which stores the help URL, re-runs the menu preparation and hands the offers to the adapter,
 * whose mapper draws each row through bindOffer. Tapping a row either opens the purchase URL for
 * an offer already bought or asks the view model to select it. The upgrade button calls buy, and
 * each product the view model emits is passed back to launchBillingFlow. Colors are read in
 * onCreate, before any row is bound, and the toolbar elevation and bottom divider follow the
 * scroll position.
 */
package com.zalveria.android.feature.pro.presentation

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.TextPaint
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.core.text.strikeThrough
import androidx.core.view.MenuProvider
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.zalveria.android.R
import com.zalveria.android.activity.BaseBindingFragment
import com.zalveria.android.feature.webview.WebViewActivity
import com.zalveria.android.model.Resource
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.dpToPx
import com.zalveria.android.util.extensions.requireAppCompatActivity
import com.zalveria.android.util.extensions.requireSupportActionBar
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.BindingMapper
import unnamed.CustomTabLauncher
import unnamed.DiffStrategy
import unnamed.LinkMovementHandler
import unnamed.MultiTypeAdapter
import unnamed.OfferItemBinding
import unnamed.OfferUiModel
import unnamed.PaidSubscriptionBinding
import unnamed.PaidSubscriptionPeriodListener
import unnamed.ProSubscriptionModel
import unnamed.ProViewModel
import unnamed.UserStatus
import unnamed.WebViewMode

/**
 * Acts as its own MenuProvider, so the menu callbacks below run only while the view lifecycle is
 * at least STARTED (see onViewCreated).
 */
class PaidSubscriptionFragment : BaseBindingFragment<PaidSubscriptionBinding>(),
    MenuProvider {

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_subscriptions, menu)
        // Kept so onProSubscriptionModelUpdate can re-run onPrepareMenu when a help URL arrives;
        // until this runs, menu is null and that step is skipped.
        this.menu = menu
    }

    override fun onPrepareMenu(menu: Menu) {
        menu.findItem(R.id.help)?.apply {
            // Hidden while helpUrl is null, empty or blank, as it is before the first state with
            // data, so the item only shows once a URL is known.
            isVisible = !helpUrl.isNullOrBlank()
        }
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == R.id.help) {
            val context = requireContext()
            val intent = Intent(context, WebViewActivity::class.java)
            // Sends the helpUrl stored by the last state update; the item is only visible while
            // that value is not blank.
            intent.putExtra("url", helpUrl)
            intent.putExtra("mode", WebViewMode.Help)
            context.startActivity(intent)
            return true
        }
        // Returning false lets other menu handlers process any other item.
        return false
    }

    internal val viewModel: ProViewModel by viewModel()

    private val analytics: Analytics by inject()

    override val screen = Analytics.Screen.Purchases

    private lateinit var snackbar: Snackbar

    /**
     * Resolved once in onCreate and reused on every bind and scroll; each holds 0 until then.
     */
    private var accentColor = 0
    private var whiteColor = 0
    private var unselectedTextColor = 0
    private var scrollElevation = 0f
    /**
     * Built in onViewCreated; onProSubscriptionModelUpdate feeds it through a safe call.
     */
    private var adapter: MultiTypeAdapter? = null
    private var menu: Menu? = null
    /**
     * Set from each state with data; controls both the help item's visibility and the URL it
     * opens.
     */
    private var helpUrl: String? = null

    /**
     * Created with the fragment and registered as the check listener of timeGroup in
     * onViewCreated.
     */
    private val timeGroupListener = PaidSubscriptionPeriodListener(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        accentColor = ContextCompat.getColor(requireContext(), R.color.accent)
        whiteColor = ContextCompat.getColor(requireContext(), R.color.white)
        unselectedTextColor = ContextCompat.getColor(requireContext(), R.color.text_unselected)
        // 4 dp converted to pixels for this context, used as the toolbar elevation once content is
        // scrolled away from the top.
        scrollElevation = 4f.dpToPx(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Ties the menu provider to the view lifecycle, so it is removed when the view is
        // destroyed and is active only from STARTED on.
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.STARTED)

        // The toolbar must become the support action bar before requireSupportActionBar below can
        // configure it.
        requireAppCompatActivity()
            .setSupportActionBar(binding.toolbar)

        requireSupportActionBar().apply {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
            // Up shows a clear icon instead of the default arrow, and no title is drawn.
            setHomeAsUpIndicator(R.drawable.ic_clear)
        }

        binding.timeGroup.addOnButtonCheckedListener(timeGroupListener)
        // Holds only OfferUiModel rows; each row is drawn by bindOffer and then given its click
        // handler.
        adapter = MultiTypeAdapter(hasStableIds = true, diffStrategy = DiffStrategy.DIFF_UTIL).apply {
            val offerMapper = BindingMapper<OfferItemBinding, OfferUiModel>(OfferItemBinding::class.java)
            offerMapper.bindAction { itemBinding: OfferItemBinding, offer: OfferUiModel ->
                bindOffer(itemBinding, offer)
                itemBinding.root.setOnClickListener {
                    // A bought offer opens the purchase_url string, formatted with the product id
                    // and this app's package name, in whatever app handles ACTION_VIEW; any other
                    // offer goes to the view model as a selection.
                    if (offer.isPurchased) {
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(getString(R.string.purchase_url, offer.productId, requireContext().packageName))
                            )
                        )
                    } else {
                        // Selection goes through the view model rather than the row itself;
                        // bindOffer draws it from item.isSelected.
                        viewModel.selectOffer(offer)
                    }
                }
            }
            register(OfferUiModel::class.java, offerMapper)
        }

        binding.recycler.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@PaidSubscriptionFragment.adapter
            // With no item animator, rows change without the default animation when the list is
            // replaced.
            itemAnimator = null
        }

        // Sets the initial divider state before any scroll; -1 asks for room to scroll up and 1
        // for room to scroll down.
        binding.topDivider.isVisible = binding.scrollView.canScrollVertically(-1)
        binding.bottomDivider.isVisible = binding.scrollView.canScrollVertically(1)

        // Every scroll change recomputes the toolbar elevation and the bottom divider through
        // updateScrollDividers.
        binding.scrollView.setOnScrollChangeListener { _, _, _, _, _ -> updateScrollDividers() }
        binding.buttonUpgrade.setOnClickListener { viewModel.buy(requireActivity()) }

        // Any promo emission closes the whole activity, whatever its value.
        viewModel.promoLiveData.observe(viewLifecycleOwner) {
            requireActivity().finish()
        }

        // Each product the view model emits is sent straight back to it, together with the current
        // activity, to start billing.
        viewModel.productsLiveData.observe(viewLifecycleOwner) { product ->
            viewModel.launchBillingFlow(requireActivity(), product)
        }
        // Each message replaces the stored snackbar with a new long one shown on the root view.
        viewModel.messagesLiveData.observe(viewLifecycleOwner) { message ->
            snackbar = Snackbar.make(binding.root, message, Snackbar.LENGTH_LONG).also { it.show() }
        }
        // Registered after the adapter exists, so each state can be handed to it at once.
        viewModel.state.observe(viewLifecycleOwner, ::onProSubscriptionModelUpdate)

        binding.textTerms.apply {
            // The terms string is formatted with the terms and privacy URLs, then parsed as
            // legacy-mode HTML so any anchors in it become URLSpans.
            text = HtmlCompat.fromHtml(
                getString(
                    R.string.subscription_pro_terms,
                    getString(R.string.terms_url),
                    getString(R.string.privacy_url)
                ),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
            // Setting a movement method makes the TextView keep its text as a Spannable, which the
            // cast below relies on; link taps go to CustomTabLauncher.
            movementMethod = LinkMovementHandler().apply { setClickListener(CustomTabLauncher) }
            // Links stay clickable but are drawn without an underline
            val spannable = text as Spannable
            // Puts a non-underlining UnderlineSpan over the exact range of each URLSpan, leaving
            // the URLSpan itself in place.
            spannable.getSpans(0, spannable.length, URLSpan::class.java).forEach { span ->
                spannable.setSpan(
                    object : UnderlineSpan() {
                        override fun updateDrawState(tp: TextPaint) {
                            tp.isUnderlineText = false
                        }
                    },
                    spannable.getSpanStart(span),
                    spannable.getSpanEnd(span),
                    0
                )
            }
            // Assigns the changed spannable back so the view shows the new spans.
            text = spannable
        }
    }

    private fun onProSubscriptionModelUpdate(resource: Resource<ProSubscriptionModel>) {
        // A resource with no data is ignored and leaves the help URL, menu and list as they were.
        val model = resource.data ?: return
        helpUrl = model.helpUrl
        // Re-applies the help item's visibility at once, since the menu may already be showing.
        menu?.let(::onPrepareMenu)
        // Replaces the whole offer list; each row is drawn by bindOffer through the mapper set up
        // in onViewCreated.
        adapter?.items = model.offers
    }

    /**
     * An offer's row (SwitchedFunction2 case 11): the plan's badge; a bought offer shows its purchase
     * state and date, any other its phases, the first after the struck-through original price, and
     * the trial; the card is checked and outlined by its selection.
     */
    private fun bindOffer(binding: OfferItemBinding, item: OfferUiModel) = with(binding) {
        // Ultra and ProLite have their own badges; every other plan shows the Pro badge.
        plan.setImageResource(
            when (item.plan) {
                UserStatus.Ultra -> R.drawable.badge_ultra
                UserStatus.ProLite -> R.drawable.badge_pro_lite
                else -> R.drawable.badge_pro
            }
        )
        // The bought offer shows only the texts that exist; the other fields keep what the view holds.
        if (item.isPurchased) {
            item.purchaseStateRes?.let {
                phase1.isVisible = true
                phase1.text = getString(it)
            }
            item.purchaseDate?.let {
                phase2.isVisible = true
                phase2.text = it
            }
        } else {
            phase1.isVisible = true
            // phase1 is always shown here; when an original price exists it is put in front, white
            // and struck through, e.g. original "9.99" and phase1 "4.99/month" give "9.99
            // 4.99/month" with only "9.99" struck.
            var result: CharSequence = item.phase1.getString(requireContext())
            item.originalPrice?.let {
                result = buildSpannedString {
                    color(whiteColor) { strikeThrough { append(it) } }
                    append(" ")
                    append(result)
                }
            }
            phase1.text = result
            phase2.isVisible = item.phase2 != null
            phase2.text = item.phase2?.getString(requireContext())
            phase3.isVisible = item.phase3 != null
            phase3.text = item.phase3?.getString(requireContext())
            trialComment.isVisible = item.trialPeriod != null
            // Formatted even when trialPeriod is null, but in that case the view is hidden.
            trialComment.text = getString(R.string.subscription_trial_comment, item.trialPeriod)
        }
        // The enabled state comes from the model regardless of purchase or selection.
        card.isEnabled = item.isEnabled
        // The bought offer gets no check icon and a white stroke, whatever its selection.
        if (item.isPurchased) {
            checkIcon.setImageDrawable(null)
            card.strokeColor = whiteColor
        } else if (item.isSelected) {
            checkIcon.setImageResource(R.drawable.circle_border_filled)
            card.strokeColor = accentColor
        } else {
            checkIcon.setImageResource(R.drawable.circle_border)
            card.strokeColor = ContextCompat.getColor(requireContext(), R.color.brand_gray_3)
        }
    }

    /**
     * The toolbar is raised by scrollElevation whenever content can scroll up, meaning the view
     * has left the top, and the bottom divider shows while more content lies below.
     */
    private fun updateScrollDividers() {
        binding.toolbar.elevation =
            if (binding.scrollView.canScrollVertically(-1)) scrollElevation else 0f
        binding.bottomDivider.isVisible = binding.scrollView.canScrollVertically(1)
    }
}
