/*
 * Pushes events through a serialized subject whose output moves to the uploader dispatcher. There
 * it passes a per-event side effect and a timeout stage on the IO scheduler, then is flat-mapped
 * into follow-up work, all subscribed once at construction. A separate state stream from
 * createStateStream is held in the disposable bag and replaced on each resubscribe call.
 * Subclasses implement handleEvent.
 */
package unnamed

import java.util.concurrent.TimeUnit

abstract class EventPipeline {
    var initialized = false
    var lastValue: Any? = null
    val disposables: DisposableBag
    val subject: SerializedEventSubject

    abstract fun handleEvent(event: Any): SourceSubscriber

    init {
        // The serialized wrapper lets several threads emit into the subject without overlapping
        // calls.
        val serialized = ActionEventSink().toSerialized()
        disposables = DisposableBag()
        subject = serialized
        // From here on, work runs on the uploader dispatcher rather than the emitting thread.
        val scheduled = subject.observeOn(DataUploaderExecutor.DATA_UPLOADER_DISPATCHER)
        val onEachConsumer = EventPipelineConsumer(EventPipelineLambda(this, 0), 0)
        val withSideEffects = DoOnEachObservable(
            scheduled,
            onEachConsumer,
            NoOpHandlers.NO_OP_CONSUMER,
            NoOpHandlers.NO_OP_ACTION
        )
        val unit = TimeUnit.SECONDS
        val scheduler = QuerySubscriber.IO
        NullChecks.requireNonNull(unit, "unit is null")
        NullChecks.requireNonNull(scheduler, "scheduler is null")
        val timed = TimeoutObservable(withSideEffects, scheduler)
        val mapper = ErrorPredicate(EventPipelineLambda(this, 1), 1)
        val flatMapped = FlatMapMaybeObservable(timed, mapper, 1)
        // Only onError and onNext are given; onComplete keeps its default.
        SubscribeExtensions.subscribeWithDefaults(
            flatMapped,
            EventPipelineCallback(2),
            null,
            EventPipelineCallback(3),
            2
        )
    }

    fun createStateStream(): ErrorReturnSource {
        val scheduled = CallableSource(ErrorPredicate(this, 2), 0)
            .observeOn(DataUploaderExecutor.DATA_UPLOADER_DISPATCHER)
        val mapper = ErrorPredicate(EventPipelineLambda(this, 2), 3)
        val flatMapped = FlatMapSource(1, scheduled, mapper)
        val fallback = ErrorPredicate(EventPipelineCallback(4), 0)
        return ErrorReturnSource(flatMapped, fallback, 2)
    }

    // Drops any running state stream and subscribes to a fresh one.
    fun resubscribe() {
        // Clearing before adding keeps repeated calls from stacking subscriptions.
        disposables.clear()
        disposables.add(
            SubscribeExtensions.subscribeBy(
                createStateStream(),
                EventPipelineCallback(0),
                EventPipelineCallback(1)
            )
        )
    }
}
