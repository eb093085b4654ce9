package unnamed

import com.zalveria.android.model.enums.Color

/** The host of a colour picker: the picked colour, or the picker closed without one. */
interface ColorPickerCallback {
    fun onColorSelected(color: Color)

    fun onPickerCancelled()

    fun onPickerDismissed()
}
