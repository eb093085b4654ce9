/*
 * An Epoxy model for one colour row of a form: each bind sets the label, paints the swatch and
 * sets a new click listener on the view.
 */
package unnamed

import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModel
import com.zalveria.android.R
import com.zalveria.android.model.enums.Color

/** A form's colour field: its label and the chosen colour; a click asks for another colour. */
data class ButtonHolder(
    val fieldId: String,
    val enabled: Boolean,
    val label: String,
    val value: Color?,
    val colorClickCallback: (Color) -> Unit,
) : EpoxyModel<View>() {

    override fun getDefaultLayout(): Int = R.layout.layout_form_color

    override fun bind(view: View) {
        view.requireViewById<TextView>(R.id.label).text = label
        view.requireViewById<View>(R.id.color).setBackgroundColor(value?.value ?: android.graphics.Color.TRANSPARENT)
        view.isEnabled = enabled
        // A disabled row ignores clicks. With no colour chosen, the swatch is transparent but a
        // click passes Color.DEFAULT to the callback.
        view.setOnClickListener { if (enabled) colorClickCallback(value ?: Color.DEFAULT) }
    }
}
