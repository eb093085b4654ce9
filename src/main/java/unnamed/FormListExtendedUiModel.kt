/*
 * An Epoxy model that binds one form selection row: a title, an optional label, subtitle and
 * error, a down-arrow selector and an optional extra action button. bind() looks up each view by
 * id and sets every property on each call, including clearing listeners and hiding views. This
 * means a recycled view keeps no state from an earlier model. When the row is disabled, its
 * content still shows but all its click listeners are removed.
 */
package unnamed

import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import com.zalveria.android.R
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModel

internal data class FormListExtendedUiModel(
    val label: String?,
    val title: String?,
    val subtitle: CharSequence? = null,
    val error: String? = null,
    val enabled: Boolean = true,
    @DrawableRes val actionDrawableRes: Int? = null,
    val actionCallback: () -> Unit = {},
    val selectionCallback: () -> Unit
): EpoxyModel<View>() {

    override fun getDefaultLayout(): Int = R.layout.form_list_extended

    override fun bind(view: View) {
        // requireViewById throws if the inflated layout lacks any of these ids.
        val title = view.requireViewById<TextView>(R.id.title)
        val subtitle = view.requireViewById<TextView>(R.id.subtitle)
        val label = view.requireViewById<TextView>(R.id.label)
        val errorText = view.requireViewById<TextView>(R.id.error_text)
        val container = view.requireViewById<View>(R.id.container)
        val selectionAction = view.requireViewById<ImageView>(R.id.expand_icon)
        val additionalAction = view.requireViewById<ImageView>(R.id.action_button)
        title.apply {
            // A null title shows the placeholder select_parameter string.
            text = this@FormListExtendedUiModel.title ?: view.context.getString(R.string.select_parameter)
        }
        subtitle.text = this.subtitle
        // Visibility follows nullness only, so an empty subtitle, label or error still leaves its
        // view visible.
        subtitle.isVisible = this.subtitle != null
        label.text = this.label
        label.isVisible = this.label != null
        errorText.text = error
        errorText.isVisible = error != null
        // The arrow is set on every bind whether or not the row is enabled.
        selectionAction.setImageResource(R.drawable.ic_arrow_down)
        if (enabled) {
            // The row and its arrow pick the option, the additional action runs its own callback.
            container.setOnClickListener(
                { selectionCallback() }
            )
            selectionAction.setOnClickListener({ selectionCallback() })
        } else {
            container.setOnClickListener(null)
            selectionAction.setOnClickListener(null)
        }
        // The extra button appears only when a drawable is supplied. Without one, actionCallback
        // is never wired, and it defaults to a no-op.
        if (actionDrawableRes != null) {
            additionalAction.setImageResource(actionDrawableRes)
            additionalAction.isVisible = true
            if (enabled) {
                additionalAction.setOnClickListener({ actionCallback() })
            } else {
                additionalAction.setOnClickListener(null)
            }
        } else {
            // Clearing the listener as well as hiding the button stops a recycled view from
            // keeping an earlier model's callback.
            additionalAction.isVisible = false
            additionalAction.setOnClickListener(null)
        }
    }
}
