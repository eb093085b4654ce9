/*
 * Edits a layout's chart style as a preference screen built in code. A model comes either from the
 * saved bundle or from the layout view model's state, and bindModel draws it, creating a fresh
 * screen when the chart type changes or a reset was confirmed. Edits flow from
 * PreferenceScreenController to viewModel.updateStyle through dispatchModel, and the reset row
 * goes through resetStyle.
 */
package com.zalveria.android.feature.chart.settings.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.zalveria.android.R
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Success
import com.zalveria.android.ui.preference.BasePreferenceFragment
import com.zalveria.android.util.RequiredArgument
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.log.Logger
import java.util.UUID
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import unnamed.ChartParams
import unnamed.ChartStylePreferenceBinder
import unnamed.LayoutViewModel
import unnamed.PreferenceScreenController

/**
 * This class manages changes of chart style.
 */
class ChartStyleFragment : BasePreferenceFragment() {

	var layoutId: UUID by RequiredArgument

	private val controller by lazy { PreferenceScreenController(requireActivity(), preferenceBuilder, ::dispatchModel, ::resetStyle) }

	private lateinit var viewModel: LayoutViewModel

	/**
	 * Set when a reset is confirmed, so the next bind builds a fresh screen even though the chart
	 * type stays the same; that bind clears it.
	 */
	private var needsScreenReset = false

	/**
	 * Last bound model. It is compared with the next model to spot a type change, saved on state
	 * save, and read by the reset dialog.
	 */
	private var currentModel: ChartStyleUiModel? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		viewModel = getViewModel { parametersOf(layoutId) }
	}

	override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
		preferenceScreen = preferenceManager.createPreferenceScreen(requireContext())
	}

	override fun onCreateRecyclerView(inflater: LayoutInflater, parent: ViewGroup, savedInstanceState: Bundle?): RecyclerView {
		return super.onCreateRecyclerView(inflater, parent, savedInstanceState).apply {
			itemAnimator = null
		}
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		currentModel?.let { putSavedModel(outState, it) }
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// A restored model is bound straight away; a later state emission replaces it and, if the
		// type differs, replaces the screen too.
		if (savedInstanceState != null) {
			val model: ChartStyleUiModel? = getSavedModel(savedInstanceState)
			if (model != null) {
				model.bindModel()
			}
		}

		// A failed load of the layouts closes the settings (DispatchFunction7 case 17).
		viewModel.state.observe(viewLifecycleOwner) {
			when (it) {
				is Success -> (it.data as ChartStyleUiModel).bindModel()
				is Failure -> {
					Logger.e(it.throwable, "An error occured during fetching chart style")
					Toast.makeText(requireContext(), R.string.something_went_wrong, Toast.LENGTH_LONG).show()
					requireActivity().finish()
				}
				else -> Unit
			}
		}
	}

	private fun ChartStyleUiModel.bindModel() {
		// the preference set depends on the chart type, so rebuild the screen when it changes
		val previousModel = currentModel
		// && binds before ||. Example: the first bind has no previous model, so the screen from
		// onCreatePreferences is kept. A change from Bar to Candle rebuilds the screen, and a
		// confirmed reset rebuilds it even for Candle to Candle.
		if (previousModel != null && previousModel.type != type || needsScreenReset) {
			preferenceScreen = preferenceManager.createPreferenceScreen(requireContext())
			needsScreenReset = false
		}

		currentModel = this
		// Both categories are added on every bind, onto the screen kept or created above; they
		// differ in key, title and the binder's last argument.
		preferenceBuilder.addCategoryRes(preferenceScreen, "KEY_CHART_STYLE", R.string.chart_edit_title, ChartStylePreferenceBinder(controller, this, 0))
		preferenceBuilder.addCategoryRes(preferenceScreen, "KEY_SNAP", R.string.shape_edit_snap_group, ChartStylePreferenceBinder(controller, this, 1))
	}

	private fun dispatchModel(model: ChartStyleUiModel) {
		viewModel.updateStyle(model)
	}

	/** The reset row, asked first (ResetStyleAction case 3): the chart types' styles go back to their defaults, and the rows are rebuilt. */
	private fun resetStyle() {
		AlertDialog.Builder(requireActivity())
			.setTitle(R.string.chart_edit_reset_style)
			.setMessage(getString(R.string.chart_edit_reset_style_message, currentModel?.type?.let { getString(it.stringResId) }))
			.setNegativeButton(R.string.no, null)
			.setPositiveButton(R.string.yes) { _, _ ->
				val model = currentModel ?: return@setPositiveButton
				// Set before dispatching so the next bind, with an unchanged type, still builds a
				// new screen.
				needsScreenReset = true
				// Only chartParams go back to the ChartParams() defaults; type, snap flags and
				// padding are kept.
				dispatchModel(model.copy(chartParams = ChartParams()))
			}
			.show()
	}

	override fun provideAnalyticsScreen(): Analytics.Screen = Analytics.Screen.ChartSettings

	companion object
}
