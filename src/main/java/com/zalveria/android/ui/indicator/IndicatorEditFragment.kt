/*
 * Builds an editable settings screen for one chart indicator and sends every edit back through the
 * shared view model. The screen starts empty. bindModel fills it from an IndicatorModel taken from
 * saved instance state or from the view model's stream for indicatorId, and stores that model in
 * the model field. Each row's listener builds a changed copy of its captured parameter, component,
 * level, points or fill. The copy is merged into the bound model by id and passed to saveModel,
 * which leaves the model field alone: the field changes only when bindModel runs again.
 */
package com.zalveria.android.ui.indicator

import android.os.Bundle
import android.view.View
import androidx.preference.PreferenceGroup
import androidx.preference.PreferenceScreen
import androidx.preference.SwitchPreference
import com.zalveria.android.R
import com.zalveria.android.feature.indicator.domain.entity.IndicatorModel
import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.enums.IndicatorPosition
import com.zalveria.android.model.enums.LineType
import com.zalveria.android.model.enums.PointType
import com.zalveria.android.model.enums.Width
import com.zalveria.android.network.websocket.entity.dto.BooleanIndicatorParameter
import com.zalveria.android.network.websocket.entity.dto.EnumIndicatorParameter
import com.zalveria.android.network.websocket.entity.dto.FillDesc
import com.zalveria.android.network.websocket.entity.dto.FloatEnumIndicatorParameter
import com.zalveria.android.network.websocket.entity.dto.FloatIndicatorParameter
import com.zalveria.android.network.websocket.entity.dto.IndicatorBand
import com.zalveria.android.network.websocket.entity.dto.IndicatorChannel
import com.zalveria.android.network.websocket.entity.dto.IndicatorCloud
import com.zalveria.android.network.websocket.entity.dto.IndicatorComponent
import com.zalveria.android.network.websocket.entity.dto.IndicatorLevel
import com.zalveria.android.network.websocket.entity.dto.IndicatorOscillator
import com.zalveria.android.network.websocket.entity.dto.IndicatorParameter
import com.zalveria.android.network.websocket.entity.dto.IndicatorPoints
import com.zalveria.android.network.websocket.entity.dto.IntEnumIndicatorParameter
import com.zalveria.android.network.websocket.entity.dto.IntIndicatorParameter
import com.zalveria.android.ui.preference.BasePreferenceFragment
import com.zalveria.android.util.RequiredArgument
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.extensions.requireAppCompatActivity
import com.zalveria.android.util.toLiveData
import java.math.BigDecimal
import java.util.UUID
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import unnamed.IndicatorLayoutSource
import unnamed.PreferenceBuilder

class IndicatorEditFragment : BasePreferenceFragment() {
    override fun provideAnalyticsScreen() = Analytics.Screen.EditIndicator

    /**
     * Scoped to the activity, so this screen shares one IndicatorLayoutSource instance with the
     * list fragment that opens it from the same activity.
     */
    private val viewModel by activityViewModel<IndicatorLayoutSource>()

    /**
     * Must be set before the view is created, because onViewCreated reads it to choose which
     * indicator's stream to observe.
     */
    var indicatorId: UUID by RequiredArgument

    /**
     * Holds the model last bound. The row builders, the position switch and saveModel all read it.
     * It stays unset until the first bind, which is why onSaveInstanceState checks isInitialized.
     */
    internal lateinit var model: IndicatorModel

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Begins with an empty screen; rows are added only in bindModel, once a model is known.
        preferenceScreen = preferenceManager.createPreferenceScreen(requireContext())
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // If the state is saved before the first bind, the field is still unset and reading it
        // would throw, so no model is saved and the stream supplies it later.
        if (::model.isInitialized) {
            putSavedModel(outState, model)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds the saved copy first so the screen has rows before the view model emits; the
        // observer below runs bindModel again on each emission.
        savedInstanceState?.getSavedModel<IndicatorModel>()?.let {
            bindModel(it)
        }
        viewModel.getModel(indicatorId).toLiveData().observe(viewLifecycleOwner) {
            bindModel(it)
        }
    }

