package unnamed

import com.zalveria.android.model.Failure
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.network.websocket.entity.dto.LayoutsDataDto
import com.zalveria.android.network.websocket.polling.event.DefaultLayoutDataRequest
import com.zalveria.android.network.websocket.polling.event.DefaultLayoutDataResponse
import com.zalveria.android.network.websocket.polling.event.LayoutsDataRequest
import com.zalveria.android.network.websocket.polling.event.LayoutsDataResponse
import com.zalveria.android.network.websocket.polling.event.SetLayoutsDataRequest
import com.zalveria.android.util.log.Logger
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * The layout loop over the user's chart layouts: each loop loads them from the server (getLtsReq) as it
 * starts, applies the commands sent into it and saves the layouts (setLtsReq) after each change. The
 * layouts are one state for the chart, its settings pages and the indicators screen.
 */
class IndicatorLoopFactory(
    private val requestService: RequestService,
    private val validToken: Single<String>,
) {

    private val state = BehaviorSubject.createDefault<Resource<ChartDataState>>(Loading())

    // The saves go out one after another, in the order of the changes: an earlier one sent later would undo a change.
    private val saves = PublishSubject.create<LayoutsDataDto>().also { saves ->
        saves.concatMapCompletable { data ->
            validToken.flatMap { token -> requestService.send(SetLayoutsDataRequest(token, data, true)) }
                .ignoreElement().doOnError { Logger.e(it) }.onErrorComplete()
        }.subscribeOn(Schedulers.io()).subscribe()
    }

    fun toLoopTransformer(initial: Resource<ChartDataState>): ObservableTransformer<ChartLayoutCommand, Resource<ChartDataState>> =
        ObservableTransformer { commands ->
            Observable.merge(
                state.startWithItem(initial),
                commands.doOnNext(::dispatch).ignoreElements().toObservable(),
                load().toObservable(),
            ).distinctUntilChanged()
        }

    // The answer is taken only if no command changed the layouts after the request went out (it would undo that change).
    private fun load() = Single.defer { val sent = state.value; validToken
        .flatMap { token -> requestService.send(LayoutsDataRequest(token))
            .cast(LayoutsDataResponse::class.java)
            .flatMap { response -> response.data?.takeUnless { it.layouts.isNullOrEmpty() }?.let { Single.just(it) } ?: defaultLayout(token, response.data) } }
        .doOnSuccess { data -> synchronized(this) { if (state.value === sent) state.onNext(Success(ChartDataState(data))) } } }
        .doOnError { synchronized(this) { if (state.value !is Success<*>) state.onNext(Failure(it, state.value?.data)) } }
        .ignoreElement()
        .onErrorComplete()
        .subscribeOn(Schedulers.io())

    /** A user without layouts has the server's default one (getDefLtReq), as the current layout. */
    private fun defaultLayout(token: String, data: LayoutsDataDto?): Single<LayoutsDataDto> =
        requestService.send(DefaultLayoutDataRequest(token))
            .cast(DefaultLayoutDataResponse::class.java)
            .map { it.data!! }
            .map { layout -> LayoutsDataDto(data?.userSessionId, data?.version ?: 1, layout.id, listOf(layout)) }

    @Synchronized
    private fun dispatch(command: ChartLayoutCommand) {
        val current = (state.value as? Success)?.data ?: return
        val next = current.reduce(command)?.takeIf { it != current } ?: return
        state.onNext(Success(next))
        saves.onNext(next.data)
    }
}
