/*
 * Builds an editable preference screen for one chart layout's order style, backed by a view model
 * that onCreate resolves with the layout id. After the view is created, a model saved in instance
 * state is drawn first. Then each layout emission either redraws the screen or, on failure, logs
 * the error, shows a toast and finishes the activity. applyModel gives the model and the screen
 * from onCreatePreferences to a lazily created presenter and adds four categories to it. The
 * presenter's callback sends each edit through submit to updateStyle, and currentModel keeps the
 * last drawn model so onSaveInstanceState can store it.
 */
package com.zalveria.android.feature.chart.settings.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.runtime.internal.StabilityInferred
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
import unnamed.LayoutStateViewModel
import unnamed.OrderStyleHolder
import unnamed.OrderStyleSettingsLambda

/**
 * Preference screen for editing how orders are drawn on a chart layout.
 */
@StabilityInferred(parameters = 0)
class OrderStyleEditFragment : BasePreferenceFragment() {

    /** Id of the chart layout whose order style is edited, passed via fragment arguments. */
    private val layoutId: UUID by RequiredArgument

    /**
     * Assigned in onCreate, which runs before onViewCreated starts observing it. Reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: LayoutStateViewModel
    /**
     * Holds the last model drawn by applyModel. It stays null until the first draw, and while it
     * is null nothing is saved in instance state.
     */
    private var currentModel: OrderStyleUiModel? = null

    override fun provideAnalyticsScreen(): Analytics.Screen = Analytics.Screen.OrdersSettings
    /**
     * Created on first use in applyModel, when a context exists; requireContext would throw if it
     * were touched before attach. The trailing lambda receives an edited model and forwards it to
     * submit.
     */
    private val presenter by lazy { OrderStyleHolder(requireContext(), preferenceBuilder) { it.submit() } }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // parametersOf passes the layout id into the Koin definition that creates the view model.
        viewModel = getViewModel<LayoutStateViewModel> { parametersOf(layoutId) }
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Starts with an empty screen, which applyModel fills with categories.
        preferenceScreen = preferenceManager.createPreferenceScreen(requireContext())
    }

    override fun onCreateRecyclerView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        savedInstanceState: Bundle?
    ): RecyclerView {
        // Turns off item animation so preference rows are not animated when categories are added.
        return super.onCreateRecyclerView(inflater, parent, savedInstanceState)
            .apply { itemAnimator = null }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves only when something has been drawn; onViewCreated reads the model back with
        // getSavedModel.
        currentModel?.let { putSavedModel(outState, it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The restored model is drawn at once, and the first live data emission draws again with
        // fresh data.
        savedInstanceState?.getSavedModel<OrderStyleUiModel>()
            ?.let(::applyModel)

        // Every layout emission rebuilds the categories from its orderParams, replacing whatever
        // the saved model showed.
        // A failed load of the layouts closes the settings (DispatchLambda case 10).
        viewModel.layoutLiveData.observe(viewLifecycleOwner) {
            // Any result other than Success or Failure is ignored, and the screen is left as it
            // is.
            when (it) {
                is Success -> applyModel(it.data as OrderStyleUiModel)
                is Failure -> {
                    Logger.e(it.throwable, "An error occured during fetching order style")
                    Toast.makeText(requireContext(), R.string.something_went_wrong, Toast.LENGTH_LONG).show()
                    // Finishing the activity closes the whole settings flow, not only this page.
                    requireActivity().finish()
                }
                else -> Unit
            }
        }
    }

    /** Builds preferences from [model], caching it and the preference screen on the presenter. */
    private fun applyModel(model: OrderStyleUiModel) {
        currentModel = model
        // The category blocks receive the presenter, so the model and the screen are set on it
        // before the categories are built.
        presenter.model = model
        presenter.preferenceScreen = preferenceScreen

        presenter.builder.run {
            // Adds categories in a fixed order: buy, sell, line, details. Each block gets the same
            // presenter with a different number, passed through unchanged.
            addCategoryRes(
                prefScreen = presenter.preferenceScreen!!,
                key = "KEY_BUY_GROUP",
                titleRes = R.string.order_edit_buy_group,
                block = OrderStyleSettingsLambda(presenter, 0)
            )
            addCategoryRes(
                prefScreen = presenter.preferenceScreen!!,
                key = "KEY_SELL_GROUP",
                titleRes = R.string.order_edit_sell_group,
                block = OrderStyleSettingsLambda(presenter, 9)
            )
            addCategoryRes(
                prefScreen = presenter.preferenceScreen!!,
                key = "KEY_LINE_GROUP",
                titleRes = R.string.order_edit_line_group,
                block = OrderStyleSettingsLambda(presenter, 10)
            )
            addCategoryRes(
                prefScreen = presenter.preferenceScreen!!,
                key = "KEY_DETAILS_GROUP",
                titleRes = R.string.order_edit_details_group,
                block = OrderStyleSettingsLambda(presenter, 11)
            )
        }
    }

    /** Passes the edited model to the view model. */
    private fun OrderStyleUiModel.submit() {
        // Runs from the presenter's callback each time an edit produces a new model.
        viewModel.updateStyle(this)
    }


    companion object
}
