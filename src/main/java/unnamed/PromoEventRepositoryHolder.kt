/*
 * Each value pushed into resumeSink restarts two separate loads, one for the events and one for
 * the experiment. switchMap drops a load still in flight, and replay(1) with autoConnect shares a
 * single upstream subscription and replays the latest Resource to later observers. Nothing is
 * connected until something first subscribes, and ticks sent before that are lost. Each request
 * first fetches an id token, then sends through requestService and keeps its single response.
 * Incomplete server records are dropped while being mapped to models.
 */
package unnamed

import android.content.Context
import android.text.SpannedString
import com.zalveria.android.R
import com.zalveria.android.feature.reward.data.PromoEventStorage
import com.zalveria.android.feature.reward.data.model.ClaimPromoEventRequest
import com.zalveria.android.feature.reward.data.model.GetPaywallExpRequest
import com.zalveria.android.feature.reward.data.model.GetPaywallExpResponse
import com.zalveria.android.feature.reward.data.model.GetPromoEventsResponse
import com.zalveria.android.feature.reward.data.model.GetPromoEventsRequest
import com.zalveria.android.feature.reward.data.model.PaywallExpDataDto
import com.zalveria.android.feature.reward.data.model.PromoEventDto
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.util.formatter.DateFormatter
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The user's promo events (getUserPromoEventsReq), reloaded on each [resumeSink] tick of the
 * screens that show them, and claiming an event's reward (claimPromoEventRewardReq); the user's paywall
 * experiment (getPaywallExpReq) the same way.
 */
