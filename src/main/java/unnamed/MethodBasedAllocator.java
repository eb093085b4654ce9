/*
 * Creates objects for Gson by reflectively calling a static factory method with the class and a
 * fixed int tag.
 */
package unnamed;

import com.google.gson.internal.UnsafeAllocator;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class MethodBasedAllocator extends UnsafeAllocator {
    public final Method factoryMethod;
    public final int constructorTag;

    public MethodBasedAllocator(int tag, Method method) {
        super();
        this.factoryMethod = method;
        this.constructorTag = tag;
    }

    @Override
    public final Object newInstance(Class rawClass) throws InvocationTargetException, IllegalAccessException {
        // Rejects interfaces and abstract classes before any reflective call.
        UnsafeAllocator.assertInstantiable(rawClass);
        Object[] args = new Object[]{rawClass, constructorTag};
        // A null receiver requires factoryMethod to be static.
        return factoryMethod.invoke(null, args);
    }
}
