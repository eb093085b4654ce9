package com.zalveria.android.feature.watchlist.data.model

import com.zalveria.android.model.entities.toDto
import com.zalveria.android.model.entities.toModel
import java.util.UUID
import unnamed.SortOption
import unnamed.WatchlistTimeframe
import unnamed.WatchlistLayout

/**
 * The server's watchlists of the user's session; a watchlist without id or name and a ticker
 * without instrument are skipped. With no default watchlist on the server (a new user) the default
 * is an empty one under the session's id.
 */
fun WatchlistsDataDto?.toModel(userSessionId: UUID): WatchlistsData =
    WatchlistsData(
        userSessionId = userSessionId,
        current = this?.current,
        watchlists = this?.watchlists.orEmpty().mapNotNull { it.toModel() },
        defaultWatchlist = this?.defaultWatchlist?.toModel() ?: WatchlistData(userSessionId, "", tickers = emptyList()),
    )

fun WatchlistDataDto.toModel(): WatchlistData? {
    val id = id ?: return null
    return WatchlistData(
        id = id,
        name = name ?: return null,
        layout = layout ?: WatchlistLayout.Small,
        tickers = tickers.orEmpty().mapNotNull { it.toModel(id) },
        sort = sort ?: SortOption.Custom,
        timeframe = timeframe ?: WatchlistTimeframe.D1,
        tag = tag,
    )
}

fun WatchlistTickerDataDto.toModel(watchlistId: UUID): WatchlistTickerData? {
    val instrumentId = instrumentId.toModel() ?: return null
    return WatchlistTickerData(
        instrumentId = instrumentId,
        watchlistId = watchlistId,
        exchangeName = exchangeName ?: instrumentId.exchange,
        symbolTitle = symbolTitle ?: instrumentId.symbol,
        symbolSubtitle = symbolSubtitle,
        color = color,
        tag = tag,
    )
}

fun WatchlistsData.toDto(): WatchlistsDataDto =
    WatchlistsDataDto(current = current, watchlists = watchlists.map { it.toDto() }, defaultWatchlist = defaultWatchlist.toDto())

fun WatchlistData.toDto(): WatchlistDataDto =
    WatchlistDataDto(id, name, layout, sort, timeframe, tickers.map { it.toDto() }, tag)

fun WatchlistTickerData.toDto(): WatchlistTickerDataDto =
    WatchlistTickerDataDto(instrumentId.toDto(), exchangeName, symbolTitle, symbolSubtitle, color, tag)
