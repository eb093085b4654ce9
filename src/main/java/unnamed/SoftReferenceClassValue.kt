package unnamed

import java.lang.ClassValue
import java.lang.ref.SoftReference

/**
 * Gives each class its own holder, created lazily on first lookup and cached by ClassValue.
 */
internal class SoftReferenceClassValue : ClassValue<Any?>() {
    public override fun computeValue(type: Class<*>): Any {
        val holder = SoftLazyHolder()
        // Each class starts with an empty soft reference
        holder.reference = SoftReference(null)
        return holder
    }
}
