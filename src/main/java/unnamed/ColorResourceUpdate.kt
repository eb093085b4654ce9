/*
 * An update step that replaces the color in the current resource's data using mapData and a copy,
 * then emits the result as the next model.
 */
package unnamed

import com.spotify.mobius.Next
import com.zalveria.android.model.Resource
import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.mapData

class ColorResourceUpdate(
    val color: Color,
) : ModelResourceEventBase() {
    override fun update(current: Resource): Next {
        val newResource = current.mapData { copy(color = this@ColorResourceUpdate.color) }
        return Next.next(newResource)
    }
}
