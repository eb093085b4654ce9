/*
 * Supplies separator positions to AbstractSplittingIterator, which walks toSplit between them.
 * Kind 0 treats separator as a literal String. Any other kind reads a regex Matcher held in a
 * FunctionAdapter4, so its end position comes from that matcher's last successful find.
 */
package unnamed;

import com.google.common.base.Splitter;

import java.util.regex.Matcher;

/** Splitting iterator whose separator is either a fixed string or a regex matcher. */
public final class SplitterIterator extends AbstractSplittingIterator {
  public final int kind;
  public final Object separator;

  public SplitterIterator(Splitter splitter, CharSequence toSplit, Object separator, int kind) {
    super(splitter, toSplit);
    this.kind = kind;
    this.separator = separator;
  }

  @Override
  public final int getSeparatorEnd(int separatorPosition) {
    switch (kind) {
      case 0:
        return ((String) separator).length() + separatorPosition;
      default:
        // Valid only after findSeparatorStart has found a match, because end() reports on the most
        // recent find.
        return ((Matcher) ((FunctionAdapter4) separator).matcher).end();
    }
  }

  @Override
  public final int findSeparatorStart(int start) {
    switch (kind) {
      case 0:
        String separatorString = (String) separator;
        int separatorLength = separatorString.length();
        CharSequence toSplit = this.toSplit;
        positions:
        for (int p = start, last = toSplit.length() - separatorLength; p <= last; p++) {
          for (int i = 0; i < separatorLength; i++) {
            if (toSplit.charAt(i + p) != separatorString.charAt(i)) {
              continue positions;
            }
          }
          return p;
        }
        return -1;
      default:
        FunctionAdapter4 matcher = (FunctionAdapter4) separator;
        if (((Matcher) matcher.matcher).find(start)) {
          return ((Matcher) matcher.matcher).start();
        }
        return -1;
    }
  }
}
