/*
 * Reads lists of recently used instruments, one list per exchange and asset, stored as JSON
 * strings and decoded with a lazily built Moshi adapter.
 */
package com.zalveria.android.feature.account.details.data

import android.content.Context

import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter

import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.util.log.Logger
import unnamed.BaseChartSettings

class FrequentlyUsedInstrumentsRepositoryImpl(
	context: Context,
	moshi: Moshi,
) : BaseChartSettings(context) {

	@OptIn(ExperimentalStdlibApi::class)
	private val recentsAdapter by lazy {
		moshi.adapter<List<InstrumentId>>()
	}

	/**
	 * For exchange "x1" and asset "btc" the key is "recents_x1_btc"; a missing or blank value
	 * yields null.
	 */
	fun loadRecentInstruments(exchangeId: String, assetId: String) =
		preferenceStore.getString("recents_${exchangeId}_${assetId}", null)
			?.ifBlank { null }
			?.let {
				// Malformed JSON is logged and treated as no recents.
				try {
					recentsAdapter.fromJson(it)
				} catch (e: Exception) {
					Logger.e(e)
					null
				}
			}
}
