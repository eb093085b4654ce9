package com.zalveria.android.ui.indicator

import android.os.Bundle
import android.view.View
import androidx.preference.PreferenceGroup
import com.zalveria.android.R
import com.zalveria.android.feature.indicator.domain.entity.IndicatorModel
import com.zalveria.android.network.websocket.entity.dto.FillDesc
import com.zalveria.android.network.websocket.entity.dto.IndicatorBand
import com.zalveria.android.network.websocket.entity.dto.IndicatorChannel
import com.zalveria.android.network.websocket.entity.dto.IndicatorCloud
import com.zalveria.android.network.websocket.entity.dto.IndicatorComponent
import com.zalveria.android.network.websocket.entity.dto.IndicatorLevel
import com.zalveria.android.network.websocket.entity.dto.IndicatorOscillator
import com.zalveria.android.network.websocket.entity.dto.IndicatorParameter
import com.zalveria.android.network.websocket.entity.dto.IndicatorPoints
import com.zalveria.android.ui.preference.BasePreferenceFragment
import com.zalveria.android.util.RequiredArgument
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.extensions.requireAppCompatActivity
import com.zalveria.android.util.toLiveData
import java.util.UUID
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.IndicatorLayoutSource

class IndicatorEditFragment : BasePreferenceFragment() {
    override val analyticsScreen = Analytics.Screen.EditIndicator

    private val viewModel by viewModel<IndicatorLayoutSource>()

    private val indicatorId: UUID by RequiredArgument

    private lateinit var model: IndicatorModel

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // The screen starts empty; all categories are added later in bindModel once a model is
        // known.
        preferenceScreen = preferenceManager.createPreferenceScreen(requireContext())
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The model is only set after the first bind, so saving before then would throw on the
        // uninitialized property.
        if (::model.isInitialized) {
            putSavedModel(outState, model)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A model restored from the saved state is bound first so edits stay visible; the observer
        // below binds again whenever the source emits.
        savedInstanceState?.getSavedModel<IndicatorModel>()?.let {
            bindModel(it)
        }
        viewModel.getModel(indicatorId).toLiveData().observe(viewLifecycleOwner) {
            bindModel(it)
        }
    }

