/*
 * Describes the type hierarchy for a tree walk, over TypeToken values when kind is 0 and over
 * Class values otherwise. parent is the superclass, children are the directly implemented
 * interfaces, and root gives the raw Class.
 */
package unnamed;

import com.google.common.reflect.TypeToken;

import java.util.Arrays;

public final class TypeHierarchyTraverser extends TreeTraverser2 {
   public final int kind;

   public TypeHierarchyTraverser(int kind) {
      super();
      this.kind = kind;
   }

   @Override
   public final Object parent(Object node) {
      switch (this.kind) {
         case 0:
            return ((TypeToken)node).getGenericSuperclass();
         default:
            // Class.getSuperclass returns null for Object, interfaces and primitives; for example,
            // ArrayList.class gives AbstractList.
            return ((Class)node).getSuperclass();
      }
   }

   @Override
   public final Class root(Object value) {
      switch (this.kind) {
         case 0:
            return ((TypeToken)value).getRawType();
         default:
            return (Class)value;
      }
   }

   @Override
   public final Iterable children(Object root) {
      switch (this.kind) {
         case 0:
            return ((TypeToken)root).getGenericInterfaces();
         default:
            return Arrays.asList(((Class)root).getInterfaces());
      }
   }
}
