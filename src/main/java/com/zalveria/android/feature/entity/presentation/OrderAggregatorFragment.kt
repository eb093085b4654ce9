package com.zalveria.android.feature.entity.presentation

/** The open orders of all the user's accounts. */
class OrderAggregatorFragment : AggregatorFragment(1, compareByDescending { it.permissions.getAllOrders })
