package com.zalveria.android.feature.entity.presentation

import unnamed.PositionsPageChangeListener

/** The positions of all the user's accounts; a page change ends a page's selection. */
class PositionsAggregatorFragment : AggregatorFragment(2, compareByDescending { it.permissions.getAllPositions }) {
    override fun pageChangeListener() = PositionsPageChangeListener(this)
}
