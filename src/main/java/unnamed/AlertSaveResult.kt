package unnamed

/** How a save of the alert form ended: a new alert registered, or the alert updated. */
enum class AlertSaveResult { Registered, Updated }
