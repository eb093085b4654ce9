/*
 * Caches the child count, the sum of children's total sizes, a copy of children sorted by an
 * integer key, and whether any child is dirty. rebuild() computes all of these and must run after
 * children changes, since getTotalSize and isDirty only return its stored values.
 */
package unnamed;

import j$.util.Comparator$_CC;
import j$.util.List$_EL;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class CompositeNode extends ItemNode {
    public int childCount = 0;
    public boolean dirty;
    public final ArrayList<ItemNode> children = new ArrayList<>();
    public final ArrayList<ItemNode> sortedChildren = new ArrayList<>();
    public int totalSize = 0;

    @Override
    public final int getTotalSize() {
        return totalSize;
    }

    @Override
    public final void invalidateChildren() {
        // Forwards the call to every child; this node's cached fields stay unchanged until
        // rebuild.
        Iterator it = children.iterator();
        while (it.hasNext()) {
            ((ItemNode) it.next()).invalidateChildren();
        }
    }

    @Override
    public final boolean isDirty() {
        return dirty;
    }

    public final void rebuild() {
        this.childCount = children.size();
        this.totalSize = 0;
        Iterator it = children.iterator();
        while (it.hasNext()) {
            ItemNode next = (ItemNode) it.next();
            // Example: children with totals 3 and 5 give 8; with no children the sum stays 0.
            this.totalSize = next.getTotalSize() + this.totalSize;
        }
        sortedChildren.clear();
        sortedChildren.addAll(children);

        // List.sort is stable, so children with equal keys keep their order from children.
        List$_EL.sort(sortedChildren, Comparator$_CC.comparingInt(new IndexKeyFunction(0)));
        this.dirty = false;
        Iterator it2 = children.iterator();
        while (true) {
            if (!it2.hasNext()) {
                break;
            }
            ItemNode next2 = (ItemNode) it2.next();
            // The dirty flag is cleared above and set here. This node is dirty only while some
            // child is dirty at a rebuild.
            if (next2.isDirty()) {
                this.dirty = true;
                break;
            }
        }
    }
}
