/*
 * Edits how trades are drawn on the chart for one layout, on a preference screen built at runtime.
 * The view model is created with the layout id and publishes Success or Failure. Each Success is
 * bound into the preference screen through the settings binder, which sends edits back to the view
 * model via applySettings. The last bound model is kept so it can be written to saved state and
 * bound again in onViewCreated. A Failure logs the error, shows a toast and finishes the host
 * activity.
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
import unnamed.ChartSettingsBinder
import unnamed.TradeStyleViewModel

class TradeStyleEditFragment: BasePreferenceFragment() {

    /**
     * Read from the fragment arguments and passed as the parameter that creates the view model.
     */
    private val layoutId: UUID by RequiredArgument

    private lateinit var viewModel: TradeStyleViewModel

    /**
     * Lazy because requireActivity() throws before the fragment is attached.
     */
    private val settingsBinder by lazy {
        ChartSettingsBinder(requireActivity(), preferenceBuilder, ::applySettings)
    }

    /**
     * Stays null until the first bind, so nothing is saved before a model arrives.
     */
    private var uiModel: TradeStyleUiModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigned in onCreate so it exists before onViewCreated starts observing it.
        viewModel = getViewModel { parametersOf(layoutId) }
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // The screen starts empty; preferences are added only in bindModel.
        preferenceScreen = preferenceManager.createPreferenceScreen(requireContext())
    }

    override fun onCreateRecyclerView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        savedInstanceState: Bundle?
    ): RecyclerView {
        return super.onCreateRecyclerView(inflater, parent, savedInstanceState).apply {
            // With no animator, rows do not animate when the preferences are rebuilt on each bind.
            itemAnimator = null
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Skipped when no model has been bound yet.
        uiModel?.let { outState.putSavedModel(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A restored model is shown at once, without waiting for the view model to emit.
        savedInstanceState?.getSavedModel<TradeStyleUiModel>()?.let(::bindModel)
        // A failed load of the layouts closes the settings (LambdaDispatcher4 case 3).
        viewModel.settings.observe(viewLifecycleOwner) {
            // Any result other than Success or Failure is ignored.
            when (it) {
                is Success -> bindModel(it.data as TradeStyleUiModel)
                is Failure -> {
                    Logger.e(it.throwable, "An error occured during fetching trade style")
                    Toast.makeText(requireContext(), R.string.something_went_wrong, Toast.LENGTH_LONG).show()
                    requireActivity().finish()
                }
                else -> Unit
            }
        }
    }

    private fun applySettings(editedUiModel: TradeStyleUiModel) {
        viewModel.applySettings(editedUiModel)
    }

    private fun bindModel(uiModel: TradeStyleUiModel) {
        // Stored first, so the saved state always holds the model that was last shown.
        this.uiModel = uiModel
        settingsBinder.run {
            this.uiModel = uiModel
            // The binder's model and target screen must both be set before the add calls, which
            // build into that screen.
            preferenceScreen = this@TradeStyleEditFragment.preferenceScreen
            addTradesSettings()
            addTradeSelectionSettings()
        }
    }

    override fun provideAnalyticsScreen(): Analytics.Screen = Analytics.Screen.TradesSettings

    companion object
}
