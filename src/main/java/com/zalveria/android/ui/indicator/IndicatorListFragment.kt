/*
 * Shows the user's indicators as a list with a count measured against the plan limit, and opens
 * the add sheet or the edit screen. State comes from the activity-scoped IndicatorLayoutSource.
 * Successful indicator states go to bindState, which swaps the adapter's items by a full refresh
 * or a DiffUtil pass, and limit events open a dialog. The IndicatorAccessPresenter exists only
 * between onViewCreated and onDestroyView, and it reruns the trial check when it reports a result.
 */
package com.zalveria.android.ui.indicator

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalveria.android.R
import com.zalveria.android.activity.BaseBindingFragment
import com.zalveria.android.feature.indicator.domain.entity.IndicatorModel
import com.zalveria.android.feature.indicator.presentation.AddIndicatorBottomSheetDialogFragment
import com.zalveria.android.model.takeIfSuccess
import com.zalveria.android.util.DebouncedOnClickListener
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.extensions.start
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.parameter.parametersOf
import unnamed.FragmentIndicatorsBinding
import unnamed.IndicatorAccessPresenter
import unnamed.IndicatorDiffCallback
import unnamed.IndicatorLayoutSource
import unnamed.IndicatorListAdapter
import unnamed.IndicatorsUiModel

class IndicatorListFragment : BaseBindingFragment<FragmentIndicatorsBinding>() {
    override val analyticsScreen = Analytics.Screen.IndicatorsManagement

    val viewModel by activityViewModel<IndicatorLayoutSource>()
    private lateinit var indicatorsAdapter: IndicatorListAdapter
    private var presenter: IndicatorAccessPresenter? = null
    private var listState: IndicatorsUiModel? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Request code 1 is handled here whatever the result: RESULT_OK closes the host
            // activity. Other codes go to the default handling.
            1 -> {
                if (resultCode == Activity.RESULT_OK) requireActivity().finish()
                return
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment creation rather than per view; the presenter's callback below
        // runs it again.
        viewModel.checkTrial()
    }

    override fun onDestroyView() {
        // Detached and dropped together with the view, because it was built with this view's root;
        // onViewCreated makes a new one.
        presenter?.detach()
        presenter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        indicatorsAdapter = IndicatorListAdapter(binding.recyclerView, this)
        presenter = get<IndicatorAccessPresenter> { parametersOf(requireContext(), this, binding.root) }
        presenter?.let {
            it.callbacks.onResult = { viewModel.checkTrial() }
        }

        // Binds any data already held right away. The observer then binds later success states,
        // and other states leave the list as it is.
        viewModel.indicators.value?.let { state ->
            state.data?.let { bindState(it) }
        }
        viewModel.indicators.observe(viewLifecycleOwner, Observer { rr ->
            rr.takeIfSuccess()?.let { bindState(it) }
        })
        viewModel.events.observe(viewLifecycleOwner, Observer {
            if (it is Event.IndicatorLimitError) {
                // fragmentManager can be null here, and in that case no dialog is shown.
                fragmentManager?.let { fm ->
                    LimitReachedDialogFragment.instance(it.maxCount).show(fm, null)
                }
            }
        })

        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(context)
            adapter = indicatorsAdapter
        }

        binding.fab.setOnClickListener(DebouncedOnClickListener(500L) {
            showIndicatorDetails()
        })

        setHasOptionsMenu(true)
    }

    private fun bindState(rr: IndicatorsUiModel) {
        binding.progressBar.visibility = View.GONE
        listState = rr
        with(indicatorsAdapter) {
            // Copied before items is cleared, because the diff needs the old rows and items is the
            // same list that gets cleared below.
            val oldList = ArrayList(items)
            val newList = rr.indicators
            val limitChanged = rr.limit != limit
            if (limitChanged) {
                limit = rr.limit
            }
            val userPlanChanged = rr.userPlan != userPlan
            if (userPlanChanged) {
                userPlan = rr.userPlan
            }
            // A new limit or plan redraws every row with notifyDataSetChanged; otherwise only the
            // rows the diff finds changed are updated.
            if (limitChanged || userPlanChanged) {
                items.clear()
                items.addAll(newList)
                notifyDataSetChanged()
            } else {
                val diffCallback = IndicatorDiffCallback(oldList, newList)
                items.clear()
                items.addAll(newList)
                // items already holds the new list when the updates are dispatched, so rows being
                // rebound read the new data.
                DiffUtil.calculateDiff(diffCallback).dispatchUpdatesTo(this)
            }
        }

        // The second number is the limit plus the trials with remainingPositive set. For example,
        // 3 indicators, limit 5 and 2 such trials give 3 and 7.
        binding.indicatorsAmount.text = getString(
            R.string.indicators_limit_label,
            rr.indicators.size,
            rr.indicatorTrials.filterValues { it.remainingPositive }.size + rr.limit
        )
    }

    /** The add sheet: the indicators that can be added to the layout. */
    private fun showIndicatorDetails() {
        AddIndicatorBottomSheetDialogFragment().show(parentFragmentManager, null)
    }

    /** The indicator's parameters over the list; back returns to the list. */
    fun showIndicatorEdit(model: IndicatorModel) {
        // indicatorId is set in apply before the fragment is started, because the edit screen
        // reads it in onViewCreated.
        parentFragmentManager.start(IndicatorEditFragment().apply { indicatorId = model.id }) { addToBackStack(null) }
    }
}
