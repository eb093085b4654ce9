/*
 * Walks a tree in level order. The queue starts with the root, and each next() removes the head,
 * appends its children from the traverser and returns it, so root A with children B and C, and
 * grandchild D under B, yields A, B, C, D.
 */
package unnamed;

import com.google.common.collect.Iterables;
import com.google.common.collect.PeekingIterator;
import com.google.common.collect.TreeTraverser;
import com.google.common.collect.UnmodifiableIterator;

import java.util.ArrayDeque;

public final class BreadthFirstIterator extends UnmodifiableIterator implements PeekingIterator {
   public final ArrayDeque queue = new ArrayDeque<>();
   public final TreeTraverser traverser;

   public BreadthFirstIterator(TreeTraverser traverser, Object root) {
      this.traverser = traverser;
      this.queue.add(root);
   }

   @Override
   public final boolean hasNext() {
      return !this.queue.isEmpty();
   }

   @Override
   public final Object next() {
      Object node = this.queue.remove();
      Iterables.addAll(this.queue, this.traverser.children(node));
      return node;
   }

   @Override
   public final Object peek() {
      // Reads the head without expanding its children. Like next(), it throws
      // NoSuchElementException once the queue is empty.
      return this.queue.element();
   }
}
