/*
 * A demo order form that fades between a collapsed toolbar and an expanded form as a slide ratio
 * moves from 0 to 1. It also blends the container background, channel by channel in HSV space,
 * between the background and background_surface colors. Whether it is expanded survives saved
 * state, and single-screen mode forces the fully expanded position. Price selections open the
 * order form on the nearest OrderFormHost. Clicks, chart scrolling and the screen-tracking call go
 * to OrderConstructorViewModel, and its LiveData output is handed to a DispatchLambda.
 */
package com.zalveria.android.feature.order.constructor.demo.presentation

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.zalveria.android.R
import com.zalveria.android.activity.BaseBindingFragment
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.util.RequiredArgument
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.epoxy.PlainEpoxyController
import com.zalveria.android.util.onScrollListener
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import unnamed.DispatchLambda
import unnamed.FragmentOrderConstructorDemoBinding
import unnamed.OrderConstructorViewModel
import unnamed.OrderFormFragment
import unnamed.OrderFormHost
import unnamed.PaywallPresenter
import unnamed.scaleAndShift
import java.math.BigDecimal
import java.util.UUID
import kotlin.math.max

@StabilityInferred(parameters = 0)
class OrderFormDemoFragment : BaseBindingFragment<FragmentOrderConstructorDemoBinding>(), OrderFormFragment {

    companion object

    private val instrumentId: InstrumentId by RequiredArgument
    private val singleScreen: Boolean by RequiredArgument

    private val viewModel by viewModel<OrderConstructorViewModel> {
        parametersOf(instrumentId)
    }

    /**
     * The controller is created in onCreate and attached to the recycler view in each
     * onViewCreated, so it outlives individual views.
     */
    private lateinit var controller: PlainEpoxyController

    private lateinit var paywallPresenter: PaywallPresenter

    /**
     * This flag is changed only by onExpanded, onCollapsed and state restore. It decides the
     * starting slide position when the view is created.
     */
    private var expanded: Boolean = false

    /**
     * These HSV arrays are reused across onSlide calls. The background and surface arrays are
     * filled once in onCreate, and the current array is rewritten on every slide.
     */
    private val currentHsv = floatArrayOf(0f, 0f, 0f)
    private val backgroundHsv = floatArrayOf(0f, 0f, 0f)
    private val surfaceHsv = floatArrayOf(0f, 0f, 0f)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        controller = PlainEpoxyController()

        val backgroundSurfaceColor = ContextCompat.getColor(requireContext(), R.color.background_surface)
        val backgroundColor = ContextCompat.getColor(requireContext(), R.color.background)

        Color.colorToHSV(backgroundSurfaceColor, surfaceHsv)
        Color.colorToHSV(backgroundColor, backgroundHsv)
    }

    override fun onExpanded() {
        expanded = true
    }

    override fun onSlide(ratio: Float) {
        // Returns early when there is no view, because every binding touched below belongs to the
        // view.
        if (view == null) return

        // Worked numbers: the form's alpha equals the ratio. The expanded toolbar shows only in
        // the last quarter: 0 at 0.75, 0.5 at 0.875 and 1 at 1. The collapsed toolbar fades over
        // the first quarter: 1 at 0, 0.5 at 0.125 and 0 at 0.25. max clamps negative results to 0.
        binding.formContent.alpha = max(0f, ratio)
        binding.expandedToolbarLayout.alpha = max(0f, (ratio - 0.75f) * 4f)
        binding.collapsedToolbarLayout.root.alpha = max(0f, 1f - 4 * ratio)

        // Only a ratio of exactly 1f removes the collapsed toolbar from layout. Between 0.25 and
        // just under 1 it stays visible at alpha 0.
        binding.collapsedToolbarLayout.root.visibility = if (ratio == 1f) View.GONE else View.VISIBLE
        // Hue, saturation and value are each computed from the matching background and surface
        // channel and the ratio, then converted back to a single color.
        currentHsv[0] = scaleAndShift(backgroundHsv[0], surfaceHsv[0], ratio, surfaceHsv[0])
        currentHsv[1] = scaleAndShift(backgroundHsv[1], surfaceHsv[1], ratio, surfaceHsv[1])
        currentHsv[2] = scaleAndShift(backgroundHsv[2], surfaceHsv[2], ratio, surfaceHsv[2])
        binding.container.setBackgroundColor(Color.HSVToColor(currentHsv))
    }

    override fun onPriceSelected(uid: UUID, price: BigDecimal) {
        // Nearest parent fragment acting as host, otherwise the activity
        var parent: Fragment? = parentFragment
        // Walks up the parentFragment chain and stops at the first OrderFormHost. Only
        // openOrderForm is called; uid and price are not passed on. If no host is found, nothing
        // happens.
        while (parent != null && parent !is OrderFormHost) {
            parent = parent.parentFragment
        }
        val orderFormHost = parent as? OrderFormHost
            ?: (activity as? OrderFormHost)
        orderFormHost?.openOrderForm()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.collapse.setOnClickListener { viewModel.onCollapseCLicked() }
        binding.close.setOnClickListener { viewModel.onCloseClicked() }

        // A new presenter is obtained for each view, built from the activity, this fragment and
        // the current root view.
        paywallPresenter = get<PaywallPresenter> { parametersOf(requireActivity(), this, binding.root) }

        binding.interceptContainer.setInterceptTouchEvents(true)
        binding.collapsedToolbarLayout.root.setOnClickListener { viewModel.onExpandClicked() }

        binding.layoutPlace.root.visibility = View.VISIBLE

        val recyclerView = binding.recyclerView
        recyclerView.onScrollListener(onScrollRunnable = { viewModel.onChartDragged() })
        recyclerView.setController(controller)

        // The restored flag replaces the default false. Single-screen mode still forces 1f, which
        // hides the collapsed toolbar at once.
        if (savedInstanceState != null) {
            expanded = savedInstanceState.getBoolean("key_is_expanded")
        }
        onSlide(if (expanded || singleScreen) 1f else 0f)

        // In single-screen mode the collapse button is hidden, matching the forced expanded
        // position.
        if (singleScreen) {
            binding.collapse.visibility = View.GONE
        }

        // Observation is tied to the view lifecycle, so it stops when the view is destroyed. Each
        // emitted value goes to a DispatchLambda built with this fragment.
        viewModel.liveData
            .observe(viewLifecycleOwner) { DispatchLambda(this, 9)(it) }
    }

    override fun onCollapsed() {
        expanded = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The key must match the one read in onViewCreated, or the expanded state is lost on
        // recreation.
        outState.putBoolean("key_is_expanded", expanded)
    }

    override fun trackScreen() {
        // Reports the screen as PlaceOrderDemo for this fragment's instrument.
        viewModel.trackScreen(instrumentId, Analytics.Screen.PlaceOrderDemo)
    }
}
