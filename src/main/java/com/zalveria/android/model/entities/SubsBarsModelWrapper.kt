/*
 * Pairs a set of bars, one per openTime, with an isGraphStart flag.
 */
package com.zalveria.android.model.entities

data class SubsBarsModelWrapper(val subBars: Set<SubsBarModel>, val isGraphStart: Boolean)
