/*
 * Preference listener that copies the holder's model with the chosen line type in its order params
 * and passes the copy to the change callback.
 */
package unnamed

import androidx.preference.Preference
import com.zalveria.android.model.enums.LineType

internal class LineTypeChangeListener2
      constructor(private val viewModel: OrderStyleHolder): Preference.OnPreferenceChangeListener {
      override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
          val lineType = newValue as LineType
          viewModel.onModelChanged.invoke(
              viewModel.model.copy(orderParams = viewModel.model.orderParams.copy(lineType = lineType))
          )
          // Returning true lets the preference keep the new value.
          return true
      }
  }
