package unnamed

import androidx.core.app.NotificationManagerCompat
import com.zalveria.android.feature.notification.token.data.NotificationTokenSender
import com.zalveria.android.feature.notification.token.data.PersistentNotificationTokenModelStorage
import com.zalveria.android.feature.notification.topic.data.NotificationTopicStorage
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.feature.alert.advanced.presentation.AdvAlertEditEffectHandler
import com.zalveria.android.feature.alert.advanced.presentation.AdvAlertEditLoopFactory
import com.zalveria.android.model.entities.ShapeData
import com.zalveria.android.util.support.FreshchatSupportProvider
import com.zalveria.android.util.support.SupportProvider
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.module.dsl.onClose
import org.koin.core.module.dsl.withOptions
import org.koin.dsl.module
import com.zalveria.android.util.analytics.Analytics
import java.math.BigDecimal
import java.util.UUID

/**
 * The alerts and notifications definitions whose classes compile, as their module bodies register
 * them, until those bodies compile and replace this.
 */
object AlertModules {
    /**
     * Notification channels and topics: LambdaDispatcher11 case 11 (NotificationManagerCompat) and
     * ProviderStateMapper cases 4 and 10 with their definitions (DependencyFactory2 cases 7, 8, 12
     * and 15).
     */
    @JvmField val notifications: Module = module {
        single { NotificationManagerCompat.from(androidContext()) }
        factory { NotificationChannelPreferences(androidContext()) }
        factory { NotificationRepeatRepository(get(), get()) }
        factory { NotificationTopicsOwner(get(), get(), get()) }
        factory { NotificationTopicStorage(androidContext(), get()) }
        // The topics settings screen's view model (ProviderStateMapper case 8, DependencyFactory2 case 13).
        viewModel { TopicsViewModel(get()) }
        // The support chat that AppFirebaseMessagingService asks first (DefinitionFactory case 21).
        single<SupportProvider> { FreshchatSupportProvider(androidContext()) }
        // The app-wide bus AppFirebaseMessagingService posts a new push token on.
        single { EventBusHolder.getInstance() }
        // The push token (ProviderStateMapper case 8: its holder, and the token loop started with the
        // app, whose jobs NotificationTokenSender does): it listens on the bus from the start, until
        // Koin closes.
        single<NotificationTokenHolder> { PersistentNotificationTokenModelStorage(androidContext()) }
        single(createdAtStart = true) { NotificationTokenSender(get(), get()).also { get<EventBusHolder>().register(it, false) } } withOptions {
            onClose { sender -> sender?.let { it.close(); EventBusHolder.get().unregister(it) } }
        }
    }

    /**
     * The alert list: its view model (DefinitionDispatcher3 case 17: the instrument, or none for the
     * alerts tab, and whether notifications are allowed) and the user's settings store it keeps the
     * sort in (ModuleInitializer's PurchaseStore single).
     */
    @JvmField val alertList: Module = module {
        single<PurchaseStore> { SettingsDataRepositoryImpl(get(), get()) }
        viewModel { (instrumentId: InstrumentId?, visible: Boolean) ->
            AlertViewModel(visible, get(), get(), androidContext(), instrumentId, get(), get(), get(), get(), get(), get())
        }
    }

    /**
     * The alert form: its view model (DefinitionDispatcher3 case 18: the instrument, the price and the
     * alert, each may be absent, and the screen it opened from), its loop (case 19) and the loop's
     * effect handler (case 20).
     */
    @JvmField val alertEdit: Module = module {
        viewModel { (instrumentId: InstrumentId?, price: BigDecimal?, alertId: UUID?, screen: Analytics.Screen) ->
            AlertEditViewModel(instrumentId, price, alertId, get(), screen, get(), get())
        }
        factory { AlertEditLoopFactory(get()) }
        factory { AlertFlowProvider(get(), get(), get()) }
        // The advanced alert form (AdvAlertEditFragment): the instrument and the alert, each may be
        // absent, the screen it opened from and the chart's trendline if any; its loop and effects.
        viewModel { (instrumentId: InstrumentId?, alertId: UUID?, screen: Analytics.Screen, trendline: ShapeData?) ->
            AdvAlertEditViewModel(androidContext(), instrumentId, alertId, screen, trendline, get())
        }
        factory { AdvAlertEditLoopFactory(get()) }
        factory { AdvAlertEditEffectHandler(androidContext(), get(), get(), get(), get(), get(), get()) }
    }
}
