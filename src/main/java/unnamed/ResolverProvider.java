/*
 * Declares a single lookup from a Kotlin class to its KSerializer.
 */
package unnamed;

import kotlin.reflect.KClass;
import kotlinx.serialization.KSerializer;

public interface ResolverProvider {
    KSerializer resolve(KClass kClass);
}
