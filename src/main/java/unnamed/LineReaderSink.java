package unnamed;

import com.google.common.io.LineReader;

/** A line buffer that keeps the {@link LineReader} it belongs to. */
public final class LineReaderSink extends LineBuffer {

  public final LineReader reader;

  public LineReaderSink(LineReader reader) {
    this.reader = reader;
    // Starts with an empty buffer for each sink.
    buffer = new StringBuilder();
  }
}
