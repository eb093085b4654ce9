package unnamed

/** A stored alert of either kind: a price alert (AlertModel) or an advanced alert (AdvAlertModel). */
interface AlertModelBase
