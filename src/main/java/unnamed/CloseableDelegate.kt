package unnamed

class CloseableDelegate(
    private val delegate: ContentStream?,
    private val factory: () -> Any,
    override val owner: ContentOwner,
) : ContentSource() {
    /**
     * Guarded by the same lock as requireDelegate and close, so a reader never sees a half-closed
     * state.
     */
    private var closed: Boolean = false

    // Fails once closed, and with a NullPointerException when no delegate was supplied.
    override val requireDelegate: ContentStream
        @Synchronized get() {
            check(!closed) {"closed"}
            val delegate = delegate!!
            return delegate
        }

    @Synchronized
    override fun close() {
        // Marked closed first, so later delegate access fails even if closing the stream does not
        // complete.
        closed = true
        delegate?.closeQuietly()
    }
}
