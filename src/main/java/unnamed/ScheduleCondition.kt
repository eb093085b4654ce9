package unnamed

import com.zalveria.android.feature.notification.inapp.InAppNotificationConfig

/**
 * The subject of an in-app notification: a first step the user has not taken yet. A condition is
 * satisfied once the step is done, or when the config turns its notification off.
 */
enum class ScheduleCondition {
    AddTicker {
        override fun isSatisfied(storage: InAppNotificationStorage, config: InAppNotificationConfig) =
            !config.showAddTickerNotification || storage.isTickerAdded
    },
    CreatePriceAlert {
        override fun isSatisfied(storage: InAppNotificationStorage, config: InAppNotificationConfig) =
            !config.showCreatePriceAlertNotification || storage.isPriceAlertCreated
    },
    CreateTechnicalAlert {
        override fun isSatisfied(storage: InAppNotificationStorage, config: InAppNotificationConfig) =
            !config.showCreateTechnicalAlertNotification || storage.isTechnicalAlertCreated
    },
    AddAccount {
        override fun isSatisfied(storage: InAppNotificationStorage, config: InAppNotificationConfig) =
            !config.showAddAccountNotification || storage.isAccountAdded
    };

    abstract fun isSatisfied(storage: InAppNotificationStorage, config: InAppNotificationConfig): Boolean
}
