package unnamed

/**
 * The order form as its bottom sheet drives it (OrderFormBottomSheetCallback and the host): the
 * sheet's expand, collapse and slide, and the place button.
 */
interface OrderFormFragment {
    fun onExpanded()

    fun onCollapsed()

    /** [offset]: 0 collapsed to 1 expanded. */
    fun onOffsetChanged(offset: Float)

    fun onPlaceOrderClicked()
}
