/*
 * An onboarding step that lists alert rows, lets the user create an alert with the Next button,
 * and then asks for the notification permission. A MultiTypeAdapter using DiffUtil shows three
 * shimmer placeholders until alertsLiveData delivers rows. refreshEvents drives both the progress
 * bar and the permission request. The view model is taken from the fragment's Koin scope in
 * onViewCreated and the permission helper is built in onCreate, so neither may be used before
 * those points. skip reports the page as done with no extra pages skipped.
 */
package com.zalveria.android.feature.onboarding.presentation

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Success
import com.zalveria.android.R
import com.zalveria.android.activity.BaseBindingFragment
import com.zalveria.android.util.PermissionHelperImpl
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.onScrollListener
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.scope.fragmentScope
import org.koin.core.scope.Scope
import unnamed.AlertParams
import unnamed.AlertsViewModel
import unnamed.DiffStrategy
import unnamed.FragmentCallback
import unnamed.FragmentRefresher
import unnamed.FunctionObserver
import unnamed.InstrumentItemBinder
import unnamed.ListItemBinding
import unnamed.MultiTypeAdapter
import unnamed.OnboardingListBinding
import unnamed.ShimmerItemModel
import unnamed.TabSelectionListener

class OnboardingAlertFragment :
    BaseBindingFragment<OnboardingListBinding>(),
    AndroidScopeComponent,
    FragmentRefresher
{

    // Assigned in onViewCreated, and being lateinit, reading it earlier throws.
    lateinit var viewModel: AlertsViewModel
    lateinit var permissionHelper: PermissionHelperImpl

    override val analyticsScreen: Analytics.Screen? = Analytics.Screen.OnboardingStepAlert

    override val scope: Scope by fragmentScope()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built in onCreate, where requireContext() already works. The permission request after a
        // successful alert depends on it.
        permissionHelper = PermissionHelperImpl(this, requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel = scope.get()

        binding.header.setText(R.string.onboarding_alert_header)
        binding.text.setText(R.string.onboarding_alert_text)
        with(binding.buttonNext) {
            setText(R.string.onboarding_enable_notifications)
        }

        with(binding.recyclerView) {
            // The divider shows while there are more rows below.
            onScrollListener(onScrolled = { recyclerView, _, _ ->
                binding.divider.visibility = if (recyclerView.canScrollVertically(1)) View.VISIBLE else View.GONE
            })
        }
        // The up, down and hint colours are resolved once and passed to the row binder for every
        // alert row.
        val up = ContextCompat.getColor(requireContext(), R.color.text_bid)
        val down = ContextCompat.getColor(requireContext(), R.color.text_ask)
        val hint = ContextCompat.getColor(requireContext(), R.color.text_main_dark)
        val adapter = MultiTypeAdapter(diffStrategy = DiffStrategy.DIFF_UTIL).apply {
            map<AlertParams, ListItemBinding> {
                bind(InstrumentItemBinder(up, down, hint, this@OnboardingAlertFragment, 0))
                // Rows count as the same item when instrumentId matches, and as unchanged only
                // when they are equal in full, so DiffUtil can update a changed row in place.
                itemsTheSame { old, new -> old.instrumentId == new.instrumentId }
                contentsTheSame { old, new -> old == new }
            }
            map<ShimmerItemModel, ListItemBinding> {
                bind { _, _ -> }
                // Placeholder rows always compare equal, so submitting them again changes nothing.
                itemsTheSame { _, _ -> true }
                contentsTheSame { _, _ -> true }
            }
        }
        binding.recyclerView.adapter = adapter
        // Three placeholder rows show until the first alert list arrives and replaces them.
        adapter.submitList(List(3) { ShimmerItemModel })
        // With no item animator, swapping placeholders for real rows runs without change
        // animations.
        binding.recyclerView.itemAnimator = null

        viewModel.alertsLiveData
            .observe(viewLifecycleOwner, FunctionObserver({ adapter.submitList(it as List<Any>) }, 23))
        viewModel.refreshEvents
            .observe(viewLifecycleOwner, FunctionObserver({ result ->
                // Once the alert is made, the page asks for the notification permission that the
                // alert needs; either answer is the page done.
                binding.progressBar.visibility = if (result is Loading<*>) View.VISIBLE else View.INVISIBLE
                // Only Success starts the request; any other result only updates the progress bar.
                if (result is Success<*>) {
                    permissionHelper.withNotificationPermission(
                        analyticsScreen!!,
                        false,
                        FragmentCallback(this, 2),
                        FragmentCallback(this, 3),
                    )
                }
            }, 23))

        with(binding.buttonNext) {
            // Each tap asks the view model to create an alert, and the outcome comes back through
            // refreshEvents above.
            setOnClickListener { viewModel.createAlert() }
        }
    }

    override fun skip() {
        // The skip is logged before the page is reported. Page 0 means
        // OnboardingActivity.onPageDone moves on by exactly one page.
        analyticsHandler.onOnboardingPageSkipped(analyticsScreen!!)

        // Notify the closest parent fragment, or else the activity, that handles page completion
        (generateSequence(parentFragment) { it.parentFragment }.find { it is TabSelectionListener } as? TabSelectionListener
            ?: activity as? TabSelectionListener)
            ?.onPageDone(0)
    }

}
