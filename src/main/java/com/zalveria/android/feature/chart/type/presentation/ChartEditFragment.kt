/*
 * Shows a preference screen for editing the chart style of one layout and sends edits to a view
 * model resolved for that layout id. onCreate resolves the view model, so layoutId must be set
 * through newInstance first, and onViewCreated then observes its editModel. bindPreferences builds
 * the style and snap groups through a lazily created presenter and keeps the bound model.
 * onSaveInstanceState writes that model out, and onViewCreated rebinds it after recreation.
 * submitModel turns a model into an Update action on the view model.
 */
package com.zalveria.android.feature.chart.type.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalveria.android.R
import com.zalveria.android.ui.preference.BasePreferenceFragment
import com.zalveria.android.util.RequiredArgument
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.extensions.requireAppCompatActivity
import java.util.UUID
import unnamed.ChartEditAction
import unnamed.ChartEditPresenter
import unnamed.ChartEditViewModel
import unnamed.ModelObserver
import unnamed.SnapCallback
import unnamed.SnapSettings
import unnamed.StyleCallback
import org.koin.core.parameter.parametersOf
import unnamed.resolveViewModel

class ChartEditFragment : BasePreferenceFragment() {

    companion object {
        private const val KEY_STYLE = "KEY_STYLE"
        private const val KEY_SNAP = "KEY_SNAP"

        fun newInstance(layoutId: UUID) = ChartEditFragment().apply { this.layoutId = layoutId }
    }

    /**
     * Assigned in onCreate; reading it earlier throws.
     */
    lateinit var viewModel: ChartEditViewModel
    var styleUiModel: ChartStyleUiModel? = null
    /**
     * When true, the next bindPreferences call rebuilds the screen even if the type is unchanged,
     * then clears the flag.
     */
    var shouldResetPreferences = false

    var layoutId: UUID by RequiredArgument
    override var screen = Analytics.Screen.ChartSettings
    /**
     * Created on the first bindPreferences call and reused afterwards; requireActivity throws if
     * the fragment is not attached at that point.
     */
    val presenterLazy = lazy { ChartEditPresenter(requireActivity(), preferenceBuilder,
            OnStyleChanged(this),
            OnSnapChanged(this)) }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        preferenceScreen = preferenceManager.createPreferenceScreen(context)
    }

    override fun onCreateRecyclerView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): RecyclerView {
        // Without an item animator, rows are not animated when the screen is rebuilt.
        return super.onCreateRecyclerView(inflater, parent, savedInstanceState)
                .apply { itemAnimator = null }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requireAppCompatActivity().supportActionBar?.setTitle(R.string.chart_edit_title)
        viewModel = resolveViewModel(parameters = { parametersOf(layoutId) })
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        this.styleUiModel?.let {
            outState.saveModel(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (savedInstanceState != null) {
            // Binding the saved model here refills the screen straight after recreation.
            savedInstanceState.restoreModel<ChartStyleUiModel>()?.let {
                bindPreferences(it)
            }
        }

        viewModel.editModel.observe(viewLifecycleOwner, ModelObserver(this))
    }

    override fun allowsBackNavigation(): Boolean {
        return false
    }

    fun submitModel(model: ChartStyleUiModel) {
        viewModel.action.accept(
                ChartEditAction.Update(
                        viewModel.publicStyle,
                        model.type,
                        SnapSettings(model.snapToCandles, model.snapToHorizontal),
                        model.chartParams))
    }

    fun bindPreferences(model: ChartStyleUiModel) {
        // Rebuild the screen only when the chart type of an already bound model changes
        if (styleUiModel != null && styleUiModel?.type != model.type || shouldResetPreferences) {
            preferenceScreen = preferenceManager.createPreferenceScreen(context)
            shouldResetPreferences = false
        }

        styleUiModel = model

        presenterLazy.value.run {
            // The presenter is created only once, so it is pointed at the current screen, which
            // may have just been replaced above.
            preferenceScreen = this@ChartEditFragment.preferenceScreen
            with(builder) {
                addGroup(preferenceScreen, KEY_STYLE,
                        R.string.shape_edit_style_group,
                        StyleCallback(this@run, model))

                addGroup(preferenceScreen, KEY_SNAP,
                        R.string.shape_edit_snap_group,
                        SnapCallback(this@run, model))
            }
        }
    }
}
