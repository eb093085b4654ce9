/*
 * Retrofit endpoint that fetches one ticker as an RxJava Single, with the exchange and symbol
 * joined by two underscores in the path.
 */
package unnamed

import com.zalveria.android.feature.widget.data.dto.TickerDto
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

interface ApiService {
    @GET("h2.0/ticker/{exchange}__{symbol}")
    fun getTicker(@Path("exchange") exchange: String, @Path("symbol") symbol: String): Single<TickerDto>
}
