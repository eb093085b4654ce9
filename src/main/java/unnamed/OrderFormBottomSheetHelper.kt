package unnamed

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zalveria.android.R
import com.zalveria.android.feature.instrument.presentation.InstrumentTabActivity
import com.zalveria.android.feature.order.constructor.v3.presentation.OrderConstructorV3Fragment
import com.zalveria.android.model.entities.InstrumentId
import java.math.BigDecimal
import java.util.UUID

/**
 * The instrument screen's order form in its bottom sheet: opens the form for an account and a
 * price, expands, collapses and hides the sheet, and restores its state from the keys that the
 * screen saves (key_is_order_form_opened, key_is_expanded, key_is_draggable, key_hide_state).
 */
class OrderFormBottomSheetHelper(
    savedInstanceState: Bundle?,
    val instrumentId: InstrumentId,
    val activity: InstrumentTabActivity,
    val fragmentManager: FragmentManager,
    val binding: ActivityInstrumentBinding,
    val behavior: BottomSheetBehavior<*>,
) {
    /** Whether the form is showing (collapsed or expanded). */
    var isOpen: Boolean = savedInstanceState?.getBoolean("key_is_order_form_opened") ?: false
        private set

    /** The state the sheet takes when hidden (hidden, or collapsed to its peek). */
    var hideState: Int = savedInstanceState?.getInt("key_hide_state", BottomSheetBehavior.STATE_HIDDEN)
        ?: BottomSheetBehavior.STATE_HIDDEN
        private set

    /** While locked, the sheet's state only changes from the code, not by toggling. */
    var isDragLocked: Boolean = savedInstanceState?.getBoolean("key_is_draggable", true) == false
        private set

    /** The sheet's state before the chart went fullscreen (ChartFragment.toggleFullscreen), taken again on leaving it. */
    var savedState: Int = 0

    val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                isOpen = false
            }
            activity.isSheetDragging = newState == BottomSheetBehavior.STATE_DRAGGING
            activity.updatePagerInputEnabled()
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }

    init {
        behavior.isHideable = true
        behavior.isDraggable = savedInstanceState?.getBoolean("key_is_draggable", true) ?: true
        behavior.addBottomSheetCallback(bottomSheetCallback)
        behavior.state = when {
            !isOpen -> BottomSheetBehavior.STATE_HIDDEN
            savedInstanceState?.getBoolean("key_is_expanded") == true -> BottomSheetBehavior.STATE_EXPANDED
            else -> BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    fun isExpanded(): Boolean = behavior.state == BottomSheetBehavior.STATE_EXPANDED

    fun expand() {
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    fun collapse() {
        behavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    fun setPeekHeight(height: Int) {
        behavior.peekHeight = height
    }

    fun setDraggable(draggable: Boolean) {
        behavior.isDraggable = draggable
        isDragLocked = !draggable
    }

    fun enableDrag() = setDraggable(true)

    /**
     * Puts the order form (OrderConstructorV3Fragment) for
     * the account [id] and [price] in the sheet and shows it, expanded if [expand].
     */
    fun open(id: UUID?, price: BigDecimal?, expand: Boolean) {
        fragmentManager.beginTransaction()
            .replace(
                R.id.order_form_container,
                OrderConstructorV3Fragment().also {
                    it.arguments = bundleOf(
                        "xid" to id,
                        "instrumentId" to instrumentId,
                        "singleScreen" to false,
                        "price" to price,
                    )
                },
            )
            .commitAllowingStateLoss()
        isOpen = true
        hideState = BottomSheetBehavior.STATE_HIDDEN
        behavior.state = if (expand) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED
    }

    /** Collapses the sheet to its peek: the form stays open under the pager. */
    fun collapseToHidden() {
        hideState = BottomSheetBehavior.STATE_COLLAPSED
        behavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    /** Hides the sheet; the form is closed. */
    fun hide() {
        isOpen = false
        behavior.state = BottomSheetBehavior.STATE_HIDDEN
    }
}
