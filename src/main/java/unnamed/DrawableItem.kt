/*
 * A list item holding a drawable, an enabled flag and a style, with value equality over those
 * three fields.
 */
package unnamed

import android.graphics.drawable.Drawable

class DrawableItem(val drawable: Drawable, val enabled: Boolean, val style: DrawableStyle) : ItemBase() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DrawableItem) return false
        return drawable == other.drawable && enabled == other.enabled && style == other.style
    }

    override fun hashCode(): Int {
        // The fields are combined with the multiplier 31, so items that are equal under equals
        // also hash alike.
        var result = drawable.hashCode()
        result = 31 * result + enabled.hashCode()
        result = 31 * result + style.hashCode()
        return result
    }
}
