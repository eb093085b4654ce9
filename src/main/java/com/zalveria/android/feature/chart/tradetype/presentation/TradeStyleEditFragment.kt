/*
 * Shows a layout's trade style as a preference screen and lets the user edit it. The view model is
 * built with the layout id, and its trade style is observed through a TradeStyleObserver that is
 * given this fragment. setupPreferences records a model and has a lazily created
 * TradeStylePreferences fill the screen from it. Edits come back through dispatchModel as
 * UpdateTradeStyle actions. The last model survives recreation through the instance state.
 */
package com.zalveria.android.feature.chart.tradetype.presentation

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
import unnamed.ChartLayoutAction
import unnamed.ResetTradeStyleListener
import unnamed.SavedStateOwner
import unnamed.TradeStyleEditViewModel
import unnamed.TradeStyleObserver
import unnamed.TradeStylePreferences
import unnamed.ViewModelStoreHolder
import unnamed.getViewModel
import unnamed.viewModelParameters

internal class TradeStyleEditFragment : BasePreferenceFragment()
{
	private val layoutIdArgument = RequiredArgument
	/**
	 * Must be set before onCreate, which passes it to the view model parameters.
	 */
	var layoutId: UUID by layoutIdArgument

	/**
	 * Assigned in onCreate, so dispatchModel throws if it is called before then.
	 */
	lateinit var viewModel: TradeStyleEditViewModel

	/**
	 * Kept only for onSaveInstanceState, and null until setupPreferences first runs.
	 */
	private var currentModel: TradeStyleUiModel? = null

	override val analyticsScreen = Analytics.Screen.TradesSettings

	/**
	 * Lazy because requireActivity throws until the fragment is attached, and the one presenter is
	 * then reused for every model.
	 */
	private val presenterLazy = lazy {
		TradeStylePreferences(requireActivity(), preferenceFactory(), ::dispatchModel)
	}

	init {
		// включает пункт меню сброса стиля
		setHasOptionsMenu(true)
	}

	override fun onCreatePreferences (savedInstanceState: Bundle?, rootKey: String?) {
		// Starts empty, and the presenter fills it once a model arrives.
		preferenceScreen = preferenceManager.createPreferenceScreen(context)
	}

	override fun onCreateRecyclerView (inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): RecyclerView {
		val recyclerView = super.onCreateRecyclerView(inflater, parent, savedInstanceState)
		recyclerView.itemAnimator = null
		return recyclerView
	}

	fun dispatchModel (model: TradeStyleUiModel) {
		val tradeParams = model.tradeParams
		// The layout id comes from the view model, and only the model's tradeParams are sent.
		val patched = ChartLayoutAction.UpdateTradeStyle(viewModel.layoutId, tradeParams)
		viewModel.actions.accept(patched)
	}

	fun setupPreferences (model: TradeStyleUiModel) {
		currentModel = model
		presenterLazy.value.execute(model, preferenceScreen)
	}

	override fun onCreate (savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		requireAppCompatActivity().supportActionBar?.setTitle(R.string.trade_edit_title)
		viewModel = getViewModel(null, TradeStyleEditViewModel::class, {
			ViewModelStoreHolder(viewModelStore, this as? SavedStateOwner)
		}) {
			viewModelParameters(layoutId)
		}
	}

	override fun onCreateOptionsMenu (menu: Menu, inflater: MenuInflater) {
		inflater.inflate(R.menu.menu_resetable, menu)
	}

	override fun onOptionsItemSelected (item: MenuItem): Boolean {

		when (item.itemId) {
			R.id.menu_chart_edit -> {
				// Only Yes runs ResetTradeStyleListener, and No just closes the dialog.
				AlertDialog.Builder(requireActivity())
					.setTitle(R.string.trade_edit_reset_style)
					.setMessage(R.string.trade_edit_reset_style_message)
					.setNegativeButton(android.R.string.no, null)
					.setPositiveButton(android.R.string.yes, ResetTradeStyleListener(this))
					.show()
			}
		}

		// Returns the superclass result even after showing the reset dialog.
		return super.onOptionsItemSelected(item)
	}

	override fun onSaveInstanceState (outState: Bundle) {
		super.onSaveInstanceState(outState)
		// Saves nothing if no model was shown yet.
		currentModel?.let { saveModel(outState, it) }
	}

	override fun onViewCreated (view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// With no saved model, the screen stays empty until the view model publishes a style.
		savedInstanceState?.let { bundle ->
			val model = restoreModel(bundle) as TradeStyleUiModel?

			if (model != null) {
				setupPreferences(model)
			}
		}

		// Tied to the view lifecycle, so observation stops when the view is destroyed.
		viewModel.tradeStyle.observe(viewLifecycleOwner, TradeStyleObserver(this))
	}

	override val isDividerEnabled = false

	companion object
}
