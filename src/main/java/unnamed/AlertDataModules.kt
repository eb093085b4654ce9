package unnamed

import com.zalveria.android.feature.alert.advanced.data.AdvAlertIndicatorsStorage
import com.zalveria.android.feature.alert.data.AlertStorage
import com.zalveria.android.feature.notification.inapp.InAppNotificationStorageImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The alert definitions whose classes compile, as their module bodies register them, until those
 * bodies compile and replace this.
 */
object AlertDataModules {

    /**
     * Alerts: AlertFunctionRouter case 7 with its definitions (DefinitionDispatcher3 cases 16 and
     * 21), the indicator storage of the advanced alerts (DispatchFunction8 case 20, definition
     * DefinitionDispatcher3 case 4) and the in-app notification storage the repository reads
     * (DependencyFactory case 0).
     */
    @JvmField val alerts: Module = module {
        single<AlertRepository> {
            AlertRepositoryImpl(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get())
        }
        single { AlertStorage(androidContext()) }
        single { AdvAlertIndicatorsStorage(androidContext(), get()) }
        single<InAppNotificationStorage> { InAppNotificationStorageImpl(androidContext()) }
    }
}
