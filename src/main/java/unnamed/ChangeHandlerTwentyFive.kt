/*
 * Applies state updates for instrument notes and shapes and for chart layouts, and also runs a few
 * view and setup steps. A ChangeHandlerTwentyFive is built with a payload and a kind number.
 * Calling it with a state runs the branch for that kind. Most branches cast the payload to an
 * action and the state to InstrumentData or ChartDataState, build a changed copy, and return it
 * through UpdateResults or ChartStateResults together with effects. A few branches only check a
 * condition, update views or register definitions, and return a Boolean or Unit.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.fragment.app.Fragment
import com.zalveria.android.R
import com.zalveria.android.feature.account.details.presentation.InstrumentSelectFragment
import com.zalveria.android.feature.language.presentation.LanguagePreferenceActivity
import com.zalveria.android.feature.language.presentation.LanguagePreferenceFragment
import com.zalveria.android.model.Success
import com.zalveria.android.model.entities.InstrumentData
import com.zalveria.android.util.createOrdinalCopy
import com.zalveria.android.util.setupEmptyListLayout
import java.util.UUID
import org.koin.core.definition.BeanDefinition
import org.koin.core.module.Module

/**
 * The payload and the state must match the types that the chosen kind casts them to. A wrong
 * pairing fails with a ClassCastException at the first cast. Any kind outside 0 to 28 falls into
 * the axis-type branch.
 */
