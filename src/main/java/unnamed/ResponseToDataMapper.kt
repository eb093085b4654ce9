/*
 * Maps response objects to data models by kind, stamping each with the given session UUID. The
 * kinds cover instrument data, layouts and watchlists, and any other kind returns the indicator
 * ids of the chart layout whose id equals that UUID. Missing data throws instead of returning
 * null.
 */
package unnamed

import com.zalveria.android.feature.watchlist.data.model.WatchlistData
import com.zalveria.android.feature.watchlist.data.model.WatchlistsData
import com.zalveria.android.model.Resource
import com.zalveria.android.model.entities.toData
import com.zalveria.android.network.websocket.polling.event.InstrumentDataResponse
import com.zalveria.android.network.websocket.polling.event.LayoutsDataResponse
import com.zalveria.android.network.websocket.polling.event.WatchlistsDataResponse
import com.zalveria.android.util.CodeResponseMappingError
import com.zalveria.android.util.UserDataVersionMissmatchError
import java.util.UUID
import kotlin.jvm.functions.Function1

class ResponseToDataMapper(
	val userSessionId: UUID,
	val kind: Int,
) : Function1<Any?, Any?> {
	override fun invoke(res: Any?): Any? {
		return when (kind) {
			0 -> {
				res as InstrumentDataResponse
				res.data?.toData(userSessionId) ?: throw CodeResponseMappingError(
					"InstrumentDataResponse",
					"InstrumentData",
					res,
					res.code,
					res.message
				)
			}

			1 -> {
				res as LayoutsDataResponse

				// A null layout payload throws IllegalStateException with no message.
				res.data?.copy(userId = userSessionId)
					?: throw IllegalStateException()
			}

			2 -> {
				res as WatchlistsDataResponse
				res.data?.let { data ->
					if (data.version <= 1) {
						val current = data.current
						// Without a watchlist array the response counts as unmappable
						data.watchlists?.let { watchlistDtos ->
							val watchlists = watchlistDtos.mapIndexed { index, watchlistDataDto ->
								watchlistDataDto.toData(
									id = index,
								)
							}
							// A missing default watchlist is replaced by an empty one with a new
							// random UUID on each call.
							val defaultWatchlist = data.defaultWatchlist?.toData(0)
								?: WatchlistData(
									UUID.randomUUID(),
									"Default",
									WatchlistItemSize.Small,
									emptyList(),
									WatchlistKind.Custom,
									ChangePeriod.D1
								)
							WatchlistsData(
								userId = userSessionId,
								current = current,
								watchlists = watchlists,
								defaultWatchlist = defaultWatchlist
							)
						}
					} else {
						throw UserDataVersionMissmatchError()
					}
				} ?: throw CodeResponseMappingError(
					"WatchlistsDataResponse",
					"WatchlistsData",
					res.data,
					res.code,
					res.message
				)
			}

			else -> {
				// Any null along the chain, or no matching layout, yields an empty list.
				res as Resource<*>
				(res.data as ChartDataState?)?.layouts?.find { it.id == userSessionId }?.indicators?.map { it.id }
					.orEmpty()
			}
		}
	}
}
