/*
 * Widget configuration action carrying a new background color.
 */
package unnamed

import com.zalveria.android.model.enums.Color

data class OnBackgroundColorChanged(
    val backgroundColor: Color
) : WidgetConfigureAction()
