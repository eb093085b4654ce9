package unnamed

/** A screen that holds an account's details and its tooltip, which the instrument picker closes as it opens. */
interface AccountDetailsHost {
    fun closeTooltip()
}
