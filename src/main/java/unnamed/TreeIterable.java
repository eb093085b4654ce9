/*
 * A Guava FluentIterable over the nodes of a tree, walked by a TreeTraverser starting at root.
 * kind picks the order: 0 pre-order, 1 post-order, and any other value breadth-first via
 * BreadthFirstIterator. Each iterator call starts a new walk from root, so the iterable can be
 * traversed repeatedly.
 */
package unnamed;

import com.google.common.collect.FluentIterable;
import com.google.common.collect.TreeTraverser;

import java.util.Iterator;

public final class TreeIterable extends FluentIterable
{

   public final int kind;

   public final TreeTraverser traverser;

   public final Object root;

   public TreeIterable( TreeTraverser traverser, Object root, int kind )
   {

      this.kind = kind;
      this.root = root;
      this.traverser = traverser;
   }

   @Override
   public final Iterator iterator()
   {

      switch( kind )
      {
         case 0:
            return traverser.preOrderIterator( root );
         case 1:
            return traverser.postOrderIterator( root );
         default:
            return new BreadthFirstIterator( traverser, root );
      }
   }
}
