/*
 * Lists chart actions in a bottom sheet for a point given by area id, value and timestamp
 * arguments. The offered GraphAction entries depend on two things: whether an OrderFormHost among
 * the parents or the activity has its order form open, and whether the area is the chart. Clicks
 * go through FragmentCallback. The listener is taken from the parent or activity on attach and
 * cleared on detach, and dismissal refreshes a ChartFragment listener's chart view.
 */
package com.zalveria.android.ui.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zalveria.android.R
import com.zalveria.android.activity.BaseBottomSheetDialogFragment
import com.zalveria.android.feature.chart.presentation.ChartFragment
import com.zalveria.android.util.RequiredArgument

import java.math.BigDecimal
import java.util.UUID

import unnamed.AreaIds
import unnamed.FragmentCallback
import unnamed.GraphAction
import unnamed.GraphActionItem
import unnamed.GraphActionListener
import unnamed.ItemMapping
import unnamed.MultiTypeAdapter
import unnamed.OrderFormHost

@StabilityInferred(parameters = 0)
class GraphActionDialogFragment : BaseBottomSheetDialogFragment() {

    val areaId: UUID by RequiredArgument
    val value: BigDecimal by RequiredArgument
    /**
     * Like the other two, it is read by RequiredArgument from arguments stored under the property
     * name.
     */
    private val timestamp: Long by RequiredArgument

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    var listener: GraphActionListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only the direct parent fragment is checked here, whereas the order-form lookup below
        // walks every ancestor.
        when {
            parentFragment is GraphActionListener -> listener = parentFragment as GraphActionListener
            activity is GraphActionListener -> listener = activity as GraphActionListener
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layout = inflater.inflate(R.layout.dialog_bottom_sheet_list, container)

        // Copied into a mutable list so that unavailable actions can be removed.
        val items = GraphAction.entries.toMutableList()

        // The sequence ends when a fragment has no parent, and the first OrderFormHost found wins.
        // The activity is tried only when no ancestor is one.
        val orderFormHost = generateSequence(parentFragment) { it.parentFragment }
                .filterIsInstance<OrderFormHost>()
                .firstOrNull() ?: activity as? OrderFormHost
        // Exactly one of the two order actions survives this step: with the form open,
        // SetPriceToOrder stays, and with it closed or no host found, CreateOrder stays.
        if (orderFormHost?.isOrderFormOpen() == true) {
            items.remove(GraphAction.CreateOrder)
        } else {
            items.remove(GraphAction.SetPriceToOrder)
        }
        // Order and alert actions are offered only on the chart area
        if (areaId != AreaIds.chart) {
            // Removing an entry that is already gone is a no-op, so both order actions are dropped
            // here whatever the step above did.
            items.remove(GraphAction.CreateOrder)
            items.remove(GraphAction.SetPriceToOrder)
            items.remove(GraphAction.CreateAlert)
            items.remove(GraphAction.CreateAlertWithoutConfirmation)
        }

        val recyclerView = layout.findViewById<RecyclerView>(R.id.dialog_list)
        recyclerView.layoutManager = LinearLayoutManager(context)
        val adapter = MultiTypeAdapter(items)
        val actionMapping = ItemMapping(GraphActionItem::class.java)
        actionMapping.onClick(FragmentCallback(this, 29))
        // The mapping is keyed by GraphAction, the element type of items, so every row uses
        // GraphActionItem.
        adapter.registerMapping(GraphAction::class.java, actionMapping)
        recyclerView.adapter = adapter
        return layout
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing the listener here means a dismissal after detach refreshes nothing.
        listener = null
    }

    /**
     * Refreshes the chart view on dismiss when the GraphActionListener is a ChartFragment; any
     * other listener is left as it is.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.let {
            val view = (it as? ChartFragment)?.chartView
            view?.refresh()
        }
    }

    companion object {
    }
}
