/*
 * Turns lists of alerts into sources of per-alert save operations. Each extension on
 * AlertRepositoryImpl returns a lambda that maps every list element through MappedSource, wraps
 * the result in WrappedSource, and tags each save with the given analytics screen.
 */
package unnamed

import com.zalveria.android.feature.alert.domain.entity.AdvAlertModel
import com.zalveria.android.feature.alert.domain.entity.AlertModel
import com.zalveria.android.util.analytics.Analytics

fun AlertRepositoryImpl.getPriceAlertsUseCase(screen: Analytics.Screen) =
    { priceAlerts: List<AlertModelBase> ->
        WrappedSource(MappedSource(priceAlerts.toSource(), { alert: AlertModelBase ->
            val model = alert as AlertModel
            createPriceAlert(model.id, model.instrumentId, model.conditionValue, model.note, model.color, model.continuous, model.status, screen)
        }, 2))
    }

fun AlertRepositoryImpl.getAdvancedAlertsUseCase(screen: Analytics.Screen) =
    { advAlerts: List<AlertModelBase> ->
        WrappedSource(MappedSource(advAlerts.toSource(), { alert: AlertModelBase ->
            saveAdvAlert(alert as AdvAlertModel, screen)
        }, 2))
    }
