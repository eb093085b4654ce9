package unnamed

/** Sink that drops every byte written to it. */
class DiscardingSink : Sink {
    /**
     * Skips byteCount bytes so the source advances as if they had been consumed.
     */
    override fun write(source: ByteBuffer2, byteCount: Long) {
        source.skip(byteCount)
    }
    override fun flush() {}
    override fun timeout(): Timeout = Timeout.NONE
    override fun close() {}
}
