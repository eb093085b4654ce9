/*
 * Observes a Resource from the rewards screens and writes it into their bindings, picking one of
 * three renderers by the kind number given at construction. For kind 6 it draws a single promo
 * event. After each value it waits for the next layout of the view passed as argument, then starts
 * the fragment's postponed enter transition. For kind 25 it blocks touches while a claim runs and
 * reports the outcome in a dialog, and for any other kind it fills the list adapter passed as
 * argument. Each renderer fetches the fragment's binding again on every value rather than keeping
 * it.
 */
package unnamed

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.zalveria.android.R
import com.zalveria.android.feature.reward.presentation.PaywallExpFragment
import com.zalveria.android.feature.reward.presentation.PromoEventFragment
import com.zalveria.android.feature.reward.presentation.PromoEventListFragment
import com.zalveria.android.feature.webview.WebViewActivity
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.util.extensions.glide
import com.zalveria.android.util.extensions.start
import com.zalveria.android.util.hide
import com.zalveria.android.util.setupEmptyListLayout
import com.zalveria.android.util.setupErrorLayout

/**
 * Shows the rewards screens' data: kind 6 one promo event on [PromoEventFragment] ([argument] is
 * its view), kind 25 the claim of its reward, kind 7 the events of [PromoEventListFragment] ([argument] is the list's adapter).
 */
