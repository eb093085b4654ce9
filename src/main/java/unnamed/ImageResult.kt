/*
 * Value holder pairing an optional icon and its spec with the throwable that produced the result;
 * equals compares all three fields.
 */
package unnamed

import android.graphics.drawable.Drawable

public class ImageResult(override val icon: Drawable?, override val spec: ItemSpec, public val throwable: Throwable) :
        DrawableSpec() {
    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is ImageResult) {
            return false
        }

        if (icon != other.icon) {
            return false
        }

        if (spec != other.spec) {
            return false
        }

        if (throwable != other.throwable) {
            return false
        }

        return true
    }

    public override fun hashCode(): Int {
        // A null icon counts as 0. For example, a null icon, spec hash 2 and throwable hash 5 give
        // 5 + 2*31 = 67.
        return throwable.hashCode() + ((spec.hashCode() + (icon?.hashCode() ?: 0) * 31) * 31)
    }
}
