package unnamed;

import kotlin.reflect.KClass;

/**
 * Looks up the serializer for a given Kotlin class.
 */
public interface ResolverProvider {
    KSerializer resolve(KClass kClass);
}
