/*
 * Shows a bottom sheet holding a searchable list of indicators, fed by a view model shared with
 * the host activity. Each edit in the search field is pushed into the model's searchSubject, and
 * each emission of available replaces the list's adapter. A popup presenter is resolved from Koin
 * with the activity, this fragment and the anchor view. The sheet is dismissed when that presenter
 * reports a result, when the model sends a close event, or on back press. Cancelling the sheet
 * resets the shared query, and destroying the view detaches the popup.
 */
package com.zalveria.android.feature.indicator.presentation

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.ComponentDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalveria.android.R
import com.zalveria.android.activity.TrackedBindingBottomSheetDialogFragment
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.extensions.addHandler
import com.zalveria.android.util.extensions.afterTextChanged
import com.zalveria.android.util.onScrollListener
import com.zalveria.android.util.recyclerview.ListItemDividerDecoration
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.parameter.parametersOf
import unnamed.DialogBottomSheetListSearchBinding
import unnamed.IndicatorAccessPresenter
import unnamed.IndicatorItem
import unnamed.IndicatorLayoutSource
import unnamed.IndicatorSaveAction
import unnamed.TooltipView

class AddIndicatorBottomSheetDialogFragment : TrackedBindingBottomSheetDialogFragment<DialogBottomSheetListSearchBinding>() {

    override fun currentScreen() = Analytics.Screen.AddIndicator

    /**
     * Scoped to the activity, so the query and close events outlive this sheet, which is why
     * onCancel must clear the query itself.
     */
    val viewModel: IndicatorLayoutSource by activityViewModel()

    @JvmField
    var adapter: IndicatorSaveAction? = null
    private var navigator: TooltipView? = null
    @JvmField
    var popup: IndicatorAccessPresenter? = null
    private val location = IntArray(2)

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // An empty query leaves the shared model unfiltered after a tap outside or a swipe away.
        viewModel.searchSubject.onNext("")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // REQUEST_CHARTS is consumed here whatever its result, and an OK result also finishes the
        // host activity; any other request code falls through to super.
        when (requestCode) {
            REQUEST_CHARTS -> {
                if (resultCode == Activity.RESULT_OK) {
                    requireActivity().finish()
                }
                return
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroyView() {
        // The popup holds this fragment and the anchor view, so it is released with the view;
        // nulling it stops the stale instance from being used.
        popup?.detach()
        popup = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.run {
            dialogList.layoutManager = LinearLayoutManager(requireContext())
            // Header rows of type item_add_indicator_header get no divider.
            dialogList.addItemDecoration(
                ListItemDividerDecoration(
                    context = requireContext(),
                    dividerTypeIds = emptySet(),
                    suppressDividerTypeIds = setOf(R.layout.item_add_indicator_header)
                )
            )

            dialogTitle.visibility = View.VISIBLE
            dialogTitle.text = getString(R.string.add_indicator_title)

            searchIcon.visibility = View.VISIBLE
            searchEdit.visibility = View.VISIBLE
            searchEdit.hint = getString(R.string.search_indicator_hint)

            searchClear.setOnClickListener {
                // Clearing the text also fires afterTextChanged, which pushes the empty query to
                // the model.
                searchEdit.setText("")
            }

            searchEdit.afterTextChanged { text ->
                viewModel.searchSubject.onNext(text)
            }

            // The divider under the header shows while the list is scrolled from its top (LambdaDispatcher case 2).
            dialogList.onScrollListener { recyclerView, _, _ ->
                divider.visibility = if (recyclerView.canScrollVertically(-1)) View.VISIBLE else View.GONE
            }
        }

        // Built once per view, paired with detach in onDestroyView; the parameter order must match
        // the Koin definition.
        popup = get<IndicatorAccessPresenter> {
            parametersOf(
                requireActivity(),
                this@AddIndicatorBottomSheetDialogFragment,
                binding.anchor
            )
        }
        popup?.callbacks?.onResult = { dismiss() }

        // A fresh adapter is built for every emission instead of updating the existing one in
        // place.
        viewModel.available
            .observe(viewLifecycleOwner) { models ->
                binding.dialogList.adapter = IndicatorItemAdapter(this, models.map { IndicatorItem.of(it) })
            }

        viewModel.closeEvent.observe(viewLifecycleOwner) {
            dismiss()
        }

        (dialog as ComponentDialog).onBackPressedDispatcher.addHandler(viewLifecycleOwner) {
            dismiss()
            true
        }
    }

    companion object {
        /**
         * Request code checked in onActivityResult.
         */
        private const val REQUEST_CHARTS = 1
    }
}
