/*
 * Builds the order book settings screen from an XML preference resource. Reads and writes go
 * through a data store built on the activity-scoped view model's settings. The depth, column and
 * bar lists are filled in code, each pairing localized labels with stored values by index. Their
 * listeners only refresh summaries, and the bars listener also shows or hides the animation
 * switch. The click-action lists take their current value from view-model LiveData. Their changes,
 * and those of the animation switch, go to OrderbookPreferenceListener instances told apart by an
 * integer.
 */
package com.zalveria.android.ui.settings.orderbook

import android.os.Bundle
import android.view.View
import androidx.preference.ListPreference
import androidx.preference.MultiSelectListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import androidx.recyclerview.widget.RecyclerView
import com.zalveria.android.R
import com.zalveria.android.feature.orderbook.presentation.model.OrderbookAction
import com.zalveria.android.feature.orderbook.presentation.model.OrderbookBar
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.OrderbookColumn
import unnamed.OrderbookPreferenceListener
import unnamed.OrderbookPreferenceStore
import unnamed.OrderbookSettingsViewModel
import unnamed.orderbookDepths
import unnamed.stringId

class OrderbookSettingsFragment : PreferenceFragmentCompat() {

    /**
     * The view model is scoped to the host activity rather than to this fragment, so other parts
     * of the same activity receive the same instance.
     */
    val viewModel: OrderbookSettingsViewModel by viewModel(ownerProducer = { requireActivity() })

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // The screen's preferences are the order book's own settings.
        preferenceManager.preferenceDataStore = OrderbookPreferenceStore(::getString, viewModel.settings)
        addPreferencesFromResource(R.xml.orderbook_preferences)

        val orderbookAnimation = findPreference<SwitchPreferenceCompat>(getString(R.string.key_orderbook_anim))

        // Each depth's string form serves as both label and stored value.
        val availableDepths = orderbookDepths.map { it.toString() }.toTypedArray()
        // A stored depth that is no longer offered falls back to 100
        val value = if (orderbookDepths.contains(viewModel.settings.orderbookDepth())) viewModel.settings.orderbookDepth() else 100
        // This is the position of the shown depth among the offered strings. For example, with
        // depths 50, 100 and 200 and a stored depth of 100, it is 1.
        val entryIndex = availableDepths.indexOf(value.toString())

        findPreference<ListPreference>(getString(R.string.key_orderbook_depth))?.apply {
            entries = availableDepths
            entryValues = availableDepths
            summary = "$value"
            setValueIndex(entryIndex)
            // This listener only refreshes the summary. Returning true lets the preference keep
            // the new value.
            onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
                summary = "$newValue"
                return@OnPreferenceChangeListener true
            }
        }

        // Both arrays follow the same values() order, so index i in each refers to the same
        // column.
        val allColumnValues = OrderbookColumn.values().map { it.name }.toTypedArray()
        val allColumnNames = OrderbookColumn.values().map { getString(it.stringId) }.toTypedArray()

        findPreference<MultiSelectListPreference>(getString(R.string.key_orderbook_columns))?.apply {
            entries = allColumnNames
            entryValues = allColumnValues
            values = viewModel.settings.orderbookColumns()
            summary = viewModel.settings.orderbookColumns()
                .joinToString { allColumnNames[allColumnValues.indexOf(it)] }

            onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
                require(newValue is Set<*>)
                // Filtering labels by index lists the chosen columns in enum declaration order,
                // not in the order the user picked them.
                summary = allColumnNames
                    .filterIndexed { index, _ -> allColumnValues[index] in newValue }
                    .joinToString()
                return@OnPreferenceChangeListener true
            }
        }

        val allResolutionValues = OrderbookBar.values().map { it.name }.toTypedArray()
        val allResolutionNames = OrderbookBar.values().map { getString(it.stringId) }.toTypedArray()

        findPreference<ListPreference>(getString(R.string.key_orderbook_bars))?.apply {
            entries = allResolutionNames
            entryValues = allResolutionValues
            // An ordinal is used directly as an index here, which holds because both arrays were
            // built from values() in declaration order.
            summary = allResolutionNames[viewModel.settings.orderbookBars().ordinal]
            setValueIndex(viewModel.settings.orderbookBars().ordinal)
            onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
                val entryIndex = allResolutionValues.indexOf(newValue)
                summary = allResolutionNames[entryIndex]

                // The animation switch stays visible only while a bar resolution other than None
                // is chosen.
                orderbookAnimation?.isVisible = (allResolutionValues[entryIndex] != OrderbookBar.None.name)

                return@OnPreferenceChangeListener true
            }
        }

        val allClickValues = OrderbookAction.values().map { it.name }.toTypedArray()
        val allClickNames = OrderbookAction.values().map { getString(it.stringId) }.toTypedArray()

        val singleClickPreferenceKey = getString(R.string.key_orderbook_single_click)
        val longClickPreferenceKey = getString(R.string.key_orderbook_long_click)

        val singleClickPreference = findPreference<ListPreference>(singleClickPreferenceKey)
        val longClickPreference = findPreference<ListPreference>(longClickPreferenceKey)

        // Both observers use this fragment as lifecycle owner and set the list's value and summary
        // from each emitted action. The action's ordinal picks its label.
        viewModel.singleClickAction.observe(this) { action ->
            singleClickPreference?.apply {
                this.value = action.name
                summary = allClickNames[action.ordinal]
            }
        }
        viewModel.longClickAction.observe(this) { action ->
            longClickPreference?.apply {
                this.value = action.name
                summary = allClickNames[action.ordinal]
            }
        }

        singleClickPreference?.apply {
            entries = allClickNames
            entryValues = allClickValues
            // The integer passed to each listener tells the preferences apart: 0 for single click,
            // 1 for long click and 2 for the animation switch.
            onPreferenceChangeListener = OrderbookPreferenceListener(this@OrderbookSettingsFragment, 0)
        }

        longClickPreference?.apply {
            entries = allClickNames
            entryValues = allClickValues
            onPreferenceChangeListener = OrderbookPreferenceListener(this@OrderbookSettingsFragment, 1)
        }

        orderbookAnimation?.run {
            isChecked = viewModel.settings.isOrderbookAnimationEnabled()
            // The initial visibility applies the same None rule as the bars listener.
            isVisible = (viewModel.settings.orderbookBars() != OrderbookBar.None)

            onPreferenceChangeListener = OrderbookPreferenceListener(this@OrderbookSettingsFragment, 2)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a recycler view in the layout, the list styling below is skipped.
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view) ?: return
        recyclerView.itemAnimator = null
        // Only the top padding changes, to the shared list dimension. The other three sides keep
        // their current values.
        recyclerView.setPadding(
            recyclerView.paddingLeft,
            recyclerView.resources.getDimensionPixelSize(R.dimen.list_top_padding),
            recyclerView.paddingRight,
            recyclerView.paddingBottom,
        )
    }
}
