package unnamed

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
   override fun update(current: Resource): UpdateResult2 = current.takeIfSuccess<OrderConstructorModel>()?.let { state ->
      UpdateResult2.next(
          Success(
              state.copy(
                  form = state.form.mapRecords { it.copy(price = prices.format(it.instrument)) },
                  prices = prices
              )
          )
      )
   } ?: UpdateResult2.noChange()
}
