/*
 * CacheLoader that ignores the key apart from a null check. It answers every load with a fresh
 * supplier.get() call, so all keys map to whatever the supplier yields at load time.
 */
package unnamed;

import com.google.common.annotations.GwtIncompatible;
import com.google.common.annotations.J2ktIncompatible;
import com.google.common.base.Preconditions;
import com.google.common.base.Supplier;
import com.google.common.cache.CacheLoader;

import java.io.Serializable;

public final class SupplierCacheLoader extends CacheLoader implements Serializable {
   @GwtIncompatible
   @J2ktIncompatible
   private static final long serialVersionUID = 0L;
   public final Supplier supplier;

   public SupplierCacheLoader(Supplier supplier) {
      // A null supplier is rejected at construction with a NullPointerException.
      this.supplier = (Supplier)Preconditions.checkNotNull(supplier);
   }

   @Override
   public final Object load(Object key) {
      Preconditions.checkNotNull(key);
      return this.supplier.get();
   }
}
