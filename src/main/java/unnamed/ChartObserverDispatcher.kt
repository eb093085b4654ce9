/*
 * One LiveData observer that handles its values in one of three ways, chosen by caseIndex. Each
 * branch casts owner, payload and the emitted value to its own types, so a wrong pairing fails
 * with ClassCastException at the first emission. Case 0 stores a loaded layout's id on the
 * presenter and reports its chart type. Case 1 turns chart state into layout rows with a built
 * description. Any other index maps toolbar items to display models.
 */
package unnamed

import androidx.lifecycle.Observer

import com.zalveria.android.R
import com.zalveria.android.feature.chart.presentation.model.ChartToolbarItem
import com.zalveria.android.feature.indicator.domain.entity.IndicatorModel
import com.zalveria.android.model.Resource
import com.zalveria.android.model.takeIfSuccess
import com.zalveria.android.model.enums.ChartType

class ChartObserverDispatcher(
    val caseIndex: Int,
    val owner: Any?,
    val payload: Any?
) : Observer<Any> {
    override fun onChanged(value: Any) {
        when (caseIndex) {
            // When takeIfSuccess gives null, the ?.let skips both the id update and the callback.
            0 -> {
                val presenter = owner as ChartSettingsPresenter
                val onTypeChanged = payload as (ChartType) -> Unit
                val resource = value as Resource<*>
                (resource.takeIfSuccess() as ChartLayout?)?.let { layout ->
                    presenter.currentLayoutId = layout.id
                    // The id is assigned before the callback runs, so the callback already sees
                    // the new currentLayoutId.
                    onTypeChanged(layout.settings.type)
                }
            }
            1 -> {
                val onLayouts = owner as (List<ChartLayoutModel>, Int) -> Unit
                val section = payload as FillSection
                val state = value as ChartDataState
                onLayouts(
                    state.layouts.map { layout ->
                        ChartLayoutModel(
                            layoutId = layout.id.toString(),
                            title = layout.name,
                            description = StringBuilder().apply {
                                // The description joins up to three parts with " ∙ ". Example: a
                                // Heikin layout with two indicators of one type and one of another
                                // reads "<timeframe> ∙ <heikin text> ∙ " followed by two entries.
                                // distinctBy keeps only the first indicator of each type, and
                                // joinToString puts its default ", " between them.
                                append(section.context.getString(layout.settings.timeframe.stringResId))

                                if (layout.settings.type == ChartType.Heikin) {
                                    append(" ∙ ")
                                    append(section.context.getString(R.string.chart_heikin))
                                }

                                if (layout.indicators.isNotEmpty()) {
                                    append(" ∙ ")
                                    append(
                                        layout.indicators.distinctBy(IndicatorModel::type)
                                            .joinToString(transform = TextMapper(3))
                                    )
                                }
                            }.toString(),
                            isSelected = layout.id == state.activeId,
                            isDefault = layout.id == state.defaultId,
                            isEditable = state.layouts.size == 1,
                        )
                    },
                    state.selectedIndex
                )
            }
            else -> {
                // This branch takes every caseIndex other than 0 and 1, including negative ones.
                // The id is the enum ordinal as text, so reordering ChartToolbarItem constants
                // changes the ids.
                val onItems = owner as (List<ChartToolbarItemModel>) -> Unit
                val holder = payload as ChartHolder
                val items = value as List<ChartToolbarItem>
                onItems(
                    items.map { item ->
                        ChartToolbarItemModel(
                            id = item.ordinal.toString(),
                            label = holder.context.getString(item.stringResId),
                            imageResId = item.imageResId
                        )
                    }
                )
            }
        }
    }
}
