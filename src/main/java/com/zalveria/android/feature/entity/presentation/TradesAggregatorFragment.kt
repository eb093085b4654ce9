package com.zalveria.android.feature.entity.presentation

import unnamed.ActionModePageListener

/** The executions of all the user's accounts; a page change ends a page's selection. */
class TradesAggregatorFragment : AggregatorFragment(3, compareByDescending { it.permissions.getAllTrades }) {
    override fun pageChangeListener() = ActionModePageListener(this)
}
