/*
 * Packs several unrelated deferred jobs into one Runnable: a constructor fixes kind and three
 * untyped slots, and run() casts the slots back to the types that kind expects. Kind 0 steps a
 * header fling and re-posts itself each animation frame, 1 schedules a task on an executor, 2
 * loads a native library and reports the outcome, 3 sends a crash report and then sleeps for a
 * backoff delay, 4 places a tooltip inside its parent, and any other kind hands the slots to
 * BillingReporter2.dispatch. A slot holding the wrong type for its kind makes run() throw
 * ClassCastException.
 */
package unnamed

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.OneShotPreDrawListener
import com.getkeepsafe.relinker.MissingLibraryException
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.crashlytics.internal.Logger
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId
import java.util.Locale

class DispatchRunnable6 : Runnable {
    /**
     * Selects the branch in run(); values outside 0 to 4 fall through to the billing branch.
     */
    private val kind: Int
    /**
     * owner, target and extra have no fixed meaning; each branch of run() casts them to what it
     * needs.
     */
    private val owner: Any?
    private val target: Any?
    private val extra: Any?

    constructor(anchor: View, container: BottomSheetContainer, parent: ViewGroup) {
        // Fixed kind 4: the container, anchor and parent feed the tooltip branch.
        this.kind = 4
        this.owner = container
        this.target = anchor
        this.extra = parent
    }

    /**
     * General form; the argument order is extra, owner, target and only then kind, unlike the
     * field order.
     */
    constructor(extra: Any?, owner: Any?, target: Any?, kind: Int) {
        this.kind = kind
        this.extra = extra
        this.owner = owner
        this.target = target
    }

    constructor(owner: BillingReporter2, builderApp: BillingFlowParamsBuilder, billingClient: Payload2) {
        // Kind 5 matches no explicit branch, so run() sends it to BillingReporter2.dispatch.
        this.kind = 5
        this.owner = owner
        this.target = builderApp
        this.extra = billingClient
    }

