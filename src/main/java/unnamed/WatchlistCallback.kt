package unnamed

import com.zalveria.android.model.enums.Color

/** A watchlist page as its adapter's and colour picker's callback: the selected tickers recoloured or removed. */
interface WatchlistCallback {
    fun deleteSelected()

    fun setSelectedColor(color: Color)

    fun onNothingSelected()
}
