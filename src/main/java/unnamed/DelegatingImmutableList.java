/*
 * Presents a ListBackedImmutableSet as an ImmutableList. Element access, size and the partial-view
 * flag are all forwarded to the held set, so the list shows that set's contents in its order
 * through a reference rather than a copy.
 */
package unnamed;

import com.google.common.annotations.GwtIncompatible;
import com.google.common.annotations.J2ktIncompatible;
import com.google.common.collect.ImmutableList;

public final class DelegatingImmutableList extends ImmutableList {
   public final ListBackedImmutableSet delegate;

   public DelegatingImmutableList(ListBackedImmutableSet delegate) {
      this.delegate = delegate;
   }

   @Override
   public final Object get(int index) {
      return this.delegate.get(index);
   }

   @GwtIncompatible
   @J2ktIncompatible
   @Override
   public Object writeReplace() {
      // Serialization uses the ImmutableList replacement, not one from the delegate.
      return super.writeReplace();
   }

   @Override
   public final boolean isPartialView() {
      return this.delegate.isPartialView();
   }

   @Override
   public final int size() {
      return this.delegate.size();
   }
}
