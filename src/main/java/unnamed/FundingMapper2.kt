/*
 * Maps a domain Funding to the persisted FundingEntity field by field, renaming time and
 * dateFormatted to fundingTime and fundingDate.
 */
package unnamed

import com.zalveria.android.feature.position.data.model.FundingEntity
import com.zalveria.android.feature.position.domain.model.Funding

fun Funding.toFundingEntity(): FundingEntity? {
  // The entity needs both volume and price, so a Funding missing either gives null.
  val volume = volume ?: return null
  val price = price ?: return null

  return FundingEntity(
      uuid = uuid, orderId = orderId, exchangeId = exchangeId, symbolId = symbolId,
      exchangeName = exchangeName, symbolTitle = symbolTitle, symbolSubtitle = symbolSubtitle,
      fundingTime = time, fundingDate = dateFormatted, volume = volume, side = side, price = price,
      profitLoss = profitLoss, profitLossCurrency = profitLossCurrency
  )
}
