/*
 * Builds an editable preference screen for one chart layout's position style, backed by a view
 * model that onCreate resolves with the layout id. After the view is created, any model saved in
 * instance state is drawn. Each later layout emission either redraws the screen or, on failure,
 * logs the error, shows a toast and finishes the activity. applyModel sets the model and screen on
 * a lazily created presenter and adds a line category and a details category. The presenter's
 * callback sends each edit through submit to updateStyle.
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
import unnamed.IdScopedViewModelWithFlags
import unnamed.PositionStyleConfigurer
import unnamed.PositionStylePreferences

/**
 * Preference screen for editing how positions are drawn on a chart layout.
 */
@StabilityInferred(parameters = 0)
class PositionStyleEditFragment : BasePreferenceFragment() {

    /** Id of the chart layout whose position style is edited, passed via fragment arguments. */
    private val layoutId: UUID by RequiredArgument

    /**
     * Assigned in onCreate, before onViewCreated observes its layoutLiveData.
     */
    private lateinit var viewModel: IdScopedViewModelWithFlags
    /**
     * Holds the last drawn model. It is null until applyModel first runs, and while it is null
     * nothing is saved on rotation.
     */
    private var currentModel: PositionStyleUiModel? = null

    override fun provideAnalyticsScreen(): Analytics.Screen = Analytics.Screen.PositionsSettings
    /**
     * Built with requireActivity rather than requireContext, and only on first use in applyModel.
     * The trailing lambda forwards each edited model to submit.
     */
    private val presenter by lazy { PositionStylePreferences(requireActivity(), preferenceBuilder) { it.submit() } }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout id reaches the view model's Koin definition through parametersOf.
        viewModel = getViewModel<IdScopedViewModelWithFlags> { parametersOf(layoutId) }
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // The screen starts empty, and applyModel adds its categories later.
        preferenceScreen = preferenceManager.createPreferenceScreen(requireContext())
    }

    override fun onCreateRecyclerView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        savedInstanceState: Bundle?
    ): RecyclerView {
        // Item animation is turned off so rows are not animated when categories are added.
        return super.onCreateRecyclerView(inflater, parent, savedInstanceState)
            .apply { itemAnimator = null }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Skipped when no model has been drawn yet; onViewCreated restores the model with
        // getSavedModel.
        currentModel?.let { putSavedModel(outState, it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Draws the saved model before the live data has emitted.
        savedInstanceState?.getSavedModel<PositionStyleUiModel>()
            ?.let(::applyModel)

        // A failed load of the layouts closes the settings (DispatchLambda case 22).
        viewModel.layoutLiveData.observe(viewLifecycleOwner) {
            // Results that are neither Success nor Failure leave the screen unchanged.
            when (it) {
                is Success -> applyModel(it.data as PositionStyleUiModel)
                is Failure -> {
                    Logger.e(it.throwable, "An error occured during fetching position style")
                    Toast.makeText(requireContext(), R.string.something_went_wrong, Toast.LENGTH_LONG).show()
                    // Finishing the host activity closes every settings page along with this one.
                    requireActivity().finish()
                }
                else -> Unit
            }
        }
    }

    /** Builds preferences from [model], caching it and the preference screen on the presenter. */
    private fun applyModel(model: PositionStyleUiModel) {
        currentModel = model
        presenter.style = model
        // The configurer blocks receive the presenter, so style and screen are set on it before
        // the categories are built.
        presenter.screen = preferenceScreen

        presenter.builder.run {
            // Adds two categories, line and then details, each built by a configurer that gets the
            // same presenter with a different number.
            addCategoryRes(
                prefScreen = presenter.screen!!,
                key = "KEY_LINE_GROUP",
                titleRes = R.string.order_edit_line_group,
                block = PositionStyleConfigurer(presenter, 0)
            )
            addCategoryRes(
                prefScreen = presenter.screen!!,
                key = "KEY_DETAILS_GROUP",
                titleRes = R.string.order_edit_details_group,
                block = PositionStyleConfigurer(presenter, 7)
            )
        }
    }

    /** Passes the edited model to the view model. */
    private fun PositionStyleUiModel.submit() {
        // Called by the presenter's callback each time an edit produces a new model.
        viewModel.updateStyle(this)
    }

    companion object

}
