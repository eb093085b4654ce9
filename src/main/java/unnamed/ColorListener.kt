package unnamed

import com.zalveria.android.model.enums.Color

/**
 * The host of ColorPickerDialogFragment (its parent fragment or activity): told of the colour
 * picked, of the colour cleared and of the picker closing.
 */
interface ColorListener {
    fun onColorSelected(color: Color)

    fun onColorCleared() {}

    fun onColorPickerDismissed() {}
}