    private fun bindModel(model: IndicatorModel) {
        // Assigned before any row is built, because the position switch and the parameter rows
        // read this field rather than the argument.
        this.model = model
        val activity = requireAppCompatActivity()
        activity.supportActionBar?.title = model.name
        // Reads this.model when the switch changes, not when the row is built, so the position
        // edit starts from whichever model was bound last.
        preferenceBuilder.addCategoryRes(preferenceScreen, KEY_GENERAL, R.string.general) { position: IndicatorPosition ->
            saveModel(this.model.copy(position = position))
        }
        // An indicator with no parameters gets no parameters category at all, rather than an empty
        // one.
        if (model.params.isNotEmpty()) {
            preferenceBuilder.addCategoryRes(preferenceScreen, KEY_PARAMS, R.string.parameters) { parameter: IndicatorParameter<*> ->
                onParameterChanged(parameter)
            }
        }
        // Each component type gets its own layout of categories; a component of any type not
        // matched here adds nothing to the screen.
        model.components.forEach { component ->
            when (component) {
                is IndicatorPoints -> addPointsPreference(
                    component,
                    ::onComponentChanged
                )
                is IndicatorCloud -> {
                    // Each copy below starts from the cloud captured here and replaces only one of
                    // its four parts: top points, bottom points, top background or bottom
                    // background.
                    val onChanged: (IndicatorComponent) -> Unit = ::onComponentChanged
                    // Top line: its own points rows, then a transparency slider for the top
                    // background keyed by the top points' id plus _fill.
                    addPointsPreference(
                        component.topPoints,
                        { onChanged(component.copy(topPoints = it)) }
                    ) { group ->
                        addFillTransparencyPreference(
                            group,
                            "${component.topPoints.id}_fill",
                            component.topBackground
                        ) {
                            onChanged(component.copy(topBackground = it))
                        }
                    }
                    // Bottom line mirrors the top one, with the slider keyed by the bottom points'
                    // id plus _fill and writing bottomBackground.
                    addPointsPreference(
                        component.bottomPoints,
                        { onChanged(component.copy(bottomPoints = it)) }
                    ) { group ->
                        addFillTransparencyPreference(
                            group,
                            "${component.bottomPoints.id}_fill",
                            component.bottomBackground
                        ) {
                            onChanged(component.copy(bottomBackground = it))
                        }
                    }
                }
                is IndicatorBand -> {
                    val onChanged: (IndicatorComponent) -> Unit = ::onComponentChanged
                    // The band's fill gets a category keyed by the band's own id, followed by one
                    // category for each of its two levels.
                    preferenceBuilder.addCategory(
                        preferenceScreen,
                        component.id,
                        component.name
                    ) { group: PreferenceGroup ->
                        // DispatchingLambda3 case 17: the fill's colour, then its transparency.
                        addFillColorPreference(group, "${component.id}_fill_color", component.background) {
                            onChanged(component.copy(background = it))
                        }
                        addFillTransparencyPreference(group, "${component.id}_fill", component.background) {
                            onChanged(component.copy(background = it))
                        }
                    }
                    // Each level copy replaces only topLevel or bottomLevel; the band's background
                    // stays as captured.
                    addLevelPreference(component.topLevel, { onChanged(component.copy(topLevel = it)) })
                    addLevelPreference(component.bottomLevel, { onChanged(component.copy(bottomLevel = it)) })
                }
                is IndicatorOscillator -> {
                    val onChanged: (IndicatorComponent) -> Unit = ::onComponentChanged
                    // The keys pair up across the two fills: _fill_color and _fill belong to the
                    // upper fill, while _down_fill_color and _down_fill belong to the lower one.
                    preferenceBuilder.addCategory(
                        preferenceScreen,
                        component.id,
                        component.name
                    ) { group: PreferenceGroup ->
                        // DispatchingLambda3 case 18, in its order: the upper colour, the lower
                        // transparency, the lower colour, the upper transparency.
                        addFillColorPreference(group, "${component.id}_fill_color", component.upBackground) {
                            onChanged(component.copy(upBackground = it))
                        }
                        addFillTransparencyPreference(group, "${component.id}_down_fill", component.downBackground) {
                            onChanged(component.copy(downBackground = it))
                        }
                        addFillColorPreference(group, "${component.id}_down_fill_color", component.downBackground) {
                            onChanged(component.copy(downBackground = it))
                        }
                        addFillTransparencyPreference(group, "${component.id}_fill", component.upBackground) {
                            onChanged(component.copy(upBackground = it))
                        }
                    }
                }
                is IndicatorLevel -> addLevelPreference(component, ::onComponentChanged)
                is IndicatorChannel -> {
                    val onChanged: (IndicatorComponent) -> Unit = ::onComponentChanged
                    // Same fill rows as the band, followed by a points category for each of the
                    // channel's two lines instead of levels.
                    preferenceBuilder.addCategory(
                        preferenceScreen,
                        component.id,
                        component.name
                    ) { group: PreferenceGroup ->
                        // DispatchingLambda3 case 19: the fill's colour, then its transparency.
                        addFillColorPreference(group, "${component.id}_fill_color", component.background) {
                            onChanged(component.copy(background = it))
                        }
                        addFillTransparencyPreference(group, "${component.id}_fill", component.background) {
                            onChanged(component.copy(background = it))
                        }
                    }
                    addPointsPreference(
                        component.topPoints,
                        { onChanged(component.copy(topPoints = it)) }
                    )
                    addPointsPreference(
                        component.bottomPoints,
                        { onChanged(component.copy(bottomPoints = it)) }
                    )
                }
            }
        }
    }

