package unnamed

import com.zalveria.android.model.enums.Color

/**
 * The host of a colour picker: the picked colour, or the picker closed without one. It is the
 * ColorPickerDialogFragment's ColorListener under this version's names.
 */
interface ColorPickerCallback : ColorListener {
    override fun onColorSelected(color: Color)

    fun onPickerCancelled()

    fun onPickerDismissed()

    override fun onColorCleared() = onPickerCancelled()

    override fun onColorPickerDismissed() = onPickerDismissed()
}
