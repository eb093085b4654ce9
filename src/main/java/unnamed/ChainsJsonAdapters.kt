package unnamed

// The same three-adapter holder serves several adapter sets; variant only tells them apart.
class ChainsJsonAdapters(
    val chainsAdapter: ColumnValueAdapter,
    val methodsAdapter: ColumnValueAdapter,
    val eventsAdapter: ColumnValueAdapter,
    variant: Int,
)
