/*
 * One function object runs a different callback for each kind value, so many unrelated lambdas can
 * share a class. Each branch casts the stored target and the invoked argument to the types it
 * needs, so pairing a kind with the wrong target or input throws ClassCastException. Branches
 * update chart layouts, filter indicators, forward to lazy-layout and navigation helpers, bind SQL
 * parameters, handle back presses, build token and timer streams and drive onboarding UI. Kind 22
 * creates a kind-23 instance for its own failure path.
 */
package unnamed

import android.content.Intent
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.compose.foundation.lazy.LazyListMeasuredItemProvider
import androidx.compose.foundation.lazy.LazyListPrefetchStrategy
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.b
import androidx.compose.foundation.lazy.grid.LazyGridPrefetchStrategy
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridIntervalContent
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.material3.B
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.MovableContentState
import androidx.compose.runtime.MovableContentStateReference
import androidx.compose.ui.unit.Density
import androidx.navigationevent.NavigationEventTransitionState
import androidx.navigationevent.compose.NavigationEventState
import androidx.navigationevent.compose.j
import com.valtatix.android.internal.common.scope
import com.zalveria.android.feature.discover.core.presentation.ListFilterConfigureDialog
import com.zalveria.android.feature.indicator.domain.entity.IndicatorModel
import com.zalveria.android.feature.notification.token.domain.entity.NotificationTokenModel
import com.zalveria.android.feature.onboarding.presentation.NotificationRequestActivity
import com.zalveria.android.feature.onboarding.presentation.OnboardingAlertFragment
import com.zalveria.android.feature.pro.presentation.PaidSubscriptionActivity
import com.zalveria.android.feature.user.totp.presentation.Lock2faActivity
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.news.NewsModel
import com.zalveria.android.util.extensions.retryOnceIf
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch

class MultiActionFunction(private val target: Any?, private val kind: Int) : (Any?) -> Any? {

