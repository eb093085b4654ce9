/*
 * Binds one order-form date field: shows the date or a placeholder, sends field and start-icon
 * clicks to the select callback, sends the end icon to the clear callback, and copies the enabled
 * and error state onto the view.
 */
package unnamed

import android.view.View

import com.zalveria.android.R
import java.text.DateFormat
import com.zalveria.android.util.epoxy.BindingEpoxyModel

import java.util.Date

data class OrderFormDateUiModel(
  val fieldId: String,
  val label: String,
  val value: Date?,
  val enabled: Boolean,
  val error: String?,
  val dateClearCallback: (fieldId: String) -> Unit,
  val dateSelectCallback: (fieldId: String) -> Unit,
) : BindingEpoxyModel<LayoutOrderConstructorDateBinding>(R.layout.layout_order_constructor_date) {

  override fun bind(view: View) {
    super.bind(view)

    binding?.let {
      it.date?.run {
        // A null value shows the "not specified" string; otherwise the date is formatted as medium
        // date plus short time in the default locale.
        setText(value?.let { DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(it) }
          ?: view.context.getString(R.string.order_constructor_date_not_specified))
        setOnClickListener { dateSelectCallback(fieldId) }
        isEnabled = enabled
      }
    }

    binding?.let {
      it.dateTextInputLayout?.run {
        hint = label

        // Inside run, a bare error would mean the layout's own property, so the model's error is
        // qualified.
        if (this@OrderFormDateUiModel.error == null) {
          isErrorEnabled = false
        } else {
          error = this@OrderFormDateUiModel.error
          isErrorEnabled = true
        }

        // The clear icon appears only when a date is set.
        isEndIconVisible = value != null
        setEndIconOnClickListener { dateClearCallback(fieldId) }
        setStartIconOnClickListener { dateSelectCallback(fieldId) }

        isEnabled = enabled
      }
    }
  }
}
