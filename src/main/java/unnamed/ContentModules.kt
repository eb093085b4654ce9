package unnamed

import com.zalveria.android.feature.news.data.NewsSelectedStorageImpl
import com.zalveria.android.feature.pro.data.GoogleBillingManager
import com.zalveria.android.feature.referral.data.PersistentReferralCodeStorage
import com.zalveria.android.feature.reward.data.PromoEventStorage
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * What compiles of the content part's module bodies: the rewards storage (FunctionDispatcher3
 * case 10), the selected news provider (ProviderStateMapper case 1, registered there under the
 * name OrderMapper), the referral code storage that ServiceDefinition kind 1 builds, and the store
 * billing behind the Pro screen (IndexedFunctionDispatcher case 20's ProViewModel takes it) with the
 * products the server sells.
 */
val contentModule = module {
    single { PromoEventStorage(androidContext()) }
    single { NewsSelectedStorageImpl(androidContext()) } bind NewsSelectedStorage::class
    single { PersistentReferralCodeStorage(androidContext()) } bind ReferralCodeStorage::class
    single { GoogleBillingManager(androidContext(), BillingClientFactory(androidContext())) } bind BillingManager::class
    factory { ProductRepository(get()) }
    factory { BillingRepositoryImpl(get()) }
}
