/*
 * Writes characters to a delegate one at a time, putting the separator between groups of groupSize
 * characters. The CharSequence forms throw.
 */
package unnamed;

import java.io.IOException;

public final class SeparatingAppendable implements Appendable {
  public final int groupSize;
  public final Appendable delegate;
  public final String separator;
  public int remaining;

  public SeparatingAppendable(Appendable delegate, String separator, int groupSize) {
    this.delegate = delegate;
    this.separator = separator;
    this.groupSize = groupSize;
    this.remaining = groupSize;
  }

  @Override
  public final Appendable append(char c) throws IOException {
    // The separator is written only when the next char arrives, so none trails the last group:
    // with groupSize 3, abcdefg becomes abc, sep, def, sep, g. With groupSize 0, only the first
    // char gets a separator, because remaining then goes negative.
    if (remaining == 0) {
      delegate.append(separator);
      remaining = groupSize;
    }
    delegate.append(c);
    remaining--;
    return this;
  }

  @Override
  public final Appendable append(CharSequence chars) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final Appendable append(CharSequence chars, int off, int len) {
    throw new UnsupportedOperationException();
  }
}
