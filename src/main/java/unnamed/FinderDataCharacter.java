/*
 * Extends zxing's RSS DataCharacter to keep the FinderPattern it was paired with and a mutable
 * count that starts at zero.
 */
package unnamed;

import com.google.zxing.oned.rss.DataCharacter;
import com.google.zxing.oned.rss.FinderPattern;

public final class FinderDataCharacter extends DataCharacter {
    public int count;
    public final FinderPattern finderPattern;

    public FinderDataCharacter(int i, int i2, FinderPattern finderPattern) {
        super(i, i2);
        this.finderPattern = finderPattern;
    }
}
