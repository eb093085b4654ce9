/*
 * Builds reactive streams for one instrument, choosing the pipeline from index. Index 0 and every
 * unmatched index turn the DAO's instrument Single into an observable on the io scheduler. Indexes
 * 2 and 3 return a Single subscribed on io. In each of these cases, the result is mapped through
 * EntityMapper with a differing mode. Index 1 takes a snapshot and follows local entity updates.
 * Each update is flat-mapped through a new ResultMapper with index 2 or 3. So the class serves as
 * both the outer and the inner mapping function.
 */
package unnamed

import com.zalveria.android.model.entities.InstrumentId
import java.util.concurrent.TimeUnit

// Shared mapper; [index] selects which transformation is applied.
class ResultMapper(
    private val repository: InstrumentRepository,
    private val instrumentId: InstrumentId,
    private val index: Int,
) : Function1<Any?, Any> {
    /**
     * The input type depends on index: 1 expects an InstrumentSnapshotModel, every other index an
     * InstrumentEntity. A wrong type throws ClassCastException.
     */
    override fun invoke(input: Any?): Any {
        return when (index) {
            0 -> {
                val entity = input as InstrumentEntity
                val source = repository.getInstrumentDao()
                    .instrumentSingle(instrumentId.exchange, instrumentId.symbol)
                    .toObservable()
                val scheduler = AppSchedulers.io
                requireNonNull(scheduler, "scheduler is null")
                val subscribed = SchedulerObservable(source, scheduler, 0)
                MappedObservable(subscribed, FunctionAdapter(EntityMapper(entity, 0), 4), 1)
            }

            1 -> {
                val predicate = notNullPredicate
                val snapshot = input as InstrumentSnapshotModel
                // Snapshot age in milliseconds. For example, an update 90,000 ms ago gives 90,000,
                // which exceeds 60,000 and takes the remote branch. Exactly 60,000 stays local.
                val timeout = System.currentTimeMillis() - snapshot.updated
                if (timeout > 60_000L) {
                    // The snapshot is older than a minute, so refresh it remotely
                    val remote = repository.fetchRemoteSnapshot(instrumentId).toObservable()
                    val unit = TimeUnit.SECONDS
                    val fallback = SnapshotMapper(snapshot)
                    val scheduler = AppSchedulers.io
                    requireNonNull(unit, "timeUnit is null")
                    requireNonNull(scheduler, "scheduler is null")
                    val refreshed = TimeoutObservable(remote, scheduler, fallback)
                    // Local entity updates pass through notNullPredicate and are then flat-mapped
                    // with a nested ResultMapper of index 2.
                    val entities = SourceAdapter(
                        FilteredFlowable(
                            repository.getInstrumentEntityDao()
                                .instrumentFlowable(instrumentId.exchange, instrumentId.symbol),
                            predicate,
                        ),
                        8,
                    )
                    // The result carries both the remote refresh and the per-entity results from
                    // the local flowable.
                    RxObservable.merge(
                        refreshed,
                        FlatMappedObservable(entities, FunctionAdapter(ResultMapper(repository, instrumentId, 2), 5), 2),
                    )
                } else {
                    val entities = SourceAdapter(
                        FilteredFlowable(
                            repository.getInstrumentEntityDao()
                                .instrumentFlowable(instrumentId.exchange, instrumentId.symbol),
                            predicate,
                        ),
                        8,
                    )
                    // A fresh snapshot skips the remote call and only follows local updates,
                    // mapping each through index 3.
                    FlatMappedObservable(entities, FunctionAdapter(ResultMapper(repository, instrumentId, 3), 6), 2)
                }
            }

            // Indexes 2 and 3 differ only in EntityMapper mode and adapter code. Both stay a
            // Single rather than an observable.
            2 -> {
                val entity = input as InstrumentEntity
                val single = repository.getInstrumentDao()
                    .instrumentSingle(instrumentId.exchange, instrumentId.symbol)
                    .subscribeOn(AppSchedulers.io)
                MappedSingle(single, FunctionAdapter(EntityMapper(entity, 2), 8), 1)
            }

            3 -> {
                val entity = input as InstrumentEntity
                val single = repository.getInstrumentDao()
                    .instrumentSingle(instrumentId.exchange, instrumentId.symbol)
                    .subscribeOn(AppSchedulers.io)
                MappedSingle(single, FunctionAdapter(EntityMapper(entity, 1), 7), 1)
            }

            else -> {
                // Any index below 0 or above 3 lands here. It builds the same io-scheduled
                // observable as index 0, but with EntityMapper mode 3.
                val entity = input as InstrumentEntity
                val source = repository.getInstrumentDao()
                    .instrumentSingle(instrumentId.exchange, instrumentId.symbol)
                    .toObservable()
                val scheduler = AppSchedulers.io
                requireNonNull(scheduler, "scheduler is null")
                val subscribed = SchedulerObservable(source, scheduler, 0)
                MappedObservable(subscribed, FunctionAdapter(EntityMapper(entity, 3), 10), 1)
            }
        }
    }
}
