/*
 * Stores an advanced alert from the received AdvAlertDto and then sends an analytics event; kind 0
 * reports it as added and any other kind as edited. Both branches convert through toAdvAlert with
 * the owner's alertsListAdapter and insert the alert only when that conversion gives a non-null
 * result.
 */
package unnamed

import com.zalveria.android.feature.alert.data.entity.AdvAlertDto
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.enums.Timeframe
import com.zalveria.android.util.analytics.Analytics

/** Stores the received advanced alert and reports it: kind 0 as added, any other kind as edited. */
internal class AdvAlertSaveAction(
  private val owner: AlertRepositoryImpl,
  private val instrumentId: InstrumentId,
  private val alertSource: AlertOperation,
  private val alertList: List<Any>,
  private val timeframe: Timeframe?,
  private val screen: Analytics.Screen?,
  private val kind: Int,
) : Function1<AdvAlertDto, Unit> {
  override operator fun invoke(advAlertDto: AdvAlertDto) {
    when (kind) {
      0 -> {
        val advancedAlert = toAdvAlert(advAlertDto, owner.alertsListAdapter)
        advancedAlert?.let { owner.alertDao.insertAll(it) }
        // The event depends only on the dto having an id and on a snapshot existing for
        // instrumentId, so it is sent even when the conversion gave null.
        advAlertDto.id?.let { _ ->
          owner.instrumentRepository.instrumentSnapshot(instrumentId)?.also {
            owner.analyticsHandler.onAdvancedAlertAdded(it, alertSource, alertList, timeframe, screen)
          }
        }
      }

      else -> {
        val advancedAlert = toAdvAlert(advAlertDto, owner.alertsListAdapter)
        advancedAlert?.let { owner.alertDao.insertAll(it) }
        advAlertDto.id?.let { _ ->
          owner.instrumentRepository.instrumentSnapshot(instrumentId)?.also {
            owner.analyticsHandler.onAdvancedAlertEdited(it, alertSource, alertList, timeframe, screen)
          }
        }
      }
    }
  }
}
