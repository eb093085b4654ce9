package unnamed

/**
 * The alerts of one instrument as AlertRepository.observeInstrumentAlerts streams them: the stored
 * price and advanced alerts with the server's updates applied.
 */
data class AlertFeedModel(val alerts: List<AlertModelBase>)