    private fun bindModel(model: IndicatorModel) {
        // Listener lambdas read this.model at call time, so they build on the most recently bound
        // model rather than the one captured when the preferences were added.
        this.model = model
        val activity = requireAppCompatActivity()
        activity.supportActionBar?.title = model.name
        preferenceBuilder.addCategoryRes(preferenceScreen, KEY_GENERAL, R.string.general) { position ->
            saveModel(this.model.copy(position = position))
        }
        if (model.params.isNotEmpty()) {
            preferenceBuilder.addCategoryRes(preferenceScreen, KEY_PARAMS, R.string.parameters) { parameter ->
                onParameterChanged(parameter)
            }
        }
        model.components.forEach { component ->
            when (component) {
                is IndicatorPoints -> addPointsPreference(
                    component,
                    ::onComponentChanged
                )
                is IndicatorCloud -> {
                    // The reference is taken once so every nested lambda below reports the rebuilt
                    // parent component, not the inner points or fill object.
                    val onChanged: (IndicatorComponent) -> Unit = ::onComponentChanged
                    addPointsPreference(
                        component.topPoints,
                        { onChanged(component.copy(topPoints = it)) }
                    ) { group ->
                        addFillTransparencyPreference(
                            group,
                            "${component.topPoints.id}_fill",
                            component.topPoints.fill
                        ) {
                            // The fill edit is nested inside topPoints, so both the points copy
                            // and the cloud copy are needed for the change to reach the component
                            // list.
                            onChanged(component.copy(topPoints = component.topPoints.copy(fill = it)))
                        }
                    }
                    addPointsPreference(
                        component.bottomPoints,
                        { onChanged(component.copy(bottomPoints = it)) }
                    ) { group ->
                        addFillTransparencyPreference(
                            group,
                            "${component.bottomPoints.id}_fill",
                            component.bottomPoints.fill
                        ) {
                            onChanged(component.copy(bottomPoints = component.bottomPoints.copy(fill = it)))
                        }
                    }
                }
                is IndicatorBand -> {
                    val onChanged: (IndicatorComponent) -> Unit = ::onComponentChanged
                    preferenceBuilder.addCategory(
                        preferenceScreen,
                        component.bandId,
                        component.bandName
                    ) { group ->
                        addFillTransparencyPreference(group, "${component.bandId}_fill", component.fill) {
                            onChanged(component.copy(fill = it))
                        }
                    }
                    addLevelPreference(component.topLevel, { onChanged(component.copy(topLevel = it)) })
                    addLevelPreference(component.bottomLevel, { onChanged(component.copy(bottomLevel = it)) })
                }
                is IndicatorOscillator -> {
                    val onChanged: (IndicatorComponent) -> Unit = ::onComponentChanged
                    preferenceBuilder.addCategory(
                        preferenceScreen,
                        component.id,
                        component.name
                    ) { group ->
                        addFillTransparencyPreference(group, "${component.id}_fill", component.fill) {
                            onChanged(component.copy(fill = it))
                        }
                    }
                }
                is IndicatorLevel -> addLevelPreference(component, ::onComponentChanged)
                is IndicatorChannel -> {
                    val onChanged: (IndicatorComponent) -> Unit = ::onComponentChanged
                    preferenceBuilder.addCategory(
                        preferenceScreen,
                        component.id,
                        component.name
                    ) { group ->
                        addFillTransparencyPreference(group, "${component.id}_fill", component.fill) {
                            onChanged(component.copy(fill = it))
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
     * Each points entry gets its own category keyed by its id; addExtra lets callers add further
     * rows into that same category.
     */
    private fun addPointsPreference(
        points: IndicatorPoints,
        onChanged: (IndicatorPoints) -> Unit,
        addExtra: (PreferenceGroup) -> Unit = {}
    ) {
        preferenceBuilder.addCategory(preferenceScreen, points.id, points.name) { group ->
            preferenceBuilder.addPointsPreferences(group, points, onChanged)
            addExtra(group)
        }
    }

    private fun addLevelPreference(
        level: IndicatorLevel,
        onChanged: (IndicatorLevel) -> Unit,
        addExtra: (PreferenceGroup) -> Unit = {}
    ) {
        preferenceBuilder.addCategory(preferenceScreen, level.id, level.levelName) { group ->
            preferenceBuilder.addLevelPreferences(group, level, onChanged)
            addExtra(group)
        }
    }

    private fun addFillTransparencyPreference(
        group: PreferenceGroup,
        key: String,
        fill: FillDesc,
        onChanged: (FillDesc) -> Unit
    ) {
        // Only transparency is replaced; the other fill fields are carried over from the fill
        // captured at bind time.
        preferenceBuilder.addSeekBarPreference(group, key, R.string.indicator_fill_transparency) { transparency ->
            onChanged(fill.copy(transparency = transparency))
        }
    }

    private fun saveModel(model: IndicatorModel) {
        viewModel.save(listOf(model))
        // Positions are compared against the model bound before this save, so a change is detected
        // even though the saved model is not assigned back to this.model here.
        if (this.model.position != model.position) {
            val idList = listOf(this.model.id)
            // A position change discards the shapes stored under the old id, so a stale layout is
            // not kept for the new position.
            viewModel.removeShapes(idList)
        }
    }

    private fun onComponentChanged(component: IndicatorComponent) {
        // Components are matched by id, so only the edited one is replaced and the list order is
        // kept; if no id matches, the list is saved unchanged.
        saveModel(model.copy(components = model.components.map { if (it.id == component.id) component else it }))
    }

    private fun onParameterChanged(parameter: IndicatorParameter) {
        // Parameters are replaced by id in the same way, keeping their order; an unknown id leaves
        // the list as it was.
        saveModel(model.copy(params = model.params.map { if (it.id == parameter.id) parameter else it }))
    }

    companion object {
        private const val KEY_GENERAL = "KEY_GENERAL"
        private const val KEY_PARAMS = "KEY_PARAMS"
    }
}
