/*
 * Persists watchlist state in a preference store. The whole watchlists data object goes through a
 * Moshi-backed nullable preference delegate, while each watchlist's banner text style is kept as
 * its own string under a key built from the watchlist's UUID.
 */
package com.zalveria.android.feature.watchlist.data

import android.content.Context
import com.zalveria.android.feature.watchlist.data.model.WatchlistsData
import com.zalveria.android.util.kotpref.MoshiNullablePref
import java.util.UUID
import unnamed.BannerTextStyle
import unnamed.BaseChartSettings
import unnamed.WatchlistDataStorage

class PersistentWatchlistsDataStorage(context: Context) :
    BaseChartSettings(context),
    WatchlistDataStorage {

    private val watchlistsDataPref = MoshiNullablePref(WatchlistsData::class.java, null, null, false)
    override var watchlistsData: WatchlistsData? by watchlistsDataPref
    override fun getBannerType(watchlistId: UUID): BannerTextStyle? =
        preferenceStore.getString("banner_text_$watchlistId", null)
            ?.let { savedValue ->
                BannerTextStyle.values().find {
                    // Saved names match case-insensitively; a missing key, or a stored name that
                    // matches no constant, gives null.
                    it.name.equals(savedValue, ignoreCase = true)
                }
            }

    override fun setBannerTextStyle(watchlistId: UUID, value: BannerTextStyle?) {
        preferenceStore.edit().putString("banner_text_$watchlistId", value?.name).apply()
    }
}
