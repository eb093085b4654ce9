/*
 * Shows a position as a bottom sheet of swipeable share pages, with a switch that controls whether
 * PnL is shown on them. The position argument is passed to the injected view model, whose live
 * state sets the switch and replaces the pager adapter's items through a DiffUtil diff. The switch
 * only pushes its value into the adapter. The share button asks the adapter to share the current
 * page, and the adapter is given onShareButtonClick as its bitmap callback. That callback stops
 * state updates, locks paging, saves the bitmap on a background thread and dismisses the sheet.
 */
package com.zalveria.android.feature.position.share.presentation

import android.app.Dialog
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayoutMediator
import com.zalveria.android.activity.TrackedBindingBottomSheetDialogFragment
import com.zalveria.android.feature.position.domain.model.Position
import com.zalveria.android.util.RequiredArgument
import com.zalveria.android.util.log.Logger
import io.reactivex.schedulers.Schedulers
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import unnamed.PositionInfoViewModel
import unnamed.PositionShareFactory
import unnamed.CardPageTransformer as PositionSharePageTransformer
import unnamed.ChartScreenshotter
import unnamed.ItemDiffCallback2
import unnamed.PositionShareUiModel
import unnamed.PositionSharePagerAdapter
import unnamed.PositionShareSpacingDecoration
import unnamed.RenderConfig
import unnamed.ViewPagerBinding

class PositionShareDialogFragment : TrackedBindingBottomSheetDialogFragment<ViewPagerBinding>() {

    /**
     * newInstance stores this argument through RequiredArgument; the view model injection reads
     * it, so it must be set before viewModel is first used.
     */
    val position: Position by RequiredArgument

    private val viewModel: PositionInfoViewModel by inject { parametersOf(position) }

    private val shareFactory by lazy { PositionShareFactory(this) }

    private val pageBitmaps = HashMap<Int, Bitmap>()

    private lateinit var adapter: PositionSharePagerAdapter

    private val switchListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        adapter.setPnlVisible(isChecked)
    }

    private val stateObserver = Observer<PositionShareUiModel> { resource ->
        binding.switchPnl.setOnCheckedChangeListener(null)
        binding.switchPnl.isChecked = resource.showPnlAmount
        binding.switchPnl.setOnCheckedChangeListener(switchListener)
        // DiffUtil needs both the old and the new list.
        val old = ArrayList(adapter.items)
        // items is cleared and refilled in place, so the copy taken above is the only record of
        // the old list for the diff.
        adapter.items.clear()
        adapter.items.addAll(resource.items)
        DiffUtil.calculateDiff(ItemDiffCallback2(old, adapter.items)).dispatchUpdatesTo(adapter)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = requireContext()
        // The adapter is created here, before onViewCreated attaches it and registers the switch
        // listener and state observer, which both use this lateinit field.
        adapter = PositionSharePagerAdapter(
            RenderConfig(context),
            ::onShareButtonClick
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            // With the collapsed state skipped, dragging the sheet down hides it instead of
            // stopping half open.
            behavior.skipCollapsed = true
        }
    }

    override fun onStart() {
        super.onStart()
        val bottomSheetDialog = dialog as? BottomSheetDialog
        // Forces the sheet fully open each time the fragment starts.
        bottomSheetDialog?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            viewPagerShare.adapter = adapter
            viewPagerShare.offscreenPageLimit = 1
            viewPagerShare.addItemDecoration(PositionShareSpacingDecoration())
            viewPagerShare.setPageTransformer(PositionSharePageTransformer())
            // The empty tab configuration leaves the tabs unlabeled; the mediator only keeps the
            // tab count and selection in step with the pager.
            TabLayoutMediator(tabLayout, viewPagerShare) { _, _ ->
            }.attach()
            switchPnl.setOnCheckedChangeListener(switchListener)
            // Nothing is shared until the visible page has been laid out.
            button.setOnClickListener { adapter.share(viewPagerShare.currentItem) }
        }
        // Observing with viewLifecycleOwner ties updates to the view, so they stop when the view
        // is destroyed.
        viewModel.liveState.observe(viewLifecycleOwner, stateObserver)
    }

    private fun onShareButtonClick(bitmap: Bitmap) {
        // Stops state updates and locks paging so the shared page cannot change while the picture
        // is saved off the main thread; the dialog is dismissed right away.
        viewModel.liveState.removeObserver(stateObserver)
        binding.viewPagerShare.isUserInputEnabled = false
        val screenshotter = shareFactory() as ChartScreenshotter
        // The context and label are captured on the main thread, because dismiss runs right after
        // scheduling and the fragment may be gone by the time the background task runs.
        val context = requireContext()
        // The label is the position id as text; for example, id 42 gives "42".
        val label = position.id.toString()
        Schedulers.computation().scheduleDirect {
            try {
                screenshotter.saveScreenshot(context, bitmap, label)
            } catch (error: Throwable) {
                Logger.e(error, "Exception in launchAsync")
            }
        }
        dismiss()
    }

    companion object {
        /**
         * Index 0 is the position property, and newInstance uses it to store the argument through
         * RequiredArgument.
         */
        @JvmField val properties = arrayOf(PositionShareDialogFragment::position)

        fun newInstance(position: Position) = PositionShareDialogFragment().also {
            RequiredArgument.setValue(it, properties[0], position)
        }
    }
}
