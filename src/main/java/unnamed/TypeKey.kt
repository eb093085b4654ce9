/*
 * Wraps a KType, delegating every KType member to it while redefining equality, hashing and
 * toString.
 */
package unnamed

import kotlin.reflect.KClass
import kotlin.reflect.KType

@OptIn(ExperimentalStdlibApi::class)
class TypeKeyExperimentalWrapper(val origin: KType): KType by origin {

    override fun equals(other: Any?): Boolean {
        if (other == null) return false

        val otherWrapper = other as? TypeKeyExperimentalWrapper
        // Anything that is not a wrapper, or wraps an unequal type, is rejected here.
        if (otherWrapper?.origin != origin) return false

        val classifier = origin.classifier
        if (classifier is KClass<*>) {
            val otherClassifier = (other as? KType)?.classifier
            if (otherClassifier != null && otherClassifier is KClass<*>) {
                // Both classifiers must be classes, and then classKey decides; any other
                // classifier falls through to false.
                return classKey(classifier) == classKey(otherClassifier)
            }
        }

        return false
    }

    /**
     * Hashes by origin alone, which agrees with equals because matching wrappers have equal
     * origins.
     */
    override fun hashCode() = origin.hashCode()

    override fun toString(): String = "KTypeWrapper: $origin"
}
