/*
 * Represents a three-part version that is compared, equated and hashed through one packed integer.
 */
package unnamed

class Version3(
    val major: Int,
    val minor: Int,
    val patch: Int
): Comparable<Version3> {
    /**
     * Major, minor and patch each take their own byte. For example, 2.3.20 packs to 131072 + 768 +
     * 20 = 131860.
     */
    val packedCode = (major shl 16) + (minor shl 8) + patch

    /**
     * Limiting each part to 0..255 keeps the bytes from overlapping. The packed code then orders
     * versions by major, then minor, then patch, and stays at most 16777215, so the subtraction in
     * compareTo cannot overflow.
     */
    init {
        require(major in 0..255) { "Version components are out of range: $major.$minor.$patch" }
        require(minor in 0..255) { "Version components are out of range: $major.$minor.$patch" }
        require(patch in 0..255) { "Version components are out of range: $major.$minor.$patch" }
    }

    override fun compareTo(other: Version3) = packedCode - other.packedCode

    override fun equals(other: Any?): Boolean {
        val version = other as? Version3 ?: return false
        return packedCode == version.packedCode
    }

    override fun hashCode(): Int = packedCode

    override fun toString(): String = "$major.$minor.$patch"

    companion object {
        @JvmField
        val MINIMUM_VERSION = Version3(2, 3, 20)
    }
}