    /**
     * Each points object becomes a category keyed by its own id. addExtra appends rows after the
     * line's own rows, as the cloud does with its fill slider.
     */
    private fun addPointsPreference(
        points: IndicatorPoints,
        onChanged: (IndicatorPoints) -> Unit,
        addExtra: (PreferenceGroup) -> Unit = {}
    ) {
        preferenceBuilder.addCategory(preferenceScreen, points.id, points.name) { group: PreferenceGroup ->
            preferenceBuilder.addPointsPreferences(group, points, onChanged)
            addExtra(group)
        }
    }

    /**
     * Same shape as addPointsPreference, but for a level; no caller here passes addExtra, so it
     * stays the empty default.
     */
    private fun addLevelPreference(
        level: IndicatorLevel,
        onChanged: (IndicatorLevel) -> Unit,
        addExtra: (PreferenceGroup) -> Unit = {}
    ) {
        preferenceBuilder.addCategory(preferenceScreen, level.id, level.name) { group: PreferenceGroup ->
            preferenceBuilder.addLevelPreferences(group, level, onChanged)
            addExtra(group)
        }
    }

    /**
     * Writes the slider value into the fill's alphaPercent. For example, moving the slider to 40
     * calls onChanged with a copy whose style has alphaPercent 40 and every other field from the
     * captured fill.
     */
    private fun addFillTransparencyPreference(
        group: PreferenceGroup,
        key: String,
        fill: FillDesc,
        onChanged: (FillDesc) -> Unit
    ) {
        preferenceBuilder.addSeekBarPreference(group, key, R.string.indicator_fill_transparency) {
            // UiCallbackDispatcher case 20: a 0 to 100 scale that shows its value.
            min = 0
            max = 100
            value = fill.style.alphaPercent
            showSeekBarValue = true
            // Returning true lets the preference keep the new slider position.
            setOnPreferenceChangeListener { _, transparency ->
                onChanged(fill.copy(style = fill.style.copy(alphaPercent = transparency as Int)))
                true
            }
        }
    }

    /** A fill's colour; the other fill fields are carried over from the fill captured at bind time. */
    private fun addFillColorPreference(group: PreferenceGroup, key: String, fill: FillDesc, onChanged: (FillDesc) -> Unit) {
        preferenceBuilder.addColorPreference(group, key, icon = R.drawable.baseline_palette_24) {
            setColor(fill.style.color)
            setOnPreferenceChangeListener { _, color -> onChanged(fill.copy(style = fill.style.copy(color = color as Color))); true }
        }
    }

    /**
     * Saves first, then removes this indicator's shapes if the position differs from the bound
     * model. For example, bound Overlay and saved Separate triggers removeShapes, while a
     * component edit keeps the position and skips it.
     */
    internal fun saveModel(model: IndicatorModel) {
        viewModel.save(listOf(model))
        // Compares against the bound model, which this method does not update, so the check sees
        // the position as it was before the edit.
        if (this.model.position != model.position) {
            val idList = listOf(this.model.id)
            // The id comes from the bound model; copies made by this fragment keep the same id.
            viewModel.removeShapes(idList)
        }
    }

    /**
     * Replaces every component whose id matches the changed one. If none matches, the list is
     * saved unchanged.
     */
    private fun onComponentChanged(component: IndicatorComponent) {
        saveModel(model.copy(components = model.components.map { if (it.id == component.id) component else it }))
    }

    private fun onParameterChanged(parameter: IndicatorParameter<*>) {
        // Same id-based replacement as onComponentChanged, applied to the parameter list.
        saveModel(model.copy(params = model.params.map { if (it.id == parameter.id) parameter else it }))
    }

