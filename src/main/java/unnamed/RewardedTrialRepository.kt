/*
 * Decides whether a rewarded trial for a feature flag is still available. A trial is available
 * when the remote config lists the flag as enabled and the preferences hold no key for that
 * feature and trial id. consumeTrial writes that key. Every read and write builds the key through
 * trialKey, so all of them must agree on one scheme.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.zalveria.android.feature.user.core.domain.entity.ProductFeatureModel
import com.zalveria.android.util.hash.HashProvider
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.Singles
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.UUID

class RewardedTrialRepository(
    context: Context,
    val advertRepository: AdvertProvider,
    val publicRequestService: InstrumentRequestService,
    val hashProvider: HashProvider
) {

    /**
     * The preferences file is named after the package. Trial keys act only as presence markers;
     * the stored boolean is never read.
     */
    val preferences: SharedPreferences =
        context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)

    fun observeProIndicator(): Single<Boolean> {
        val feature = FeatureFlag.ProIndicator
        // The server-time value is discarded, but if that call fails, the whole Single fails.
        return Singles.zip(
            advertRepository.getConfigSource(),
            publicRequestService.getServerTime()
        ) { config, _ ->
            val featurePair = config.featurePairs.listOfFeatures
                .singleOrNull { it.featureFlag == feature }

            featurePair?.isEnabled == true &&
                trialKey(feature, ProductFeatureModel.defaultId) !in preferences
        }
    }

    /**
     * Reads only the default trial id, so a missing entry yields false, including in the empty map
     * returned on error.
     */
    fun observeTrialAvailable(feature: FeatureFlag): Observable<Boolean> =
        observeTrialState(
            feature,
            setOf(ProductFeatureModel.defaultId)
        ).map { it[ProductFeatureModel.defaultId] == true }

    fun observeTrialState(
        feature: FeatureFlag, trialIds: Set<UUID>
    ): Observable<Map<UUID, Boolean>> = advertRepository.getConfigSource()
        .subscribeOn(Schedulers.io())
        .flatMapObservable { config ->
            val featurePair = config.featurePairs.listOfFeatures
                .singleOrNull { it.featureFlag == feature }

            // For example, ids {A, B} with the flag enabled and only B consumed map to {A: true,
            // B: false}.
            Observable.just(
                trialIds.map { trialId ->
                    trialId to (featurePair?.isEnabled == true &&
                        trialKey(feature, trialId) !in preferences)
                }
            )
        }
        .switchMap { pairs -> Observable.just(pairs.toMap()) }
        .onErrorReturnItem(emptyMap())

    // The default trial uses the bare hashed key; any other trial gets its id appended after the hash.
    fun trialKey(
        feature: FeatureFlag, trialId: UUID
    ): String = if (trialId == ProductFeatureModel.defaultId) {
        hashProvider.hash("RewardedTrial-$feature")
    } else {
        hashProvider.hash("RewardedTrial-$feature") + "-" + trialId
    }

    fun consumeTrial(
        feature: FeatureFlag,
        trialId: UUID
    ): Completable =
        publicRequestService.getServerTime()
            .flatMapCompletable { _ ->
                Completable.fromAction {
                    // The key is written only after the server-time call succeeds. edit applies
                    // asynchronously by default, so a read made right away may not see the change.
                    preferences
                        .edit {
                            putBoolean(trialKey(feature, trialId), true)
                        }
                }
            }
}
