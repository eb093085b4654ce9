/*
 * Wraps an entity and a selection flag as a list item; itemType() returns the stored type.
 */
package unnamed

import com.zalveria.android.util.common.Entity

data class EntityItem(val entity: Any?, val isSelected: Boolean, val type: Int) : TypedListItem() {
    constructor(entity: Entity, isSelected: Boolean = false) : this(entity, isSelected, 10)

    override fun itemType(): Int {
        return type
    }
}