    /** The general category: whether the indicator is drawn over the chart, where both positions are allowed. */
    private fun PreferenceBuilder.addCategoryRes(
        screen: PreferenceScreen, key: String, titleRes: Int, onChanged: (IndicatorPosition) -> Unit
    ): Unit = addCategoryRes(screen, key, titleRes) {
        // On means Overlay and off means Separate, so the switch shows the current state as on
        // only for Overlay.
        addSwitchPreferenceRes(this, KEY_POSITION, R.string.indicator_embedded) {
            isChecked = model.position == IndicatorPosition.Overlay
            // Disabled when model.positions has one entry or none; the switch is still shown.
            isEnabled = model.positions.size > 1
            setOnPreferenceChangeListener { _, embedded ->
                onChanged(if (embedded as Boolean) IndicatorPosition.Overlay else IndicatorPosition.Separate)
                true
            }
        }
    }

    /** The parameters category: one row a parameter, by its type. */
    @JvmName("addParametersCategoryRes")
    private fun PreferenceBuilder.addCategoryRes(
        screen: PreferenceScreen, key: String, titleRes: Int, onChanged: (IndicatorParameter<*>) -> Unit
    ): Unit = addCategoryRes(screen, key, titleRes) {
        // Both addCategoryRes extensions take a one-argument function type, and these erase to the
        // same JVM signature; the JvmName above keeps them apart. Rows follow the order of
        // model.params.
        model.params.forEach { param -> addParameterPreference(this, param, onChanged) }
    }

    private fun PreferenceBuilder.addParameterPreference(
        group: PreferenceGroup, param: IndicatorParameter<*>, onChanged: (IndicatorParameter<*>) -> Unit
    ) {
        // Each parameter key is prefixed with the category key; for example, a parameter with id 3
        // gets KEY_PARAMS_3.
        val key = "${KEY_PARAMS}_${param.id}"
        when (param) {
            is IntIndicatorParameter -> addIntegerPreference(group, key, param.name, param.minValue, param.maxValue, param.value) {
                // The row returns text. "14" parses to 14 and reaches onChanged, while text that
                // does not parse never reaches onChanged; the listener returns true in both cases.
                setOnPreferenceChangeListener { _, v -> (v as String).toIntOrNull()?.let { onChanged(param.copy(value = it)) }; true }
            }
            is FloatIndicatorParameter -> addDecimalPreference(
                group, key, param.name, param.minValue.toBigDecimal(), param.maxValue.toBigDecimal(), param.value.toBigDecimal()
            ) {
                // Range and current value are passed as BigDecimal made from the Float values, and
                // the edited text comes back as a string parsed with toFloatOrNull.
                setOnPreferenceChangeListener { _, v -> (v as String).toFloatOrNull()?.let { onChanged(param.copy(value = it)) }; true }
            }
            is BooleanIndicatorParameter -> addSwitchPreferenceSimple(group, key, param.name) {
                isChecked = param.value
                setOnPreferenceChangeListener { _, v -> onChanged(param.copy(value = v as Boolean)); true }
            }
            is EnumIndicatorParameter -> addListPreference(group, key, param.name, param.name, param.values, ArrayList(param.values)) {
                // The enum's strings serve as both the shown entries and the stored values, and
                // the summary shows the current choice.
                value = param.value
                summary = param.value
                setOnPreferenceChangeListener { _, v -> onChanged(param.copy(value = v as String)); true }
            }
            is IntEnumIndicatorParameter -> addListPreference(group, key, param.name, param.name, param.values.map { "$it" }, ArrayList(param.values.map { "$it" })) {
                // Int choices are shown and stored as decimal strings, and the current value uses
                // the same formatting. For example, values [7, 14] with current 14 preselect "14",
                // and picking "7" saves 7 through toInt.
                value = "${param.value}"
                summary = value
                setOnPreferenceChangeListener { _, v -> onChanged(param.copy(value = (v as String).toInt())); true }
            }
            is FloatEnumIndicatorParameter -> addListPreference(group, key, param.name, param.name, param.values.map { "$it" }, ArrayList(param.values.map { "$it" })) {
                // Same as the int list. Entries and the current value both come from Float's
                // string form, so a current 0.5 matches the entry "0.5".
                value = "${param.value}"
                summary = value
                setOnPreferenceChangeListener { _, v -> onChanged(param.copy(value = (v as String).toFloat())); true }
            }
            else -> Unit
        }
    }

    /**
     * Lets callers pass a block that takes the new category as an argument instead of as its
     * receiver.
     */
    private fun PreferenceBuilder.addCategory(group: PreferenceGroup, key: String, title: String, block: (PreferenceGroup) -> Unit): Unit =
        addCategory(group, key, title) { block(this) }

