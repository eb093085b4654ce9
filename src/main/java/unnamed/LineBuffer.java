package unnamed;

/**
 * Only usable as a LineReaderSink, because flush casts this to reach the reader's line list.
 */
public abstract class LineBuffer {
  /** This buffer's current string builder. */
  public StringBuilder buffer;

  /** Flag to indicate that the buffer is "dirty" (has uncommitted data). */
  public boolean dirty;

  /**
   * Flushes the contents to the owning reader's line list and resets this buffer.
   */
  public final void flush(boolean retainPosition) {
    // Flush the buffered data.
    String bufferedData = buffer.toString();
    ((LineReaderSink) this).reader.lines.add(bufferedData);
    // Reset the buffer.
    buffer = new StringBuilder();
    // A new builder replaces the old one and the dirty flag clears; retainPosition is ignored
    // here.
    dirty = false;
  }
}
