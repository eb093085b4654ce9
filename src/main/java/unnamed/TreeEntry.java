/*
 * Key-value map entry carrying mutable left, right, parent and sibling references to other
 * entries.
 */
package unnamed;

import java.util.AbstractMap;

public final class TreeEntry extends AbstractMap.SimpleEntry {
    public TreeEntry left;
    public TreeEntry parent;
    public TreeEntry right;
    public TreeEntry sibling;

    public TreeEntry(Object key, Object value) {
        super(key, value);
    }
}