    /** SwitchLambda3 case 19: a line's colour, width, point type and offset. */
    private fun PreferenceBuilder.addPointsPreferences(group: PreferenceGroup, points: IndicatorPoints, onChanged: (IndicatorPoints) -> Unit) {
        // Keys append a fixed suffix to the category key, which here is the points id. For
        // example, id ma gives maKEY_INDICATOR_POINTS_COLOR, so lines with different ids get
        // different keys.
        addColorPreference(group, group.key + "KEY_INDICATOR_POINTS_COLOR", icon = R.drawable.baseline_palette_24) {
            setColor(points.style.color)
            setOnPreferenceChangeListener { _, color -> onChanged(points.copy(style = points.style.copy(color = color as Color))); true }
        }
        // Offers every Width entry with its preview image, in declaration order, which the
        // LinkedHashMap keeps.
        addSegmentPreference(group, group.key + "KEY_INDICATOR_POINTS_WIDTH", getString(R.string.width), R.drawable.ic_brush_dark,
            LinkedHashMap(Width.entries.associateWith { it.previewRes })) {
            setSelectedValue(points.style.width)
            setOnPreferenceChangeListener { _, width -> onChanged(points.copy(style = points.style.copy(width = width as Width))); true }
        }
        // Lists every PointType entry the same way and passes 0 as the icon.
        addSegmentPreference(group, group.key + "KEY_INDICATOR_POINTS_TYPE", getString(R.string.point_type), 0,
            LinkedHashMap(PointType.entries.associateWith { it.previewRes })) {
            setSelectedValue(points.style.type)
            setOnPreferenceChangeListener { _, type -> onChanged(points.copy(style = points.style.copy(type = type as PointType))); true }
        }
        // The offset is limited to -100 through 100 and is written unchanged into the points'
        // offset.
        addSeekBarPreference(group, group.key + "KEY_INDICATOR_POINTS_OFFSET", R.string.offset) {
            min = -100
            max = 100
            value = points.offset
            setOnPreferenceChangeListener { _, offset -> onChanged(points.copy(offset = offset as Int)); true }
        }
    }

    /** SwitchLambda3 case 20: a level's value, colour, width and line type. */
    private fun PreferenceBuilder.addLevelPreferences(group: PreferenceGroup, level: IndicatorLevel, onChanged: (IndicatorLevel) -> Unit) {
        // Building BigDecimal from the Double's string form keeps the shown decimal: 0.1 stays 0.1
        // instead of the long binary expansion the Double constructor would give.
        addDecimalPreference(group, group.key + "KEY_INDICATOR_LEVEL_VALUE", level.name, value = BigDecimal(level.value.toString())) {
            // Returns true only when the text parses. "30.5" saves 30.5 and is accepted, while
            // "abc" skips onChanged and the change is rejected.
            setOnPreferenceChangeListener { _, v -> (v as String).toDoubleOrNull()?.let { onChanged(level.copy(value = it)) } != null }
        }
        addColorPreference(group, group.key + "KEY_INDICATOR_LEVEL_COLOR", icon = R.drawable.baseline_palette_24) {
            setColor(level.style.color)
            setOnPreferenceChangeListener { _, color -> onChanged(level.copy(style = level.style.copy(color = color as Color))); true }
        }
        addSegmentPreference(group, group.key + "KEY_INDICATOR_LEVEL_WIDTH", getString(R.string.width), R.drawable.ic_brush_dark,
            LinkedHashMap(Width.entries.associateWith { it.previewRes })) {
            setSelectedValue(level.style.width)
            setOnPreferenceChangeListener { _, width -> onChanged(level.copy(style = level.style.copy(width = width as Width))); true }
        }
        // The line type row lists every LineType entry, just as the width row lists the widths.
        addSegmentPreference(group, group.key + "KEY_INDICATOR_LEVEL_TYPE", getString(R.string.shape_edit_style_group_line_type), 0,
            LinkedHashMap(LineType.entries.associateWith { it.previewRes })) {
            setSelectedValue(level.style.type)
            setOnPreferenceChangeListener { _, type -> onChanged(level.copy(style = level.style.copy(type = type as LineType))); true }
        }
    }

    /**
     * Fixed keys for the general category, its position switch and the parameters category;
     * KEY_PARAMS also prefixes every parameter key.
     */
    companion object {
        private const val KEY_POSITION = "KEY_POSITION"
        private const val KEY_GENERAL = "KEY_GENERAL"
        private const val KEY_PARAMS = "KEY_PARAMS"
    }
}
