package unnamed

import android.content.SharedPreferences
import android.util.Log
import android.widget.FrameLayout

import androidx.compose.material.ripple.RippleHostView
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.PublisherLiveData
import androidx.room.RoomTrackingLiveData
import androidx.room.`RoomTrackingLiveData$observer$1`
import androidx.viewpager2.widget.ViewPager2

import com.applovin.impl.communicator.CommunicatorMessageImpl
import com.applovin.impl.communicator.MessagingServiceImpl
import com.google.android.material.motion.MaterialBackOrchestrator
import com.google.android.material.search.SearchBar
import com.google.common.collect.Streams
import com.ironsource.Mf
import com.ironsource.Q8
import com.mbridge.msdk.config.dynamic.baseview.cusview.MoreOfferContainerView
import com.onesignal.notifications.activities.NotificationOpenedActivityBase
import com.zalveria.android.util.extensions.`RecyclerViewExtKt$setCurrentItem$2`
import com.zalveria.android.util.insets.PaddingDeferringInsetsAnimationCallback

import `j$`.util.stream.DoubleStream
import `j$`.util.stream.IntStream
import `j$`.util.stream.LongStream

import java.util.ArrayDeque

import kotlin.text.StringsKt

import kotlinx.coroutines.rx2.RxSchedulerKt

/** Runs one of several posted actions on [target], selected by [kind]. */
class DispatchingRunnable(
  target: Any?,
  kind: Int
) : Runnable {

  val kind: Int
  val target: Any?

  constructor(target: ExportResult, unused: ExportToken) : this(target, 9)

  init {
    this.kind = kind
    this.target = target
  }

  override fun run() {
    when (kind) {
      0 -> MessagingServiceImpl.d(target as CommunicatorMessageImpl)
      1 -> Mf.f(target as Mf)
      2 -> Mf.h(target as Q8)
      3 -> Mf.b.b(target as Mf.b)
      4 -> MoreOfferContainerView.b(target as MoreOfferContainerView)
      5 -> (target as MaterialBackOrchestrator).startListeningForBackCallbacksWithPriorityOverlay()
      6 -> NotificationOpenedActivityBase.b(target as NotificationOpenedActivityBase)
      7 -> (target as PendingTask).run()
      8 -> DeferredAction.runPosted(target as DeferredAction)
      9 -> {
        (target as ExportResult).run {
          if (isSuccess()) {
            Log.d("OneSignalOtel", "OTEL export response received: success")
          } else {
            val failure = synchronized(lock) { this.failure }
            // HTTP export failures expose their response only through reflection
            val detail = failure?.let { t ->
              try {
                val typeName = t.javaClass.name
                if (kotlin.text.c.o(typeName, "FailedExportException\$HttpExportException", false)) {
                  val response = t.javaClass.getMethod("getResponse").invoke(t)
                  if (response != null) {
                    val statusCode = response.javaClass.getMethod("statusCode").invoke(response)
                    val statusMessage = response.javaClass.getMethod("statusMessage").invoke(response)
                    val body = (response.javaClass.getMethod("responseBody").invoke(response) as? ByteArray)
                      ?.let { kotlin.text.c.n(it) }
                    "status=$statusCode message=$statusMessage" +
                      if (body != null && !StringsKt.S(body)) " body=$body" else ""
                  } else {
                    t.message
                  }
                } else {
                  t.message
                }
              } catch (_: Throwable) {
                t.message
              }
            } ?: "unknown"
            Log.e("OneSignalOtel", "OTEL export response received: failed - $detail", failure)
          }
        }
      }
      10 -> PaddingDeferringInsetsAnimationCallback.runPosted(target as PaddingDeferringInsetsAnimationCallback)
      11 -> (target as ShareImageViewHolder).run {
        binding.container.run {
          val layoutParams = layoutParams as FrameLayout.LayoutParams
          layoutParams.height = MathUtils.roundToInt(binding.container.width * 0.625f)
          setLayoutParams(layoutParams)
        }
      }
      12 -> (target as WatchlistSyncManager).run {
        val states = (source as ConnectionStateRepository).connectionStates
        val mapped = states.transform(FunctionAdapter(WatchlistSyncLambda(this@run, 1), 5))
        val callback = IndexedCallback(this@run, 23)
        val noOp = FunctionDefaults.noOp
        val observed = OperatorStream(mapped, noOp, callback, 2)
          .subscribeOn(SchedulerPool.background)
          .observeOn(MainThreadScheduler.get())
        subscription = SubscriberUtils.subscribeDefault(observed, null, null, WatchlistSyncLambda(this@run, 2), 3)
      }
      13 -> ProcessLifecycleOwner.a(target as ProcessLifecycleOwner)
      14 -> PublisherLiveData.LiveDataSubscriber.a(target as Throwable)
      15 -> (target as PendingCommand).execute()
      16 -> `RecyclerViewExtKt$setCurrentItem$2`.runPosted(target as ViewPager2)
      17 -> (target as PaywallPresenter).run {
        if (!activity.isDestroyed) {
          activity.startActivity(SubscriptionIntents.create(activity))
        }
      }
      18 -> RippleHostView.a(target as RippleHostView)
      19 -> `RoomTrackingLiveData$observer$1`.a(target as RoomTrackingLiveData)
      20 -> RxSchedulerKt.b(target as AreaShapeList)
      21 -> (target as CancelableHandle).dispose()
      22 -> SearchBar.a(target as SearchBar)
      23 -> (target as PersistentStringQueue).run {
        val buffer = queue as ArrayDeque<String>
        synchronized(buffer) {
          ((prefs as SharedPreferences).edit()
            .putString(key as String, buffer.joinToString(separator = "") { "$it${separator as String}" }))
            .commit()
        }
      }

      24 -> (target as SettleTracker).run {
        flagMaxFling = false
        if (behavior.viewDragHelper != null && behavior.viewDragHelper.continueSettling(true)) {
          continueSettlingToState(stableState)
        } else if (behavior.state == 2) {
          behavior.setStateInternal(stableState)
        }
      }
      25 -> ScheduledUpdate.runPosted(target as ScheduledUpdate)
      26 -> Streams.e(target as Array<IntStream>)
      27 -> (target as IntStream).close()
      28 -> (target as DoubleStream).close()
      else -> (target as LongStream).close()
    }
  }
}
