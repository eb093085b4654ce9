package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor

class AbsentFieldTracker(descriptor: SerialDescriptor) {
    var hasAbsentField = false
    val reader = SharedPrefsStringSetDelegate(descriptor, ::readIfAbsent)

    // Remembers whether the absent element may be read as null.
    private fun readIfAbsent(descriptor: SerialDescriptor, index: Int): Boolean {
        // Overwritten on each call, so it reflects only the last absent element asked about.
        hasAbsentField = descriptor.getElementDescriptor(index).isNullable
        return hasAbsentField
    }
}
