/*
 * A click listener whose behaviour depends only on which constructor built it, and the two
 * constructors differ only in argument order. Mode 0 opens WebViewActivity with the event's help
 * centre URL. Mode 1 fetches credentials and passes them with the promo id to a repository lambda.
 * It then retries through the shared predicate, logs errors, and posts Loading followed by the
 * outcome to the view model's actionResult.
 */
package unnamed

import android.content.Intent
import android.view.View
import com.zalveria.android.feature.reward.presentation.PromoEventFragment
import com.zalveria.android.feature.webview.WebViewActivity
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Success
import com.zalveria.android.util.extensions.retryOnceIf
import com.zalveria.android.util.log.Logger

class PromoEventClickListener : View.OnClickListener {
    /**
     * Set to 0 or 1 by the constructors; every value other than 0 takes the repository path.
     */
    private val mode: Int
    private val fragment: PromoEventFragment
    private val eventHolder: PromoEventModel

    // Opens the help center page.
    constructor(eventHolder: PromoEventModel, fragment: PromoEventFragment) {
        mode = 0
        this.eventHolder = eventHolder
        this.fragment = fragment
    }

    // Performs the promo event action through the view model.
    constructor(fragment: PromoEventFragment, eventHolder: PromoEventModel) {
        mode = 1
        this.fragment = fragment
        this.eventHolder = eventHolder
    }

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val url = eventHolder.helpCenterUrl
                // A null help centre URL makes the tap do nothing.
                if (url != null) {
                    val ctx = fragment.requireContext()
                    ctx.startActivity(
                        Intent(ctx, WebViewActivity::class.java).apply {
                            putExtra("url", url)
                            putExtra(
                                "mode",
                                WebViewMode.Help,
                            )
                        },
                    )
                }
            }
            else -> {
                val viewModel = fragment.viewModel
                val eventId = eventHolder.promoId
                val humanReadableId = eventHolder.humanReadableId
                // Both casts require the concrete interactor and repository types, and throw
                // ClassCastException on each click if other implementations are injected.
                val interactor = viewModel.interactor as PromoEventInteractor
                val repository = interactor.repository as PromoEventRepository
                val source = repository.credentials().single()
                // retryOnceIf wraps the whole flatMap, so any retry resubscribes to the
                // credentials lookup as well.
                val retried = RxOutlines.flatMap(
                    source,
                    FlatMapFunction(RepositoryLambda(repository, eventId, 0), 0),
                    "flatMap(...)"
                ).retryOnceIf(SharedLambdas.retryPredicate)
                val logged = RxOutlines.doOnError(
                    retried,
                    RxOutlines.errorConsumer(SharedLambdas.errorLogger, retried),
                    "doOnError(...)"
                )
                val completable = RxCompletable(logged, 6)
                // The work runs on the background scheduler and its completion on the foreground
                // one. The doOnComplete lambda runs before toSingleDefault emits Success.
                val result = completable.subscribeOn(RxSchedulers.background)
                    .observeOn(RxSchedulers.foreground)
                    .doOnComplete(PromoEventLambda(4, humanReadableId, viewModel))
                    .toSingleDefault(Success(Unit))
                // startWith makes Loading the first value each subscriber sees, ahead of the
                // request's outcome.
                val states = ErrorResultSingle(result, ResultLambdas.errorResult, null)
                    .toObservable()
                    .startWith(Loading())
                // Errors reaching the subscriber are only logged. The subscription is kept in the
                // view model's disposables alongside its other work.
                val disposable = states.subscribeBy(
                    onError = Logger::e,
                    onNext = viewModel.actionResult::postValue
                )
                viewModel.disposables.add(disposable)
            }
        }
    }
}