    override fun run() {
        when (kind) {
            0 -> {
                val parent = owner as CoordinatorLayout
                val child = target as View?
                val behavior = extra as HeaderBehavior<View>

                if (child != null) {
                    val scroller = behavior.scroller
                    if (scroller != null) {
                        // computeScrollOffset is true while the fling is still moving, so the
                        // header follows currY and this runnable is queued for the next frame; the
                        // loop ends only when the scroller finishes or the child or scroller is
                        // null.
                        if (scroller.computeScrollOffset()) {
                            behavior.setHeaderTopBottomOffset(parent, child, scroller.currY)
                            child.postOnAnimation(this)
                        } else {
                            // Reached once the scroller reports it is done; a null child or
                            // scroller skips this call.
                            behavior.onFlingFinished(parent, child)
                        }
                    }
                }
            }
            1 -> {
                val holder = owner as ExecutorHolder
                val task = target as Runnable
                val scheduler = extra as ScheduledExecutor
                // The future returned by schedule goes to DisposableRefs.replace together with the
                // holder.
                val future = scheduler.schedule(task)
                DisposableRefs.replace(holder, future)
            }
            2 -> {
                val callback = target as LoadCallback
                val helper = extra as DefaultOptions
                try {
                    // owner must be a Context here. Only UnsatisfiedLinkError and
                    // MissingLibraryException turn into failure(); any other throwable escapes
                    // run().
                    helper.loadLibrary(owner as Context)
                    callback.success()
                } catch (e: UnsatisfiedLinkError) {
                    callback.failure(e)
                } catch (e: MissingLibraryException) {
                    callback.failure(e)
                }
            }
            3 -> {
                val sender = extra as ReportSender
                val report = owner as CrashlyticsReportWithSessionId
                val tasks = target as TaskCompletionSource<*>

                // The report goes out first, so the sleep below holds this thread after the send.
                sender.sendReport(report, tasks)
                sender.controller.resetDroppedOnDemandExceptions()

                // Exponential backoff, capped at one hour
                val delayMillis = Math.min(
                    3600000.0,
                    (60000.0 / sender.reportsPerMinute) *
                        Math.pow(sender.retryBase.toDouble(), sender.retryAttempts().toDouble())
                )

                // delayMillis is 60000 / reportsPerMinute times retryBase raised to
                // retryAttempts(): with 1 report per minute, base 2 and 3 attempts that is 60000 *
                // 8 = 480000 ms, logged as 480.00 s.
                val logger = Logger.getLogger()
                // Locale.US keeps the decimal point a dot whatever the device locale.
                val delaySeconds =
                    String.format(Locale.US, "%.2f", delayMillis / 1000.0)
                logger.d("Delay for: $delaySeconds s for report: ${report.sessionId}")

                try {
                    // Blocks the thread running this runnable for the whole delay, with toLong()
                    // dropping the fractional millisecond. An interrupt ends the wait early and is
                    // swallowed, and Thread.sleep clears the interrupt flag when it throws.
                    Thread.sleep(delayMillis.toLong())
                } catch (e: InterruptedException) {}
            }
            4 -> {
                val container = owner as BottomSheetContainer
                val parent = extra as ViewGroup
                // The parent's width is the right edge every fit step below clamps to.
                val right = parent.width
                val bottom = parent.height
                // A copy, so the shifts below leave container.anchorRect unchanged.
                val newRect = Rect(container.anchorRect)

                val baseLayout = container.baseLayout
                val tooltipContainer = baseLayout.tooltipView as BottomSheetContainer
                val containerLayoutParams = tooltipContainer.layoutParams
                
                val arrowSize = tooltipContainer.arrowSize
                val arrowOffset = tooltipContainer.arrowOffset

                // Ordinal 0 uses fitAbove, 1 fitBelow, 2 and 3 centre the box horizontally on the
                // anchor, and any other ordinal leaves the rect as is; fitChanged records whether
                // the rect or width had to be adjusted.
                val when1 = tooltipContainer.position.ordinal
                var fitChanged = if (when1 != 0) {
                    if (when1 != 1) {
                        if (when1 == 2 || when1 == 3) {
                            var fits = false
                            // Width plus an edge margin on each side; if that reaches the parent
                            // width, the tooltip is narrowed to leave the margins. Parent 1000,
                            // margin 16 and width 980 give 1012, so the width becomes 968.
                            var maxNewWidth = tooltipContainer.width + tooltipContainer.edgeMargin * 2
                            
                            if (maxNewWidth >= right) {
                                maxNewWidth = right - tooltipContainer.edgeMargin * 2
                                containerLayoutParams.width = maxNewWidth
                                fits = true
                            } else {
                                maxNewWidth = tooltipContainer.width
                            }
                            
                            var newLeft = newRect.left
                            var newRight = newRect.right
                            
                            val halfNewWidth = maxNewWidth / 2.0f
                            
                            // If centring maxNewWidth on the anchor would cross the right edge,
                            // the whole rect shifts left by the overflow: centerX 900 with
                            // half-width 484 overflows by 384, so an anchor spanning 880 to 920
                            // moves to 496 to 536. The left-edge case mirrors this.
                            if (right.toFloat() < newRect.centerX().toFloat() + halfNewWidth) {
                                val change = (newRect.centerX().toFloat() + halfNewWidth - right).toInt()
                                newLeft -= change
                                newRight -= change
                                fits = true
                            } else if (newRect.centerX().toFloat() - halfNewWidth < 0.0f) {
                                val change = (-(newRect.centerX().toFloat() - halfNewWidth)).toInt()
                                newLeft += change
                                newRight += change
                                fits = true
                            }
                            
                            // Keeps the rect within 0..right even when the shift overshoots.
                            if (newRight > right) {
                                newRight = right
                            }
                            if (newLeft < 0) {
                                newLeft = 0
                            }
                            newRect.left = newLeft
                            newRect.right = newRight
                            fits
                        } else {
                            false
                        }
                    } else {
                        baseLayout.fitBelow(newRect, right)
                    }
                } else {
                    baseLayout.fitAbove(newRect, right)
                }

                // When the arrow needs more room than the rect offers, the rect grows by
                // arrowOffset/2 + arrowSize on both sides: size 10 and offset 8 need 28, so a rect
                // 20 high gains 14 above and below and becomes 48 high.
                if (tooltipContainer.position.isVertical && arrowSize * 2f + arrowOffset > newRect.height()) {
                    newRect.top -= (arrowOffset / 2f + arrowSize).toInt()
                    newRect.bottom += (arrowOffset / 2f + arrowSize).toInt()
                    fitChanged = true
                }

                // Same check along the width for horizontal positions.
                if (tooltipContainer.position.isHorizontal && arrowSize * 2f + arrowOffset > newRect.width()) {
                    newRect.left -= (arrowOffset / 2f + arrowSize).toInt()
                    newRect.right += (arrowOffset / 2f + arrowSize).toInt()
                    fitChanged = true
                }

                // Assigning the params requests a new layout, so any width set above takes effect.
                tooltipContainer.layoutParams = containerLayoutParams
                tooltipContainer.postInvalidate()
                
                // When the fit changed, the bounds wait for the next pre-draw pass, after the new
                // layout is measured, and the listener removes itself after one call; otherwise
                // they are applied at once.
                if (fitChanged) {
                    OneShotPreDrawListener.add(
                        container,
                        TooltipPreDrawAction(container, container, newRect, right, bottom)
                    )
                } else {
                    container.applyBounds(newRect, right, bottom)
                }
            }
            else -> {
                // Reached by kind 5 and by any kind outside 0 to 4; all three slots must then hold
                // the billing types.
                BillingReporter2.dispatch(
                    owner as BillingReporter2,
                    target as BillingFlowParamsBuilder,
                    extra as Payload2
                )
            }
        }
    }
}
