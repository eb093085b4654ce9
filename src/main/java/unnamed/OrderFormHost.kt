package unnamed

import java.math.BigDecimal
import java.util.UUID

/**
 * The screen that holds an order form in a bottom sheet (the instrument screen): the form and the
 * chart's dialogs find it among their parents and drive the sheet through it.
 */
interface OrderFormHost {
    fun isOrderFormOpenState(): Boolean

    fun collapseOrderForm()

    fun isOrderFormExpanded(): Boolean

    fun expandOrderForm()

    fun setOrderFormPeekHeight(height: Int)

    fun setOrderFormDraggable(draggable: Boolean)

    /** Opens the form for the account [id] (null: the default one), with [price] filled in if given. */
    fun openOrderFormFor(id: UUID?, price: BigDecimal?)

    fun collapseOrderFormToHidden()

    fun setOrderFormSyncState()

    fun enableOrderFormDrag()

    fun refreshDependencies()

    fun hideOrderFormBar()
}