class ChangeHandlerTwentyFive(
    val payload: Any?,
    val kind: Int,
) : (Any?) -> Any? {

    /**
     * Only the event and the kind are kept; the update argument is not stored.
     */
    constructor(event: ChartLayoutsEvent, update: ChartLayoutsUpdate, kind: Int) : this(event, kind)

    /**
     * With the arguments in this order, the result is the same object as the constructor above
     * builds.
     */
    constructor(update: ChartLayoutsUpdate, event: ChartLayoutsEvent, kind: Int) : this(event, kind)

    /**
     * A return inside a branch returns from invoke itself, so a missing layout or indicator ends
     * the call with UpdateResults.noChange().
     */
    override fun invoke(state: Any?): Any? = when (kind) {
        0 -> { val a = payload as InstrumentPriceScaleAction; val s = state as InstrumentData; val next = s.copy(shapes = a.scale); UpdateResults.next(Success(next), setOf(InstrumentChangedEffect(next))) }
        // Shapes are filtered in every area. A shape stays only if it is locked or its id is in
        // a.ids, so locked shapes survive even when their id is not listed.
        1 -> { val a = payload as InstrumentAddEvent; val s = state as InstrumentData; val newShapes = s.shapes.mapValues { (_, v) -> v.filter { it.locked || it.id in a.ids } }; val next = s.copy(shapes = newShapes); UpdateResults.next(Success(next), setOf(InstrumentChangedEffect(next))) }
        // Notes go back in the order a.notes lists them, so each insert shifts later positions.
        // With a list of size 3, index 3 appends and index 4 is skipped without error. The final
        // sort decides the order anyway.
        2 -> { val a = payload as UndoNotesRemoval; val s = state as InstrumentData; val newList = s.notes.toMutableList(); for (r in a.notes) { val sz = newList.size; val idx = r.index; if (idx in 0..sz) newList.add(idx, r.note) }; val next = s.copy(notes = newList.sortedWith(InstrumentNoteComparator(5))); UpdateResults.next(Success(next), setOf(InstrumentChangedEffect(next))) }
        // Only this note branch trims the text, and only this branch adds NoteChangedEffect next
        // to the instrument effect.
        3 -> { val a = payload as AddNote; val s = state as InstrumentData; val newList = s.notes.toMutableList(); newList.add(a.note.copy(text = a.note.text.trim())); val next = s.copy(notes = newList.sortedWith(InstrumentNoteComparator(1))); UpdateResults.next(Success(next), setOf(NoteChangedEffect, InstrumentChangedEffect(next))) }
        // The text replaces the note with the matching id untrimmed. If no id matches, the notes
        // are only re-sorted, and the result still carries InstrumentChangedEffect.
        4 -> { val a = payload as InstrumentFilterEvent; val s = state as InstrumentData; val newList = s.notes.map { if (it.id == a.id) it.copy(text = a.text) else it }; val next = s.copy(notes = newList.sortedWith(InstrumentNoteComparator(2))); UpdateResults.next(Success(next), setOf(InstrumentChangedEffect(next))) }
        // This returns a Boolean, true when the note's id is among the ids to remove, so it serves
        // as a predicate over NoteItem rather than as a state update.
        5 -> { val a = payload as RemoveNotes; state as NoteItem; a.ids.contains(state.id) }
        // The shape is removed and then inserted at a.toPosition in the shortened list. For
        // example, moving A in [A,B,C] to 2 gives [B,C] and then [B,C,A]. If the area or the shape
        // is missing, only ShapeNotFoundEffect is dispatched and the state stays as it was.
        6 -> { val a = payload as MoveShape; val s = state as InstrumentData; val newShapes = s.shapes.toMutableMap(); val shape = newShapes[a.areaId]?.toMutableList(); if (shape != null && shape.any { shape -> shape.id == a.shapeId }) { val index = shape.indexOfFirst { it.id == a.shapeId }; shape.add(a.toPosition, shape.removeAt(index)); newShapes[a.areaId] = shape; val next = s.copy(shapes = newShapes); UpdateResults.next(Success(next), setOf(InstrumentChangedEffect(next))) } else UpdateResults.dispatch(setOf(ShapeNotFoundEffect(EmptyInstrumentState))) }
        // If the area exists but no shape has the id, the visibility of every shape is unchanged,
        // yet a new state and InstrumentChangedEffect are still returned.
        7 -> { val a = payload as ToggleShapeVisibility; val s = state as InstrumentData; val newShapes = s.shapes.toMutableMap(); val shape = newShapes[a.areaId]; if (shape != null) { val newShape = shape.map { if (it.id == a.shapeId) it.copy(visible = !it.visible) else it }; newShapes[a.areaId] = newShape; val next = s.copy(shapes = newShapes); UpdateResults.next(Success(next), setOf(InstrumentChangedEffect(next))) } else UpdateResults.dispatch(setOf(ShapeNotFoundEffect(EmptyInstrumentState))) }
        // The empty layout is shown only when the list is empty and no filter is applied. An empty
        // filtered result still shows the list and the search field, so the user can change the
        // search. A new adapter is built on each call and the list scrolls back to the top.
        8 -> { val a = payload as InstrumentSelectFragment; val data = state as InstrumentSelectUiModel; a.binding.apply { if (data.instruments.isEmpty() && !data.filtered) { dialogList.visibility = View.GONE; progressInit.visibility = View.GONE; layoutEmptyList.root.visibility = View.VISIBLE; layoutEmptyList.setupEmptyListLayout(R.drawable.ic_outline_assessment, R.string.empty_pair_title) } else { dialogList.visibility = View.VISIBLE; searchIcon.visibility = View.VISIBLE; searchEdit.visibility = View.VISIBLE; layoutEmptyList.root.visibility = View.GONE; progressInit.visibility = View.GONE; dialogList.adapter = ListSink(data.instruments).apply { register(InstrumentFilterItem::class.java, ItemMapping(SelectItemModel::class.java).apply { on { a.onSearchTextChanged(item) } }); register(FilterOption::class.java, ItemMapping(ItemBinder::class.java).apply { on {  } }) }; dialogList.scrollToPosition(0) } }; Unit }
        // An Application context is registered under Application::class and also bound to Context.
        // Any other context is registered under Context::class only. The second argument to
        // ContextDefinitionFactory differs between the two cases.
        9 -> { val a = payload as Context; val b = state as Module; when (a) { is Application -> { val c = ContextDefinitionFactory(a, 0); val beanDefinition = BeanDefinition(ScopeRegistry.rootScopeQualifier, Application::class, null, c, BeanKind.Singleton, emptyList()); val factoryDefinition = FactoryDefinition(beanDefinition); b.register(factoryDefinition); ModuleBinding(b, factoryDefinition).bind(Context::class) } else -> { val c = ContextDefinitionFactory(a, 1); val beanDefinition = BeanDefinition(ScopeRegistry.rootScopeQualifier, Context::class, null, c, BeanKind.Singleton, emptyList()); val factoryDefinition = FactoryDefinition(beanDefinition); b.register(factoryDefinition) } }; Unit }
        // The parent chain walk has no effect on the result.
        10 -> { val a = payload as LanguagePreferenceFragment; val b = state as LocaleEntry; with(b) { AppCompatDelegate.setApplicationLocales(LocaleListCompat.create(locale)) }; with(a){ adapter.submit(buildLanguageItems()); binding.smoothTitle.text = getString(R.string.preferences_title_language); var parent: Fragment? = parentFragment; while (parent != null) parent = parent.parentFragment; (activity as? LanguagePreferenceActivity)?.arabianToggled = (initialLocale == LocaleEntry.Arabian.locale && b != LocaleEntry.Arabian) || (initialLocale != LocaleEntry.Arabian.locale && b == LocaleEntry.Arabian) }; Unit }
        // This pattern repeats through the setting branches below. Only the layout with the
        // matching id gets a copied settings value. If no id matches, a state copy with the same
        // layouts is still passed to ChartStateResults.next.
        11 -> { val a = payload as ChartTimeframeAction; val s = state as ChartDataState; val newLayouts = s.layouts.map { if (it.id == a.layoutId) it.copy(settings = it.settings.copy(timeframe = a.timeframe)) else it }; val next = s.copy(layouts = newLayouts); ChartStateResults.next(next, Success(next), "let(...)") }
        12 -> { val a = payload as MoveIndicatorAbove; val s = state as ChartDataState; applyIndicatorMove(s, a.layoutId, a.indicatorId, -1) }
        // Removing at a.from before inserting at a.to means a.to is read against the list that is
        // one item shorter.
        13 -> { val a = payload as IndicatorReorderAction; val s = state as ChartDataState; val newLayouts = s.layouts.map { if (it.id == a.layoutId) { val mutable = it.indicators.toMutableList(); mutable.add(a.to, mutable.removeAt(a.from)); it.copy(indicators = mutable) } else it }; val next = s.copy(layouts = newLayouts); ChartStateResults.next(next, Success(next), "next(...)") }
        // Only visible is set to false, on the first indicator with the id in the first layout
        // with the id. A missing layout or indicator gives noChange.
        14 -> { val a = payload as HideIndicator; val s = state as ChartDataState; val layout = s.layouts.firstOrNull { it.id == a.layoutId } ?: return UpdateResults.noChange(); val indicator = layout.indicators.firstOrNull { it.id == a.indicatorId } ?: return UpdateResults.noChange(); val updatedLayouts = s.layouts.map { if (it.id == layout.id) it.copy(indicators = it.indicators.map { m -> if (m.id == indicator.id) m.copy(visible = false) else m }) else it }; val next = s.copy(layouts = updatedLayouts); ChartStateResults.next(next, Success(next), "next(...)") }
        // Layers are treated as a set, so removing a layer that is not there leaves the settings
        // equal to before.
        15 -> { val a = payload as ChartLayoutRemoveLayer; val s = state as ChartDataState; val newLayouts = s.layouts.map { if (it.id == a.layoutId) it.copy(settings = it.settings.let { s -> s.copy(layers = s.layers.toMutableSet().apply { remove(a.layer) }) }) else it }; val next = s.copy(layouts = newLayouts); ChartStateResults.next(next, Success(next), "let(...)") }
        // Adding a layer that is already present leaves the set the same size.
        16 -> { val a = payload as AddLayerAction; val s = state as ChartDataState; val newLayouts = s.layouts.map { if (it.id == a.layoutId) it.copy(settings = it.settings.let { s -> s.copy(layers = s.layers.toMutableSet().apply { add(a.chartLayer) }) }) else it }; val next = s.copy(layouts = newLayouts); ChartStateResults.next(next, Success(next), "let(...)") }
        17 -> { val a = payload as ToggleMinMaxValuesVisibility; val s = state as ChartDataState; val newLayouts = s.layouts.map { if (it.id == a.layoutId) it.copy(settings = it.settings.let { s -> s.copy(minMaxValues = !s.minMaxValues) }) else it }; val next = s.copy(layouts = newLayouts); ChartStateResults.next(next, Success(next), "let(...)") }
        18 -> { val a = payload as MoveIndicatorBelow; val s = state as ChartDataState; applyIndicatorMove(s, a.layoutId, a.indicatorId, 1) }
        // A copy is made only while the count is below maxLayouts; with a limit of 5, four layouts
        // allow it and five go to handleMaxLayouts. Each indicator gets a fresh UUID, and its
        // lines entry is copied under the new id, defaulting to 0. The entries keyed by old ids
        // stay in the copied map. The result passes through prepareLayoutsUpdate and then
        // finishLayoutsUpdate.
        19 -> { val a = payload as CopyLayoutId; val s = state as ChartDataState; if (s.layouts.size < s.maxLayouts) { val layout = s.layouts.firstOrNull { it.id == a.layoutId } ?: return UpdateResults.noChange(); val lines = layout.lines.toMutableMap(); val indicators = layout.indicators.map { val id = UUID.randomUUID(); lines[id] = lines[it.id] ?: 0; it.copy(id = id) }; val newLayout = layout.copy(id = UUID.randomUUID(), name = createOrdinalCopy(layout.name, s.layouts.map { it.name }), indicators = indicators, lines = lines); val updatedLayouts = s.layouts.toMutableList().apply { add(newLayout) }; val next = finishLayoutsUpdate(prepareLayoutsUpdate(s.copy(layouts = updatedLayouts))); UpdateResults.next(Success(next), setOf(LayoutsSavedEffect(next), LayoutAddedEffect)) } else ChartLayoutsUpdate.handleMaxLayouts(s) }
        20 -> { val a = payload as OrderParamsAction; val s = state as ChartDataState; val newLayouts = s.layouts.map { if (it.id == a.layoutId) it.copy(settings = it.settings.copy(orderParams = a.params)) else it }; val next = s.copy(layouts = newLayouts); ChartStateResults.next(next, Success(next), "let(...)") }
        21 -> { val a = payload as SetChartType; val s = state as ChartDataState; val newLayouts = s.layouts.map { if (it.id == a.layoutId) it.copy(settings = it.settings.copy(type = a.chartType)) else it }; val next = s.copy(layouts = newLayouts); ChartStateResults.next(next, Success(next), "let(...)") }
        22 -> { val a = payload as SetDataPointWidth; val s = state as ChartDataState; val newLayouts = s.layouts.map { if (it.id == a.layoutId) it.copy(settings = it.settings.copy(dataPointWidth = a.width)) else it }; val next = s.copy(layouts = newLayouts); ChartStateResults.next(next, Success(next), "let(...)") }
        23 -> { val a = payload as SetAlertParams; val s = state as ChartDataState; val newLayouts = s.layouts.map { if (it.id == a.layoutId) it.copy(settings = it.settings.copy(alertParams = a.params)) else it }; val next = s.copy(layouts = newLayouts); ChartStateResults.next(next, Success(next), "let(...)") }
        24 -> { val a = payload as ChartLinesAction; val s = state as ChartDataState; val newLayouts = s.layouts.map { if (it.id == a.layoutId) it.copy(lines = a.lines) else it }; val next = s.copy(layouts = newLayouts); ChartStateResults.next(next, Success(next), "let(...)") }
        // The layout must exist before the current id changes. The log effect reads timeframe,
        // type and indicator count from the layout as it stood before selection.
        25 -> { val a = payload as SelectItemAction; val s = state as ChartDataState; val item = s.layouts.firstOrNull { it.id == a.layoutId } ?: return UpdateResults.noChange(); val next = s.copy(currentLayoutId = a.layoutId); UpdateResults.next(Success(next), setOf(LayoutsSavedEffect(next), LogLayoutSelected(item.settings.timeframe, item.settings.type, item.indicators.size))) }
        // The name passes through takeChars with 40 before it is stored. Unlike the setting
        // branches, an unknown id here returns noChange with no save effect.
        26 -> { val a = payload as RenameItemAction; val s = state as ChartDataState; if (s.layouts.any { it.id == a.layoutId }) { val name = takeChars(40, a.name); val newLayouts = s.layouts.map { if (it.id == a.layoutId) it.copy(name = name) else it }; val next = s.copy(layouts = newLayouts); UpdateResults.next(Success(next), setOf(LayoutsSavedEffect(next))) } else UpdateResults.noChange() }
        27 -> { val a = payload as SetChartTradeParams; val s = state as ChartDataState; val newLayouts = s.layouts.map { if (it.id == a.layoutId) it.copy(settings = it.settings.copy(tradeParams = a.chartTradeParams)) else it }; val next = s.copy(layouts = newLayouts); ChartStateResults.next(next, Success(next), "let(...)") }
        28 -> { val a = payload as SetPositionParams; val s = state as ChartDataState; val newLayouts = s.layouts.map { if (it.id == a.layoutId) it.copy(settings = it.settings.copy(positionParams = a.params)) else it }; val next = s.copy(layouts = newLayouts); ChartStateResults.next(next, Success(next), "let(...)") }
        else -> { val a = payload as SetAxisTypeAction; val s = state as ChartDataState; val newLayouts = s.layouts.map { if (it.id == a.layoutId) it.copy(settings = it.settings.copy(valueAxisType = a.axisType)) else it }; val next = s.copy(layouts = newLayouts); ChartStateResults.next(next, Success(next), "let(...)") }
    }

    // Moves an indicator to the nearest visible one with the same position in direction d.
    private fun applyIndicatorMove(s: ChartDataState, layoutId: UUID, indicatorId: UUID, d: Int): Any? {
        // An unknown layout or indicator id returns noChange before any index is used.
        val layoutIndex = s.layouts.indexOfFirst { it.id == layoutId }
        if (layoutIndex == -1) return UpdateResults.noChange()
        val layout = s.layouts[layoutIndex]
        val list = layout.indicators
        val idx = list.indexOfFirst { it.id == indicatorId }
        if (idx == -1) return UpdateResults.noChange()
        val indicator = list[idx]
        // The search starts one step from the indicator, upward for d equal to -1 and downward for
        // 1.
        var target = idx + d
        // Hidden indicators and those with another position are skipped. For example, in [X main,
        // Y other, Z main hidden, W main], moving W with d=-1 passes Z and Y and stops at X, index
        // 0.
        while (target in list.indices && (list[target].position != indicator.position || !list[target].visible)) target += d
        // Running past either end, for example when moving the first matching indicator upward,
        // returns noChange.
        if (target !in list.indices) return UpdateResults.noChange()
        // recordIndicatorPosition gets the layout index, the source and target indices and the
        // indicator. The new state it returns is passed on.
        val next = ChartLayoutsUpdate.recordIndicatorPosition(s, layoutIndex, layout, idx, target, indicator)
        return ChartStateResults.next(next, Success(next), "next(...)")
    }
}
