package unnamed

import android.content.res.ColorStateList
import com.zalveria.android.R
import com.zalveria.android.model.enums.Color
import com.zalveria.android.util.isColorDark

/**
 * Binds one colour of SheetFactory's colour picker: its swatch, checked when it is the selected
 * colour (white on dark swatches, black on light ones), and a tap that picks it.
 */
class ColorSelectionClickHandler(private val onPicked: (ColorGridItem) -> Unit) : (ColorItemType, ColorGridItem) -> Unit {
    override fun invoke(row: ColorItemType, item: ColorGridItem) {
        row.colorView.setBackgroundColor(item.color.value)
        if (item.selected) {
            row.colorView.imageTintList =
                ColorStateList.valueOf(if (isColorDark(item.color.value)) Color.White.value else Color.Black.value)
            row.colorView.setImageResource(R.drawable.ic_action_check)
        } else {
            // a recycled cell loses the check
            row.colorView.setImageResource(0)
        }
        row.colorView.setOnClickListener { onPicked(item) }
    }
}
