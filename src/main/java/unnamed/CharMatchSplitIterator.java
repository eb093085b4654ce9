/*
 * Splits input wherever a CharMatcher matches: separatorStart finds the next match at or after n
 * with indexIn, which gives -1 when none is left, and separatorEnd adds one, so each separator is
 * exactly one character.
 */
package unnamed;

import com.google.common.base.CharMatcher;
import com.google.common.base.Splitter;

public final class CharMatchSplitIterator extends SplitIteratorBase
{
    public final CharMatcher separatorMatcher;
    
    public CharMatchSplitIterator(final CharMatcher separatorMatcher, final Splitter splitter, final CharSequence charSequence) {
        super(splitter, charSequence);
        this.separatorMatcher = separatorMatcher;
    }
    
    @Override
    public final int separatorEnd(final int n) {
        return n + 1;
    }
    
    @Override
    public final int separatorStart(final int n) {
        return this.separatorMatcher.indexIn(super.input, n);
    }
}
