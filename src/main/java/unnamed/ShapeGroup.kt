package unnamed

import android.widget.LinearLayout
import androidx.annotation.StringRes
import com.zalveria.android.R
import com.zalveria.android.model.enums.ShapeType

/** A group of shape kinds that one sheet of SheetFactory offers to draw (SheetFactory.createGroupSheet). */
interface ShapeGroup {
    @StringRes
    fun title(): Int

    fun shapes(): List<ShapeType>
}

/** Every kind of shape the chart draws, under the shapes title. */
object BasicShapeSet : ShapeGroup {
    override fun title(): Int = R.string.title_shapes

    override fun shapes(): List<ShapeType> = ShapeType.entries
}

fun ShapeType.titleRes(): Int = nameResId

fun ShapeType.id(): Long = ordinal.toLong()

/** The group sheet's edit button: the user's own shapes. */
typealias UserShapesListClickListener = () -> Unit

/** A kind of shape picked in the group sheet. */
typealias ShapeSelectionListener = (ShapeType) -> Unit

/** The group sheet built again for a changed group, to be shown in its place. */
typealias GroupShapeSelectionListener = (LinearLayout) -> Unit