    /**
     * Builds the same object with the arguments in another order; the middle argument is ignored.
     */
    constructor(kind: Int, unused: Any?, target: Any?) : this(target, kind)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(it: Any?): Any? {
        return when (kind) {

            // Replaces type, price, stopLimit and inputType only in layouts whose layoutId equals
            // the target's; other layouts are reused as they are.
            0 -> {
                // Both chart kinds return a copied ChartDataState and leave the incoming state
                // unmodified.
                it as ChartDataState
                val target = target as SetChartParams
                val layoutId = target.layoutId
                val chartType = target.chartType
                val inputType = target.inputType
                val stopLimit = target.stopLimit
                val price = target.price
                val modifiedLayouts = it.layouts.map { state ->
                    if (state.layoutId == layoutId) {
                        state.copy(settings = state.settings.copy(
                            type = chartType,
                            price = price,
                            stopLimit = stopLimit,
                            inputType = inputType
                        ))
                    } else {
                        state
                    }
                }
                val newChartDataState = it.copy(layouts = modifiedLayouts)
                StateHelpers.combine(newChartDataState, Success(newChartDataState), "let(...)")
            }

            // Flips showCountdown for the matching layout only, e.g. true becomes false; with no
            // match, the layouts are copied unchanged.
            1 -> {
                it as ChartDataState
                val layoutId = (target as ToggleCountdownVisibility).layoutId
                val modifiedLayouts = it.layouts.map { state ->
                    if (state.layoutId == layoutId) {
                        state.copy(settings = state.settings.copy(
                            showCountdown = !state.settings.showCountdown
                        ))
                    } else {
                        state
                    }
                }
                val newChartDataState = it.copy(layouts = modifiedLayouts)
                StateHelpers.combine(newChartDataState, Success(newChartDataState), "let(...)")
            }

            // Predicate: true when the indicator's id is among the filter's ids.
            2 -> {
                (target as IndicatorFilter).ids.contains((it as IndicatorModel).id)
            }

            // Kinds 3 to 9 only cast their inputs and forward them to helpers on the lazy-layout
            // types.
            3 -> LazyGridState.c(target as LazyGridState, it as Float)
            4 -> LazyGridState.Companion.c(target as LazyGridPrefetchStrategy, it as List<Int>)
            5 -> b(target as LazyListMeasuredItemProvider, it as Int)
            6 -> LazyListState.c(target as LazyListState, it as Float)
            7 -> LazyListState.Companion.d(target as LazyListPrefetchStrategy, it as List<Int>)
            8 -> LazyStaggeredGridIntervalContent.c(target as StaggeredGridItemSpan, it as Int)
            9 -> LazyStaggeredGridState.c(target as LazyStaggeredGridState, it as Float)
            // Pushes each search text into the view model's searchSubject and returns Unit.
            10 -> {
                val searchQuery = it as String
                val viewModel = (target as ListFilterConfigureDialog).viewModel
                viewModel.searchSubject.onNext(searchQuery)
                Unit
            }

            // Back on this screen sends the task to the background instead of closing the
            // activity; the callback itself is only type-checked.
            11 -> {
                it as OnBackPressedCallback
                (target as Lock2faActivity).moveTaskToBack(true)
                Unit
            }

            12 -> (target as ItemCallback).getOnLoadState(it as Int)
            13 -> MovableContentState.a(target as MovableContentState, it as MovableContentStateReference)
            // Binds the session id at parameter index 0; the fallback branch does the same.
            14 -> {
                val query = target as SessionIdQuery
                (it as StatementBinder).bindLong(0, query.sessionId)
                Unit
            }

            15 -> {
                val query = target as SessionValueQuery
                val binder = it as StatementBinder
                binder.bindLong(0, query.sessionId)
                // Index 1 takes the value, after the session id at index 0.
                binder.bindString(1, query.value)
                Unit
            }

            16 -> B(target as DrawerState, it as Density)

            17 -> j(target as NavigationEventState, it as NavigationEventTransitionState)

            18 -> {
                val self = target as FeedSourceRegistry
                val news = it as NewsModel
                // Each item's sourceIcon is looked up by its source; when getSourceModel returns
                // null, the icon is null.
                val updatedItems = news.list.map { item ->
                    item.copy(sourceIcon = self.getSourceModel(item.source)?.icon)
                }
                news.copy(list = updatedItems)
            }

            19 -> {
                // The cast to Nothing? succeeds only for null, so any non-null argument throws
                // before mapping.
                it as Nothing?
                ListMappers.mapNotificationEvent(target as NotificationEvent)
            }

            20 -> {
                it as Nothing?
                ListMappers.mapParams(target as ParamsWrapperAlt)
            }

            21 -> {
                it as OnBackPressedCallback
                val self = target as NotificationRequestActivity
                // A purchase flow opens the subscription screen before this activity finishes;
                // otherwise the activity just finishes.
                if (self.isPurchaseAction) {
                    self.startActivity(Intent(self, PaidSubscriptionActivity::class.java))
                }
                self.finish()
                Unit
            }

            22 -> {
                val handler = target as NotificationTokenHandler
                val effect = it as TokenEffect
                val model = effect.model
                // The repository is cast to TokenRepositoryImpl, so any other implementation
                // throws here.
                val repository = handler.tokenRepository as TokenRepositoryImpl
                val provider = model.provider
                val client = repository.clientProvider().get()
                // The request for this token and provider is flat-mapped onto the client, passed
                // through retryOnceIf with retryPredicate, and then given the error logger.
                val request = TokenRequestFunction(repository, model.token, provider, 2)
                val single = RxCalls.flatMap(client, FunctionWrapper(request, 0), "flatMap(...)")
                    .retryOnceIf(TokenRepositoryLambdas.retryPredicate)
                val logged = RxCalls.doOnError(
                    single,
                    RxCalls.errorHandler(TokenRepositoryLambdas.errorLogger, single),
                    "doOnError(...)"
                )
                // On success, the completion is followed by a single TokenRegistered for the same
                // token and provider.
                val completion = SingleToCompletable(logged, 6)
                    .andThen(RxObservable.just(TokenRegistered(model.token, provider)))
                // On failure the stream ends with a TokenRegistrationFailed for the same token
                StreamOperator(completion, LambdaFunction(MultiActionFunction(model, 23), 22), 5)
            }

            23 -> {
                // Failure path of kind 22: the error is not inspected, and only the captured
                // model's token and provider are used.
                it as Throwable
                val model = target as NotificationTokenModel
                TokenRegistrationFailed(model.token, model.provider)
            }

            24 -> {
                val params = target as SerialDescriptorParams
                val builder = it as DescriptorBuilder
                builder.annotations = params.annotations
                Unit
            }

            25 -> {
                val reporter = target as ErrorReporter
                val e = it as Throwable
                // Reporting runs in a coroutine on scope, so this branch returns Unit without
                // waiting for it.
                scope.launch(block = SuspendBlock(reporter, e, null, 14))
                Unit
            }

            26 -> {
                it as OnBackPressedCallback
                val binding = target as ActivityOnboardingBinding
                val viewPager = binding.viewPager
                // Back goes to the previous onboarding page, if any
                if (viewPager.currentItem != 0) {
                    val pager = binding.viewPager
                    // The true argument asks the pager for a smooth scroll.
                    pager.setCurrentItem(pager.currentItem - 1, true)
                }
                Unit
            }

            27 -> {
                val result = it as Resource<*>
                val self = target as OnboardingAlertFragment
                // Success hides the spinner and asks for notification permission with two
                // callbacks on this fragment; screen must already be set or the !! throws. Loading
                // shows the spinner, and any other result hides it.
                when (result) {
                    is Success -> {
                        (self.binding as FragmentOnboardingAlertBinding).progressBar.visibility = View.INVISIBLE
                        val helper = self.permissionHelper
                        val screen = self.screen!!
                        helper.withNotificationPermission(
                            screen,
                            false,
                            OnboardingPermissionCallback(self, 0),
                            OnboardingPermissionCallback(self, 1)
                        )
                    }
                    is Loading -> (self.binding as FragmentOnboardingAlertBinding).progressBar.visibility = View.VISIBLE
                    else -> (self.binding as FragmentOnboardingAlertBinding).progressBar.visibility = View.INVISIBLE
                }
                Unit
            }

            28 -> {
                val self = target as SocketEffectHandler
                val inputValue = it as OpenSocketEffect
                // When permission must be requested first, an empty stream is returned and no
                // timer is created.
                if (inputValue.requestNotificationPermission) {
                    EmptyStream.instance
                } else {
                    // The source calls back into this handler through HandlerAction code 18.
                    val source = CreateStream(HandlerAction(self, 18), 3)
                    val delay = inputValue.delayMillis
                    val unit = TimeUnit.MILLISECONDS
                    val scheduler = SchedulerHolder.defaultScheduler
                    NullChecks.requireNonNull(unit, "unit is null")
                    NullChecks.requireNonNull(scheduler, "scheduler is null")
                    // A negative delayMillis is raised to 0, e.g. -50 becomes 0.
                    val timer = TimerStream(Math.max(delay, 0L), unit, scheduler)
                    ChainedStream(1, source, timer)
                }
            }

            else -> {
                // Any kind not listed, e.g. 29 or -1, binds the session id the same way as kind
                // 14.
                val query = target as SessionIdQuery
                (it as StatementBinder).bindLong(0, query.sessionId)
                Unit
            }
        }
    }
}
