package unnamed

import com.spotify.mobius.Next
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.takeIfSuccess

data class OnPriceUpdated(
   val prices: Prices
) : FormUpdateEvent() {
   /**
    * Only a successful model is updated; any other resource yields no change. Records are
    * reformatted from the new prices, then the new prices are stored.
    */
   override fun update(current: Resource): Next = current.takeIfSuccess<OrderConstructorModel>()?.let { state ->
      Next.next(
          Success(
              state.copy(
                  form = state.form.mapRecords { it.copy(price = prices.format(it.instrument)) },
                  prices = prices
              )
          )
      )
   } ?: Next.noChange()
}
