package unnamed

/** What AppHorizontalScrollView takes as its scroll listener (it keeps none and calls none). */
interface ScrollChangedListener
