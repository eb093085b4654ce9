/*
 * Shows a fixed empty screen for one kind of list. newInstance stores a PlaceholderKind in the
 * fragment arguments under "type". onViewCreated reads it back through the type property and fills
 * the inflated empty-list binding with the matching icon, title and subtitle.
 */
package com.zalveria.android.feature.account.details.presentation

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf

import com.zalveria.android.R
import com.zalveria.android.activity.BaseBindingFragment
import com.zalveria.android.util.RequiredArgument
import com.zalveria.android.util.setupEmptyListLayout

import unnamed.EmptyListLayoutBinding
import unnamed.PlaceholderKind

class EntityPlaceholderFragment : BaseBindingFragment<EmptyListLayoutBinding>() {

    /**
     * Read from the arguments that newInstance fills, under the key "type", which is also this
     * property's name.
     */
    private val type: PlaceholderKind by RequiredArgument

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each kind maps to one drawable and one title/subtitle string pair, and only those three
        // values are set; the rest of the layout keeps whatever the binding already has.
        when (type) {
            PlaceholderKind.ORDERS -> binding.setupEmptyListLayout(
                R.drawable.ic_shopping_cart,
                R.string.unsupported_all_orders_title,
                R.string.unsupported_all_orders_subtitle
            )

            PlaceholderKind.TRADES -> binding.setupEmptyListLayout(
                R.drawable.ic_trades_dark,
                R.string.unsupported_all_trades_title,
                R.string.unsupported_all_trades_subtitle
            )

            PlaceholderKind.POSITIONS -> binding.setupEmptyListLayout(
                R.drawable.ic_positions_dark,
                R.string.unsupported_all_positions_title,
                R.string.unsupported_all_positions_subtitle
            )
        }
    }

    companion object {
        /** The empty screen of a list that the account cannot show (TabsPagerAdapter2). */
        fun newInstance(type: PlaceholderKind): EntityPlaceholderFragment =
            EntityPlaceholderFragment().apply { arguments = bundleOf("type" to type) }
    }
}
