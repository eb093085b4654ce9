/*
 * Zero-argument factory whose kind, fixed at construction, selects one of thirty branches, each
 * naming a dependency type to fetch from the root scope of MoshiAdapters.current().registry. Every
 * invoke repeats the lookup instead of caching, so whether callers share one object depends on how
 * that type is registered in the scope. Kinds 0 to 28 have explicit cases, and every other value,
 * negatives included, resolves BalanceStorage. Several types sit under more than one kind, so
 * different kinds can return the same dependency.
 */
package unnamed;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.zalveria.android.data.db.AppDatabase;
import com.zalveria.android.feature.account.core.data.BalanceStorage;
import com.zalveria.android.feature.instrument.data.InstrumentStorage;
import com.zalveria.android.util.ResourceProvider;
import com.zalveria.android.util.time.TimeProvider;

import kotlin.jvm.functions.Function0;
import org.koin.core.component.KoinComponent;

public final class ServiceLocatorFactory implements Function0 {
    public final int kind;

    /**
     * kind is never range-checked; a value outside 0 to 28 does not fail but reaches the
     * BalanceStorage branch.
     */
    public ServiceLocatorFactory(KoinComponent koinAware, int kind) {
        this.kind = kind;
    }

    /**
     * Each branch turns the Java class into its Kotlin class through Reflection.factory and passes
     * it to rootScope.get with two null arguments. Nothing is resolved until invoke runs.
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            // Kinds 0 and 9 both resolve RequestService.
            case 0:
                return MoshiAdapters.current().registry.rootScope.get(Reflection.factory.getOrCreateKotlinClass(RequestService.class), null, null);
            // Kinds 1 and 18 resolve ServiceRegistry, and kinds 2 and 19 resolve EventDispatcher.
            case 1:
                return MoshiAdapters.current().registry.rootScope.get(Reflection.factory.getOrCreateKotlinClass(ServiceRegistry.class), null, null);
            case 2:
                return MoshiAdapters.current().registry.rootScope.get(Reflection.factory.getOrCreateKotlinClass(EventDispatcher.class), null, null);
            case 3:
                return MoshiAdapters.current().registry.rootScope.get(Reflection.factory.getOrCreateKotlinClass(LocalePreferences.class), null, null);
            case 4:
                return MoshiAdapters.current().registry.rootScope.get(Reflection.factory.getOrCreateKotlinClass(FormatPreferences.class), null, null);
            // UserManager is reached from kinds 5, 11 and 21.
            case 5:
                return MoshiAdapters.current().registry.rootScope.get(Reflection.factory.getOrCreateKotlinClass(UserManager.class), null, null);
            case 6:
                return MoshiAdapters.current().registry.rootScope.get(Reflection.factory.getOrCreateKotlinClass(VersionStorage.class), null, null);
            case 7:
                return MoshiAdapters.current().registry.rootScope.get(Reflection.factory.getOrCreateKotlinClass(RewardedTrialRepository.class), null, null);
            // LazyValue2 is reached from kinds 8 and 20.
            case 8:
                return MoshiAdapters.current().registry.rootScope.get(Reflection.factory.getOrCreateKotlinClass(LazyValue2.class), null, null);
            case 9:
                return MoshiAdapters.current().registry.rootScope.get(Reflection.factory.getOrCreateKotlinClass(RequestService.class), null, null);
            case 10:
                return MoshiAdapters.current().registry.rootScope.get(Reflection.factory.getOrCreateKotlinClass(CachedSettings.class), null, null);
            case 11:
                return MoshiAdapters.current().registry.rootScope.get(Reflection.factory.getOrCreateKotlinClass(UserManager.class), null, null);
            // Kinds 12 to 17 each map to a type that no other kind uses; renumbering a case
            // changes what every holder of that kind receives.
            case 12:
                return MoshiAdapters.current().registry.rootScope.get(Reflection.factory.getOrCreateKotlinClass(ChainRepository.class), null, null);
            case 13:
                return MoshiAdapters.current().registry.rootScope.get(Reflection.factory.getOrCreateKotlinClass(TimeProvider.class), null, null);
            case 14:
                return MoshiAdapters.current().registry.rootScope.get(Reflection.factory.getOrCreateKotlinClass(InstrumentRequestService.class), null, null);
            case 15:
                return MoshiAdapters.current().registry.rootScope.get(Reflection.factory.getOrCreateKotlinClass(SyncManager.class), null, null);
            case 16:
                return MoshiAdapters.current().registry.rootScope.get(Reflection.factory.getOrCreateKotlinClass(InstrumentRepository.class), null, null);
            // AppUpdateManager comes from the Play Core app-update library but is resolved from
            // the same scope as the app's own types.
            case 17:
                return MoshiAdapters.current().registry.rootScope.get(Reflection.factory.getOrCreateKotlinClass(AppUpdateManager.class), null, null);
            case 18:
                return MoshiAdapters.current().registry.rootScope.get(Reflection.factory.getOrCreateKotlinClass(ServiceRegistry.class), null, null);
            case 19:
                return MoshiAdapters.current().registry.rootScope.get(Reflection.factory.getOrCreateKotlinClass(EventDispatcher.class), null, null);
            case 20:
                return MoshiAdapters.current().registry.rootScope.get(Reflection.factory.getOrCreateKotlinClass(LazyValue2.class), null, null);
            case 21:
                return MoshiAdapters.current().registry.rootScope.get(Reflection.factory.getOrCreateKotlinClass(UserManager.class), null, null);
            case 22:
                return MoshiAdapters.current().registry.rootScope.get(Reflection.factory.getOrCreateKotlinClass(ResourceProvider.class), null, null);
            case 23:
                return MoshiAdapters.current().registry.rootScope.get(Reflection.factory.getOrCreateKotlinClass(InstrumentDao.class), null, null);
            case 24:
                return MoshiAdapters.current().registry.rootScope.get(Reflection.factory.getOrCreateKotlinClass(DataRepository.class), null, null);
            // The database object itself is resolved here, separately from InstrumentDao at kind
            // 23.
            case 25:
                return MoshiAdapters.current().registry.rootScope.get(Reflection.factory.getOrCreateKotlinClass(AppDatabase.class), null, null);
            case 26:
                return MoshiAdapters.current().registry.rootScope.get(Reflection.factory.getOrCreateKotlinClass(OrdersState.class), null, null);
            case 27:
                return MoshiAdapters.current().registry.rootScope.get(Reflection.factory.getOrCreateKotlinClass(TradesState.class), null, null);
            case 28:
                return MoshiAdapters.current().registry.rootScope.get(Reflection.factory.getOrCreateKotlinClass(InstrumentStorage.class), null, null);
            // Catch-all branch: kind 29 and any other unmatched value return BalanceStorage, so a
            // mistyped kind yields a storage object instead of an error.
            default:
                return MoshiAdapters.current().registry.rootScope.get(Reflection.factory.getOrCreateKotlinClass(BalanceStorage.class), null, null);
        }
    }
}
