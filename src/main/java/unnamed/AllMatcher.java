/*
 * A composite matcher that succeeds only when every child accepts the input, visited in
 * sortedChildren order. The constructor adds the given matchers as children and calls rebuild
 * before any matching is done.
 */
package unnamed;

import java.util.List;

public final class AllMatcher extends CompositeNode {
   public AllMatcher(List matchers) {
      this.children.addAll(matchers);
      this.rebuild();
   }

   @Override
   public final boolean matchesPair(MatchValue root, MatchValue element) {
      // Checks the first childCount entries and stops at the first child that rejects; with no
      // children the loop exits at once and the result is true.
      boolean result = false;
      int index = 0;

      do {
         if(index >= this.childCount) {
            result = true;
            break;
         }

         if(!((ItemNode)this.sortedChildren.get(index)).matchesPair(root, element)) {
            break;
         }

         ++index;
      } while(true);

      return result;
   }

   @Override
   public final boolean matchesEntry(MatchValue root, MatchContext context) {
      // Same all-must-match rule as matchesPair, applied to a root and a context instead of a root
      // and an element.
      boolean result = false;
      int index = 0;

      do {
         if(index >= this.childCount) {
            result = true;
            break;
         }

         if(!((ItemNode)this.sortedChildren.get(index)).matchesEntry(root, context)) {
            break;
         }

         ++index;
      } while(true);

      return result;
   }

   public final String toString() {
      return JoinFormatter.join(this.children, "");
   }
}
