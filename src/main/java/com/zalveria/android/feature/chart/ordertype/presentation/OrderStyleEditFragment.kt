/*
 * A preference screen for editing order styles for one chart layout. onCreate gets
 * OrderStyleViewModel from Koin, passing layoutId. onViewCreated rebinds any model saved in
 * instance state, then observes styleLiveData. bindModel stores the model and has the lazily built
 * presenter fill the preference screen. sendStyleUpdate pushes the model's orderParams to the view
 * model as an Update intent. layoutId must be set before onCreate, because the view model is
 * created from it.
 */
package com.zalveria.android.feature.chart.ordertype.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.zalveria.android.R
import com.zalveria.android.ui.preference.BasePreferenceFragment
import com.zalveria.android.util.RequiredArgument
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.extensions.requireAppCompatActivity
import java.util.UUID
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import unnamed.OrderStyleIntent
import unnamed.OrderStyleObserver
import unnamed.OrderStylePresenter
import unnamed.OrderStyleViewModel
import unnamed.ResetStyleListener

class OrderStyleEditFragment : BasePreferenceFragment() {

    companion object {
        const val KEY_LAYOUT_ID = "KEY_LAYOUT_ID"

        const val KEY_BUY_GROUP = "KEY_BUY_GROUP"
        const val KEY_SELL_GROUP = "KEY_SELL_GROUP"
        const val KEY_LINE_GROUP = "KEY_LINE_GROUP"
        const val KEY_DETAILS_GROUP = "KEY_DETAILS_GROUP"
    }

    /**
     * Assigned by OrderStyleEditActivity before the fragment is started.
     */
    var layoutId: UUID by RequiredArgument

    override val analyticsScreen = Analytics.Screen.OrdersSettings

    override fun isHeaderEnabled() = false

    private lateinit var model: OrderStyleUiModel

    init {
        setHasOptionsMenu(true)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Starts empty; the presenter adds preferences when a model is bound.
        preferenceScreen = preferenceManager.createPreferenceScreen(context)
    }

    override fun onCreateRecyclerView(inflater: LayoutInflater?,
                                      container: ViewGroup?,
                                      savedInstanceState: Bundle?): RecyclerView {
        val view = super.onCreateRecyclerView(inflater, container, savedInstanceState)
        // With no item animator, rows change without change animations when the screen is rebound.
        view.itemAnimator = null

        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireAppCompatActivity().supportActionBar?.setTitle(R.string.order_edit_title)

        // Passed as a lambda, so layoutId is read when Koin builds the view model.
        val viewModelParams = { parametersOf(layoutId) }
        viewModel = getViewModel(parameters = viewModelParams)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_resetable, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_chart_edit -> AlertDialog.Builder(requireActivity())
                    .setTitle(R.string.order_edit_reset_style)
                    .setMessage(R.string.order_edit_reset_style_message)
                    .setNegativeButton(android.R.string.no, null)
                    .setPositiveButton(android.R.string.yes, ResetStyleListener(this))
                    .show()
        }
        // The reset item still falls through to super. Yes runs ResetStyleListener; No only closes
        // the dialog.
        return super.onOptionsItemSelected(item)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // model is set only after bindModel runs; the check avoids an exception if state is saved
        // before any style arrives.
        if (::model.isInitialized) saveModel(outState, model)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState != null) {
            // Binding the restored model at once shows earlier edits before the live data emits.
            val savedModel = restoreModel<OrderStyleUiModel>(savedInstanceState)
            if (savedModel != null) bindModel(savedModel)
        }

        // Tied to viewLifecycleOwner, so observation stops when the view is destroyed.
        viewModel.styleLiveData.observe(viewLifecycleOwner, OrderStyleObserver(this))
    }

    private lateinit var viewModel: OrderStyleViewModel
    /**
     * Built on first use and needs an attached activity.
     */
    private val presenter: OrderStylePresenter by lazy {
        OrderStylePresenter(requireActivity(), getPreferenceBuilder(), PresenterListener(this))
    }

    fun bindModel(model: OrderStyleUiModel) {
        this.model = model
        presenter.bindModel(model, preferenceScreen)
    }

    fun sendStyleUpdate(model: OrderStyleUiModel) =
            viewModel.intents.accept(OrderStyleIntent.Update(viewModel.layoutId, model.orderParams))
}