class PromoEventRepositoryHolder(
    private val context: Context,
    private val requestService: RequestService,
    val dateFormatter: DateFormatter,
    val storage: PromoEventStorage,
) : KoinComponent {

    /**
     * inject() resolves lazily, so the provider is looked up only on the first token() call.
     */
    private val authProvider: Lazy<UserAuthProvider> = inject()

    /**
     * Lookups use the global Koin context, which must already be started by the first token()
     * call.
     */
    override fun getKoin(): Koin = org.koin.core.context.GlobalContext.get()

    /** The screens push the time when they resume; each push loads the events again. */
    val resumeSink: PublishSubject<Long> = PublishSubject.create()

    /** The last load, replayed to each new observer. */
    val events: Observable<Resource<List<PromoEventModel>>> = resumeSink
        .switchMap {
            // Loading is emitted before each reload, and a failure becomes a Failure value instead
            // of an error, so the shared stream survives to serve later ticks.
            load().map<Resource<List<PromoEventModel>>> { Success(it) }
                .onErrorReturn { Failure(it) }
                .toObservable()
                .startWith(Loading())
        }
        .replay(1)
        .autoConnect()

    /** The user's paywall experiment, null when the user takes part in none; reloaded as [events] are. */
    val experiment: Observable<Resource<PaywallExperimentModel?>> = resumeSink
        .switchMap {
            // loadExperiment already wraps its result in Success, so only its errors need mapping
            // here.
            loadExperiment()
                .onErrorReturn { Failure(it) }
                .toObservable()
                .startWith(Loading())
        }
        .replay(1)
        .autoConnect()

    /**
     * Every request asks for a token the same way, passing false; the provider must be an
     * AuthResultMapper, as the cast requires.
     */
    private fun token(): Single<String> = (authProvider.value as AuthResultMapper).fetchIdToken(false)

    /**
     * A missing event list gives an empty one, and events that toModel rejects are skipped instead
     * of failing the whole load.
     */
    fun load(): Single<List<PromoEventModel>> = token()
        .flatMap { token -> Single.fromPublisher(requestService.send(GetPromoEventsRequest(token)).toFlowable()) }
        .map { response -> (response as GetPromoEventsResponse).promoEvents.orEmpty().mapNotNull(::toModel) }
        // the sum of the events' content hashes tells the nav badge whether anything changed
        .doOnSuccess { events -> storage.seenEventsHash = events.sumOf { it.contentHash() } }

    /**
     * A response without data gives Success(null), meaning no experiment, and so does data that
     * toExperiment rejects.
     */
    fun loadExperiment(): Single<Resource<PaywallExperimentModel?>> = token()
        .flatMap { token -> Single.fromPublisher(requestService.send(GetPaywallExpRequest(token)).toFlowable()) }
        .map { response -> Success((response as GetPaywallExpResponse).data?.let(::toExperiment)) }

    /**
     * Only completion matters, since the response is discarded. Callers reload the events
     * afterwards themselves, as PromoEventViewModel does through resumeSink.
     */
    fun claim(eventId: String): Completable = token()
        .flatMap { token -> Single.fromPublisher(requestService.send(ClaimPromoEventRequest(token, eventId)).toFlowable()) }
        .ignoreElement()

    /** Events without an id, statuses or title are dropped. */
    private fun toModel(event: PromoEventDto): PromoEventModel? {
        // The status is read first because the date label depends on it.
        val status = event.eventStatus ?: return null
        // With an end time but no start, the label still shows the end date, while
        // durationFormatted stays null.
        val start = event.startTime?.let(dateFormatter::formatDateShort)
        val end = event.endTime?.let(dateFormatter::formatDateShort)
        // Each status falls back to a dateless string when the end time is missing.
        val dateLabel = when (status) {
            PromoEventStatus.Active -> end?.let { context.getString(R.string.reward_status_ends, it) }
                ?: context.getString(R.string.reward_status_active)
            PromoEventStatus.Finished -> end?.let { context.getString(R.string.reward_status_finished_time, it) }
                ?: context.getString(R.string.reward_status_finished)
        }
        // The duration needs both dates; if either is missing, it is null.
        val duration = if (start != null && end != null) context.getString(R.string.reward_period_duration, start, end) else null
        // Each returning null inside the arguments discards the whole model. Each condition
        // missing its id, title or user status is skipped on its own, without losing the event.
        // reward prefers rewardText over reward.
        return PromoEventModel(
            id = event.id ?: return null,
            humanReadableId = event.humanReadableId,
            status = status,
            userStatus = event.userStatus ?: return null,
            title = event.title ?: return null,
            description = event.description?.let(::SpannedString),
            shortDescription = event.shortDescription,
            iconUrl = event.iconUrl,
            imageUrl = event.imageUrl,
            dateLabel = dateLabel,
            durationFormatted = duration,
            reward = event.rewardText ?: event.reward,
            rewardText = event.rewardText,
            comment = event.statusComment,
            conditions = event.rewardConditions.orEmpty().mapNotNull { condition ->
                Condition(condition.id ?: return@mapNotNull null, condition.title ?: return@mapNotNull null,
                    condition.userStatus ?: return@mapNotNull null)
            },
            helpCenterUrl = event.helpCenterUrl,
        )
    }

    /** As FunctionDispatcher3 case 13: an experiment without its cohort, state or dates is none. */
    private fun toExperiment(dto: PaywallExpDataDto): PaywallExperimentModel? {
        // Any cohort other than these two strings, null included, means no experiment.
        val cohort = when (dto.cohort) {
            "cohort_a" -> PaywallCohort.CohortA
            "cohort_b" -> PaywallCohort.CohortB
            else -> return null
        }
        // The state and both dates are required, while a missing day count, trade volume, day list
        // or alerts flag defaults to zero, empty or false.
        return PaywallExperimentModel(
            cohort = cohort,
            state = dto.state ?: return null,
            startDate = dto.startDate ?: return null,
            endDate = dto.endDate ?: return null,
            daysRemaining = dto.daysRemaining ?: 0,
            activeDays = dto.activeDays.orEmpty(),
            tradeVolumeUsd = dto.tradeVolumeUsd ?: 0.0,
            hasAlerts = dto.hasAlerts ?: false,
        )
    }
}
