/*
 * One callback for an indicator bottom sheet, with its behaviour chosen by the type fixed at
 * construction. Type 0 clears the fragment's listener. Type 1 renders an AddIndicatorUiModel into
 * the sheet's list, and any other type shows the throwable's message as a short toast. Each branch
 * casts the action to the type it expects, so a mismatched action throws ClassCastException.
 */
package unnamed

import android.view.View
import android.widget.Toast
import androidx.core.view.isVisible
import com.zalveria.android.R
import com.zalveria.android.feature.indicator.presentation.AddIndicatorBottomSheetDialogFragment
import com.zalveria.android.model.enums.Color

class DialogStateHandler(
    private val fragment: AddIndicatorBottomSheetDialogFragment,
    private val type: Int
) : (Any?) -> Unit {
    override fun invoke(action: Any?) {
        when (type) {
            0 -> {
                // The view is only cast, never used.
                action as View
                fragment.listener = null
            }
            1 -> {
                val model = action as AddIndicatorUiModel
                (fragment.requireBinding() as DialogBottomSheetListSearchBinding).apply {
                    val kindToColor = model.kindToColor
                    val defaultColor = Color.TagColor1.value
                    // Each new model replaces the list adapter with a fresh one built from
                    // model.items.
                    dialogList.adapter = MultiTypeAdapter(model.items).apply {
                        mapBinding<IndicatorItem, ItemAddIndicatorBinding> {
                            // The colour comes from the indicator's kind and falls back to
                            // TagColor1 when that kind has no entry.
                            val selectedColor = kindToColor[indicator.settings.kind]
                                ?: defaultColor
                            title.text = indicator.meta.shortName
                            details.isVisible = false
                            favorite.apply {
                                isSelected = indicator.isFavorite
                                // The favourite icon uses the kind colour only when the indicator
                                // is a favourite, and primary_light otherwise.
                                iconTintList = inflateColorStateList(
                                    fragment.requireContext(),
                                    if (indicator.isFavorite) selectedColor else R.color.primary_light
                                )
                            }
                            description.text = indicator.type.description(fragment.requireContext())
                            // Hides the divider on the last row.
                            divider.isVisible = adapterPosition != lastPosition
                        }
                        mapBinding<HeaderItem2, IndicatorHeaderBinding> {
                            header.text = title
                        }
                    }
                    // The clear button shows only when the filter has a non-whitespace character.
                    searchClear.isVisible = model.filter.isNotBlank()
                }
            }
            else -> {
                val error = action as Throwable
                // The toast text is the throwable's message, which may be null.
                Toast.makeText(fragment.context, error.message, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
