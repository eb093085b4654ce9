package com.zalveria.android.feature.position.share.presentation

import android.app.Dialog
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayoutMediator
import com.zalveria.android.activity.TrackedBindingBottomSheetDialogFragment
import com.zalveria.android.feature.position.domain.model.Position
import com.zalveria.android.util.RequiredArgument
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import unnamed.PositionInfoViewModel
import unnamed.PositionShareFactory
import unnamed.PositionSharePageTransformer
import unnamed.PositionSharePagerAdapter
import unnamed.PositionShareSpacingDecoration
import unnamed.RenderConfig
import unnamed.ViewPagerBinding

/**
 * Bottom sheet that pages through share previews of one position and renders each page as a bitmap
 * for sharing.
 */
class PositionShareDialogFragment : TrackedBindingBottomSheetDialogFragment<ViewPagerBinding>() {

    private val position: Position by RequiredArgument

    /**
     * The view model is built from the fragment argument, so the argument must exist before the
     * view model is first used.
     */
    private val viewModel: PositionInfoViewModel by inject { parametersOf(position) }

    private val shareFactory by lazy { PositionShareFactory(this) }

    /**
     * Bitmaps are keyed by page index.
     */
    private val pageBitmaps = HashMap<Int, Bitmap>()

    private lateinit var adapter: PositionSharePagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = requireContext()
        // The adapter is created in onCreate, not onViewCreated, so it survives view recreation
        // and toggled PnL state stays in the same instance.
        adapter = PositionSharePagerAdapter(
            RenderConfig(context),
            ::onShareButtonClick
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // skipCollapsed makes dismissing go straight to hidden, with no half-height stop.
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            behavior.skipCollapsed = true
        }
    }

    override fun onStart() {
        super.onStart()
        val bottomSheetDialog = dialog as? BottomSheetDialog
        // The sheet is forced to expanded on every start, because a dialog may open collapsed.
        bottomSheetDialog?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            viewPagerShare.adapter = adapter
            // One page on each side stays bound, so neighbouring previews are ready for the
            // transformer while swiping.
            viewPagerShare.offscreenPageLimit = 1
            viewPagerShare.addItemDecoration(PositionShareSpacingDecoration())
            viewPagerShare.setPageTransformer(PositionSharePageTransformer())
            // The tabs only act as page indicators, so no tab text or icon is set.
            TabLayoutMediator(tabLayout, viewPagerShare) { _, _ ->
            }.attach()
            switchPnl.setOnCheckedChangeListener { _, isChecked ->
                adapter.setPnlVisible(isChecked)
            }
            button.setOnClickListener { }
        }
        viewModel.liveState.observe(viewLifecycleOwner) { resource ->

        }
    }

    private fun onShareButtonClick(bitmap: Bitmap) {

    }

    companion object
}
