/*
 * Keeps user settings in persistent storage and a settings relay, and exposes them as streams.
 * settingsFlow is derived from the update stream of the lazily resolved resource provider.
 * observeSettings maps its successes to the instrument search sort and merges in values pushed
 * directly. setData writes everything in turn, and findSettings feeds one transformed settings
 * value back through setData.
 */
package unnamed

import com.zalveria.android.data.repository.userdata.settings.PersistentSettingsDataStorage
import com.zalveria.android.model.entities.SettingsData
import com.zalveria.android.model.entities.toDto
import com.zalveria.android.model.singleSuccess
import com.zalveria.android.model.success
import org.koin.core.component.KoinComponent

class SettingsRepository : PurchaseStore, KoinComponent {
    val settingsLoaderLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyProvider(this, 9))
    val settingsWriterLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyProvider(this, 10))
    val resourceProviderLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyProvider(this, 11))
    val storageLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyProvider(this, 12))

    val balanceSortSubject = StateSubject()

    val instrumentSearchSortSubject = StateSubject()

    val alertSortSubject = StateSubject()

    /**
     * Reads resourceProviderLazy while the object is being constructed, so the lazy fields above
     * must stay declared before this one or the read hits an uninitialized field.
     */
    val settingsFlow = OperatorObservable(
        (resourceProviderLazy.value as ChainRepository).settingsUpdates,
        RxFunctions.emptyConsumer,
        RepositoryAction(this, 12),
        2
    ).switchMap(FunctionAdapter(RepositoryMapper(this, 17), 27))

    fun observeSettings(): OperatorObservable {
        val instrumentSearchSorts = MapObservable(
            settingsFlow.success(),
            FunctionAdapter(SettingsSelector(10), 22),
            3
        ).mergeWith(instrumentSearchSortSubject)
        return OperatorObservable(instrumentSearchSorts, RxFunctions.identity, EqualityComparers.objects, 1)
    }

    fun setData(settingsData: SettingsData) {
        val storage = storageLazy.value as PersistentSettingsDataStorage
        // Storage is written first, then the relay, then the three sort subjects, so a subscriber
        // reacting to a subject finds storage already updated.
        storage.settingsDelegate.setValue(storage, PersistentSettingsDataStorage.delegatedProperties[0], settingsData)
        (settingsWriterLazy.value as CachedSettings).settingsRelay.accept(settingsData.toDto())
        balanceSortSubject.onNext(settingsData.balanceSort)
        instrumentSearchSortSubject.onNext(settingsData.instrumentSearchSort)
        alertSortSubject.onNext(settingsData.alertSort)
    }

    // Transforms the current settings with the given value and stores the result
    fun findSettings(context: String): CompletableOperator {
        // Waits for a successful settings value from settingsFlow and applies the transform built
        // from context to it.
        val updated = SingleOperator(
            settingsFlow.singleSuccess(),
            FunctionAdapter(SettingsTransform(context, 18), 29),
            1
        )
        val saved = SingleCallbackOperator(updated, ConsumerAdapter(this::setData, 25), 2)
        // Completes once setData has run on the transformed settings, dropping the value itself.
        return CompletableOperator(saved, 6)
    }

    /**
     * The lazy DependencyProvider fields resolve their objects through this container.
     */
    override fun getKoin(): DependencyContainer = DependencyContainers.current()
}
