/*
 * Exposes the groups of one regex match as a read-only string list. Index 0 is the whole match,
 * and indexes 1 to groupCount are the capture groups.
 */
package unnamed;

import kotlin.collections.AbstractList;

public final class MatcherGroupList extends AbstractList {

    public final RegexMatchResult matcher;

    public MatcherGroupList(RegexMatchResult matchResult) {
        this.matcher = matchResult;
    }

    @Override
    public boolean contains(Object obj) {
        // Only strings can be elements, so other types are rejected before the scan.
        if (!(obj instanceof String)) {
            return false;
        }
        return super.contains((String) obj);
    }

    @Override
    public Object get(int index) {
        String group = this.matcher.matcher.group(index);
        // A group that took no part in the match reads as an empty string, so for pattern (a)|(b)
        // matching b, get(1) returns "".
        return group == null ? "" : group;
    }

    @Override
    public int getSize() {
        return this.matcher.matcher.groupCount() + 1;
    }

    @Override
    public int indexOf(Object obj) {
        if (!(obj instanceof String)) {
            return -1;
        }
        return super.indexOf((String) obj);
    }

    @Override
    public int lastIndexOf(Object obj) {
        if (!(obj instanceof String)) {
            return -1;
        }
        return super.lastIndexOf((String) obj);
    }
}
