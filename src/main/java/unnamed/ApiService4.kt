package unnamed

import com.zalveria.android.feature.widget.data.dto.TickerDto

interface ApiService {
    /**
     * Exchange and symbol are joined by a double underscore in a single path segment.
     */
    @du3("h2.0/ticker/{exchange}__{symbol}")
    fun getTicker(@yj7("exchange") exchange: String, @yj7("symbol") symbol: String): tg9<TickerDto>
}
