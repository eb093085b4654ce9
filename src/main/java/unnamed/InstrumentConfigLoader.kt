/*
 * Turns onboarding instrument JSON into favorites and keeps them updated, as one function whose
 * step caseIndex picks. Case 0 parses the JSON into a config, case 1 turns that config into an
 * observable of favorite lists, and any other index publishes such a list to
 * owner.favoritesSubject, so the three steps chain in that order.
 */
package unnamed

import com.zalveria.android.feature.onboarding.presentation.model.OnboardingInstrumentConfig
import com.zalveria.android.model.success
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class InstrumentConfigLoader(@JvmField val owner: OnboardingInstrumentRepository, @JvmField val caseIndex: Int) : Function1<Any, Any> {
    override fun invoke(p1: Any): Any {
        when (caseIndex) {
            0 -> {
                val json = p1 as String
                // The !! throws NullPointerException when the adapter returns null, so a missing
                // config never reaches case 1.
                return owner.configAdapter.fromJson(json)!! as OnboardingInstrumentConfig
            }
            1 -> {
                val onboardingInstrumentConfig =
                    p1 as OnboardingInstrumentConfig
                val favorites = onboardingInstrumentConfig.instruments.map {
                    AlertParams(
                        it.spotInstrumentId,
                        it.futuresInstrumentId,
                        it.name,
                        null,
                        null,
                        null,
                        null,
                        it.icon,
                        false,
                        true
                    )
                }.toMutableList()
                // Both lists are built from instruments in the same order, so the index handed to
                // each update's mapper is also the position of that instrument's entry in
                // favorites.
                val favoriteUpdates = onboardingInstrumentConfig.instruments.withIndex().map { (index, instrument) ->
                    MappedObservable(
                        getHash(owner.instrumentSource, instrument.spotInstrumentId, true, 4).success(),
                        FunctionAdapter(IndexedLambda(index, 6), 13),
                        3
                    )
                }
                val merged = RxObservable.merge(favoriteUpdates).compose(ResultTransformer.INSTANCE)
                val unit = TimeUnit.SECONDS
                val scheduler = Schedulers.computation()
                RxChecks.requireNonNull(unit, "unit is null")
                RxChecks.requireNonNull(scheduler, "scheduler is null")
                RxChecks.verifyPositive(Int.MAX_VALUE, "count")
                // Collects the updates in one-second buffers
                val buffered = TimedBufferOperator(merged, 1L, 1L, unit, scheduler)
                // Buffers rejected by ListPredicate stop here; the rest go to FavoriteUpdater,
                // which also receives the favorites list and owner.
                val filtered = FilteredObservable(buffered, FunctionAdapter(ListPredicate(18), 9), 2)
                return MappedObservable(filtered, FunctionAdapter(FavoriteUpdater(29, favorites, owner), 10), 3)
            }
            else -> {
                val it = p1 as List<Favorite>
                owner.favoritesSubject.onNext(it)
                return Unit
            }
        }
    }
}
