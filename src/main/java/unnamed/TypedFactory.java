/*
 * Iterates, in depth-first pre-order, over the nodes of a ParentLinkedNode subtree that are
 * instances of a given class. advance searches forward from current and caches the match in
 * nextNode. hasNext and next both call advance, so repeated hasNext calls do not skip nodes. next
 * moves current to the match and clears the cache, and remove detaches current from its parent.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class TypedFactory implements Iterator {
    public final Class type;
    public ParentLinkedNode current;
    public ParentLinkedNode nextNode;
    public ParentLinkedNode nextSibling;
    public ParentLinkedNode previous;
    public ParentLinkedNode root;

    public TypedFactory(ParentLinkedNode root, Class clazz) {
        ColorUtils2.requireNonNull(root);
        this.type = clazz;
        // The root itself is yielded first when it matches the type.
        if (clazz.isInstance(root)) {
            this.nextNode = root;
        }

        this.current = root;
        this.previous = root;
        this.root = root;
        this.nextSibling = root.nextSibling();
    }

    /** Walks the tree from the current node until a node of the requested type is found, staying within the root. */
    public final void advance() {
        if (this.nextNode != null) {
            return;
        }

        // If current has no parent but a next sibling was recorded, the search resumes from
        // previous.
        if (this.nextSibling != null && this.current.parent == null) {
            this.current = this.previous;
        }

        ParentLinkedNode node = this.current;
        ParentLinkedNode found = null;
        while (true) {
            // Visit order: first child, else next sibling, else the nearest ancestor's next
            // sibling. Example: for root R with children A (holding B) and C, the order is A, B,
            // C.
            if (node.childCount() > 0) {
                node = (ParentLinkedNode) node.children().get(0);
            } else if (this.root == node) {
                node = null;
            } else {
                // Ascends through parents until one has a next sibling; reaching null or root ends
                // iteration.
                while (node.nextSibling() == null) {
                    node = node.parent;
                    if (node == null || this.root == node) {
                        this.nextNode = null;
                        return;
                    }
                }
                node = node.nextSibling();
            }

            if (node == null) {
                break;
            }

            if (this.type.isInstance(node)) {
                found = node;
                break;
            }
        }

        this.nextNode = found;
    }

    @Override
    public final boolean hasNext() {
        this.advance();
        return this.nextNode != null;
    }

    @Override
    public final Object next() {
        advance();
        final ParentLinkedNode node = this.nextNode;
        if (node != null) {
            previous = current;
            current = node;
            nextSibling = node.nextSibling();
            nextNode = null;
            return node;
        } else {
            throw new NoSuchElementException();
        }
    }

    @Override
    public final void remove() {
        // Acts on the node last returned by next, or on root if next was never called. A node
        // without a parent is left in place.
        final ParentLinkedNode node = this.current;
        final ParentLinkedNode parent = node.parent;
        if (parent != null) {
            parent.remove(node);
        }
    }
}
