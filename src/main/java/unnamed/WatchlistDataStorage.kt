package unnamed

import com.zalveria.android.feature.watchlist.data.model.WatchlistsData
import java.util.UUID

/** The user's watchlists as this device last saved or loaded them, and each watchlist's banner text. */
interface WatchlistDataStorage {
    var watchlistsData: WatchlistsData?

    fun getBannerType(watchlistId: UUID): BannerTextStyle?

    fun setBannerTextStyle(watchlistId: UUID, value: BannerTextStyle?)
}
