/*
 * List wrapper whose listIterator is taken straight from the wrapped delegate list at the given
 * index.
 */
package unnamed;

import java.util.List;
import java.util.ListIterator;

public final class ForwardingList extends ListWrapperBase {
   @Override
   public final ListIterator listIterator(int index) {
      return ((List)this.delegate).listIterator(index);
   }

   public ForwardingList(List list) {
      super(list);
   }
}
