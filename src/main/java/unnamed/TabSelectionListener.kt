package unnamed

/** The host of onboarding pages (an activity or a parent fragment): a page tells it when it is done. */
interface TabSelectionListener {
    fun onPageDone(page: Int)
}
