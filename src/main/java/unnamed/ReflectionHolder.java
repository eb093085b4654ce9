/*
 * Kotlin reflection entry point. At class initialization it tries to create ReflectionFactoryImpl
 * reflectively and falls back to ReflectionProvider(0) if that fails. typeOf and
 * typeOfWithArgument then build a KType for a class with either an empty or a one-element argument
 * list, passing false as the final flag.
 */
package unnamed;

import java.util.Collections;

import kotlin.reflect.KClass;
import kotlin.reflect.KType;
import kotlin.reflect.KTypeProjection;
import kotlin.reflect.jvm.internal.ReflectionFactoryImpl;

public class ReflectionHolder {
    public static final ReflectionProvider factory;
    public static final KClass[] EMPTY_K_CLASSES = new KClass[0];

    static {
        ReflectionProvider reflectionFactory = null;
        // A failed cast, instantiation or access is swallowed here, so factory ends up holding the
        // fallback instead of null.
        try {
            reflectionFactory = (ReflectionProvider) ReflectionFactoryImpl.class.newInstance();
        } catch (ClassCastException e) {
        } catch (InstantiationException e3) {
        } catch (IllegalAccessException e4) {
        }
        if (reflectionFactory == null) {
            reflectionFactory = new ReflectionProvider(0);
        }
        factory = reflectionFactory;
    }

    public static KType typeOf(Class cls) {
        return factory.typeOf(factory.getOrCreateKotlinClass(cls), Collections.EMPTY_LIST, false);
    }

    public static KType typeOfWithArgument(Class cls, KTypeProjection kTypeProjection) {
        return factory.typeOf(factory.getOrCreateKotlinClass(cls), Collections.singletonList(kTypeProjection), false);
    }
}