class DataCallback(val kind: Int, val target: Any, val argument: Any) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        // The cast only fixes the type for the renderers below; a null value matches none of their
        // Success, Loading or Failure branches.
        value as Resource<*>?
        when (kind) {
            6 -> {
                // The views are filled before the listener is attached, so the transition starts
                // on a layout that already shows this value.
                showEvent(target as PromoEventFragment, value)
                // OrderFormLayoutChangeListener case 3: the postponed fade starts once the view is laid out again.
                (argument as View).addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(view: View, l: Int, t: Int, r: Int, b: Int, ol: Int, ot: Int, or: Int, ob: Int) {
                        // Removing itself first makes the listener fire once, so later layouts do
                        // not start the transition again; each new value attaches a fresh
                        // listener.
                        view.removeOnLayoutChangeListener(this)
                        target.startPostponedEnterTransition()
                    }
                })
            }
            // Claim results go to their own renderer, which leaves the event's content views
            // untouched.
            25 -> showClaim(target as PromoEventFragment, value)
            else -> showEvents(target as PromoEventListFragment, argument as MultiTypeAdapter, value)
        }
    }

    /**
     * Success fills every section from the PromoEventModel and enables pull-to-refresh; that
     * enabled flag is how later Loading values tell a reload from the first load.
     */
    private fun showEvent(fragment: PromoEventFragment, resource: Resource<*>?) {
        val binding = fragment.requireBinding() as PromoEventBinding2
        when (resource) {
            is Success -> {
                binding.content.isVisible = true
                binding.progress.isVisible = false
                binding.swipeRefresh.isRefreshing = false
                binding.swipeRefresh.isEnabled = true
                val event = resource.data as PromoEventModel
                // A finished event gets the unselected title colour and hides the claim button,
                // whatever its claim status.
                val finished = event.status == PromoEventStatus.Finished
                // A null image URL skips the load, and the view keeps whatever image it already
                // had.
                event.imageUrl?.let { url -> fragment.requireContext().glide { load(url).into(binding.image) } }
                // Each optional text is assigned even when its view is hidden; the description
                // checks only for empty, so a whitespace-only description still shows its title
                // and content.
                binding.time.isVisible = !event.dateLabel.isNullOrBlank()
                binding.time.text = event.dateLabel
                binding.title.text = event.title
                binding.title.setTextColor(if (finished) fragment.textUnselectedColor else fragment.textMainDarkColor)
                binding.reward.isVisible = !event.reward.isNullOrBlank()
                binding.reward.text = event.reward
                binding.descriptionTitle.isVisible = !event.description.isNullOrEmpty()
                binding.descriptionContent.isVisible = !event.description.isNullOrEmpty()
                binding.descriptionContent.text = event.description
                binding.shortDescription.isVisible = !event.shortDescription.isNullOrEmpty()
                binding.shortDescription.text = event.shortDescription
                binding.helpCenter.isVisible = !event.helpCenterUrl.isNullOrBlank()
                // as PromoEventClickListener's help mode: the help center page in the web view
                binding.helpCenter.setOnClickListener {
                    // A null URL returns without starting anything; the view is hidden then
                    // anyway, as it is for a blank one.
                    val url = event.helpCenterUrl ?: return@setOnClickListener
                    fragment.startActivity(
                        Intent(fragment.requireContext(), WebViewActivity::class.java)
                            .putExtra("url", url)
                            .putExtra("mode", WebViewMode.Help),
                    )
                }
                // An event with no conditions has nothing to claim, so the claim section is hidden.
                val claimable = event.conditions.isNotEmpty()
                // The duration needs both a claimable event and a formatted value; an event with
                // no conditions hides it even when a duration exists.
                binding.duration.isVisible = claimable && event.durationFormatted != null
                binding.duration.text = event.durationFormatted
                binding.titleHowTo.isVisible = claimable
                binding.conditions.isVisible = claimable
                binding.buttonHelperText.isVisible = claimable && !event.comment.isNullOrBlank()
                binding.buttonHelperText.text = event.comment
                // The claim button is enabled only while the reward is ready to claim.
                binding.buttonClaim.isVisible = claimable && !finished
                // Only the Claimed status gets the claimed label; every other status shows the
                // claim label, including statuses that leave the button disabled.
                binding.buttonClaim.setText(
                    if (event.userStatus == PromoClaimStatus.Claimed) R.string.reward_claimed else R.string.reward_claim,
                )
                binding.buttonClaim.isEnabled = event.userStatus == PromoClaimStatus.ReadyToClaim
                // Each Success sets a new listener that replaces the previous one.
                binding.buttonClaim.setOnClickListener { fragment.viewModel.claim() }
            }
            is Loading -> {
                // Before the first content the progress shows; a reload keeps the content.
                if (!binding.swipeRefresh.isEnabled) binding.progress.isVisible = true
                // A Loading that carries data keeps the previous content on screen; one without
                // data hides it.
                binding.content.isVisible = resource.data != null
            }
            is Failure -> fragment.parentFragmentManager.start(PromoEventListFragment())
            else -> Unit
        }
    }

    /** Touches are blocked while the claim runs; a claimed reward is told in a dialog. */
    private fun showClaim(fragment: PromoEventFragment, resource: Resource<*>?) {
        val binding = fragment.requireBinding() as PromoEventBinding2
        // Both flags follow the same test, so a Success, Failure or null value hides the progress
        // and unblocks touches before any dialog appears.
        binding.progress.isVisible = resource is Loading
        binding.interceptContainer.interceptTouchEvents = resource is Loading
        // The success dialog uses fixed strings; the failure dialog has no title and shows the
        // throwable's message.
        when (resource) {
            is Success -> AlertDialog.Builder(fragment.requireContext())
                .setTitle(fragment.getString(R.string.reward_claimed))
                .setMessage(fragment.getString(R.string.reward_claimed_description))
                .setPositiveButton(R.string.ok, null)
                .show()
            is Failure -> AlertDialog.Builder(fragment.requireContext())
                .setMessage(resource.throwable.message)
                .setPositiveButton(R.string.ok, null)
                .show()
            else -> Unit
        }
    }

    /**
     * Loading blocks touches until a Success or Failure arrives, and shows the progress only when
     * the adapter has no rows yet, as on the first load; a later reload keeps the rows visible.
     */
    private fun showEvents(fragment: PromoEventListFragment, adapter: MultiTypeAdapter, resource: Resource<*>?) {
        val binding = fragment.requireBinding() as PromoEventListBinding
        when (resource) {
            is Loading -> {
                binding.progress.isVisible = adapter.items.isEmpty()
                binding.layoutEmptyList.hide()
                binding.interceptContainer.interceptTouchEvents = true
            }
            is Success -> {
                binding.progress.isVisible = false
                binding.swipeRefresh.isRefreshing = false
                binding.swipeRefresh.isEnabled = true
                binding.interceptContainer.interceptTouchEvents = false
                binding.layoutEmptyList.hide()
                val data = resource.data as PromoEventListModel
                // The user's paywall experiment is shown as an active event in front of the others.
                val events = if (data.experiment != null) {
                    // The experiment becomes a made-up first row: the paywall promo id, Active
                    // statuses, texts from string resources and no conditions. An experiment plus
                    // three events gives four rows, with the made-up one at index 0.
                    listOf(
                        PromoEventModel(
                            PaywallExpFragment.PROMO_ID, null, PromoEventStatus.Active, PromoClaimStatus.Active,
                            fragment.getString(R.string.reward_pro_trader_title), null,
                            fragment.getString(R.string.reward_pro_trader_desc), null, null,
                            fragment.getString(R.string.reward_status_active), null,
                            fragment.getString(R.string.reward_pro_trader_chip_reward), null, null, emptyList(), null,
                        ),
                    ) + data.promoEvents
                } else {
                    data.promoEvents
                }
                // The adapter gets the merged list before the empty check, so an empty result also
                // clears any earlier rows.
                adapter.setItems(events)
                // The list is empty only when there is neither an experiment nor any events, since
                // the experiment row counts otherwise.
                if (events.isEmpty()) {
                    binding.layoutEmptyList.setupEmptyListLayout(
                        R.drawable.ic_reward,
                        R.string.empty_promo_event_title,
                        R.string.empty_promo_event_subtitle,
                    )
                }
            }
            is Failure -> {
                // Failure returns to the same idle state as Success (no progress, refresh enabled,
                // touches unblocked), so the list can be refreshed again from the error layout.
                binding.progress.isVisible = false
                binding.swipeRefresh.isRefreshing = false
                binding.swipeRefresh.isEnabled = true
                binding.interceptContainer.interceptTouchEvents = false
                binding.layoutEmptyList.setupErrorLayout(R.drawable.ic_reward, R.string.error_promo_event_title, resource.throwable.message)
                // the list is cleared so the error layout is not covered by stale rows
                adapter.setItems(emptyList())
            }
            else -> Unit
        }
    }
}
