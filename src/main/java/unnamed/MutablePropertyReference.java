/*
 * Base for references to a mutable Kotlin property that takes one receiver. computeReflected asks
 * ReflectionHolder.factory for the full reflection object, and getDelegate, getGetter and
 * getSetter forward to the object obtained through getReflected. invoke reads the property value
 * with get.
 */
package unnamed;

import kotlin.reflect.KCallable;
import kotlin.reflect.KMutableProperty1;
import kotlin.reflect.KProperty1;

public abstract class MutablePropertyReference extends PropertyReferenceBase implements KMutableProperty1 {
    public MutablePropertyReference() {
        super(0);
    }

    public MutablePropertyReference(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }

    @Override
    public KCallable computeReflected() {
        return ReflectionHolder.factory.mutableProperty1(this);
    }

    @Override // kotlin.reflect.KProperty1
    public Object getDelegate(Object receiver) {
        // The cast holds because computeReflected builds the object through mutableProperty1.
        return ((KMutableProperty1) getReflected()).getDelegate(receiver);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object receiver) {
        // Lets the reference be called as a Function1: invoke(r) returns the property value for
        // receiver r.
        return get(receiver);
    }

    @Override // kotlin.reflect.KProperty1
    public KProperty1.Getter getGetter() {
        return ((KMutableProperty1) getReflected()).getGetter();
    }

    @Override // kotlin.reflect.KMutableProperty1
    public KMutableProperty1.Setter getSetter() {
        return ((KMutableProperty1) getReflected()).getSetter();
    }
}
