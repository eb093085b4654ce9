/*
 * Shows and edits a layout's chart alert style as a preference screen. The view model is keyed by
 * layoutId. Its state emissions, or a model restored from the saved bundle, go through bindModel,
 * which records the model and hands it to the AlertStylePreferences controller. The controller
 * reports changed models through dispatchModel to viewModel.updateStyle.
 */
package com.zalveria.android.feature.chart.settings.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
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
import unnamed.AlertStylePreferences
import unnamed.AlertStyleViewModel

class AlertStyleEditFragment : BasePreferenceFragment() {

	/**
	 * Read in onCreate as the view model's Koin parameter.
	 */
	var layoutId: UUID by RequiredArgument

	override fun provideAnalyticsScreen(): Analytics.Screen = Analytics.Screen.AlertsSettings

	/**
	 * Created on first bind, and given dispatchModel as the callback for changed models.
	 */
	private val controller by lazy { AlertStylePreferences(requireActivity(), preferenceBuilder, ::dispatchModel) }

	private lateinit var viewModel: AlertStyleViewModel

	/**
	 * Last bound model, null until the first bind; onSaveInstanceState writes it only when it is
	 * non-null.
	 */
	private var currentModel: AlertStyleUiModel? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		viewModel = getViewModel { parametersOf(layoutId) }
	}

	override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
		preferenceScreen = preferenceManager.createPreferenceScreen(requireContext())
	}

	override fun onCreateRecyclerView(inflater: LayoutInflater, parent: ViewGroup, savedInstanceState: Bundle?): RecyclerView {
		return super.onCreateRecyclerView(inflater, parent, savedInstanceState).apply {
			// The whole screen is rebound on every state emission; with no item animator, those
			// row changes appear at once.
			itemAnimator = null
		}
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		currentModel?.let { putSavedModel(outState, it) }
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// A model saved before recreation is bound at once, so the screen is filled before any
		// state arrives.
		if (savedInstanceState != null) {
			val model: AlertStyleUiModel? = getSavedModel(savedInstanceState)
			if (model != null) {
				model.bindModel()
			}
		}

		// Every emission rebinds the whole screen and replaces currentModel, so a later state
		// overrides the restored one.
		// A failed load of the layouts closes the settings (ActionDispatchFunction case 9).
		viewModel.state.observe(viewLifecycleOwner) {
			// States other than Success and Failure leave the current screen untouched.
			when (it) {
				is Success -> (it.data as AlertStyleUiModel).bindModel()
				is Failure -> {
					Logger.e(it.throwable, "An error occurred during fetching alert style")
					Toast.makeText(requireContext(), R.string.something_went_wrong, Toast.LENGTH_LONG).show()
					requireActivity().finish()
				}
				else -> Unit
			}
		}
	}

	private fun AlertStyleUiModel.bindModel() {
		currentModel = this
		controller.bind(this, preferenceScreen)
	}

	private fun dispatchModel(model: AlertStyleUiModel) {
		viewModel.updateStyle(model)
	}

	companion object
}
