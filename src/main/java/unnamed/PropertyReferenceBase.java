/*
 * Base for one-receiver property references: invoke forwards to get, while getGetter and
 * getDelegate go through the reflected KProperty1 that computeReflected obtains from
 * ReflectionHolder.factory.
 */
package unnamed;

import kotlin.reflect.KCallable;
import kotlin.reflect.KProperty1;

public abstract class PropertyReferenceBase extends ReflectedProperty implements KProperty1 {
   @Override
   public Object getDelegate(Object receiver) {
      // getReflected must yield a KProperty1, or this cast fails.
      return ((KProperty1)this.getReflected()).getDelegate(receiver);
   }

   @Override
   public Object invoke(Object receiver) {
      return this.get(receiver);
   }

   public PropertyReferenceBase() {
   }

   public PropertyReferenceBase(Object boundReceiver, Class owner, String name, String signature, int flags) {
      super(boundReceiver, owner, name, signature, flags);
   }

   @Override
   public KProperty1.Getter getGetter() {
      return ((KProperty1)this.getReflected()).getGetter();
   }

   @Override
   public KCallable computeReflected() {
      return ReflectionHolder.factory.property1(this);
   }
}
