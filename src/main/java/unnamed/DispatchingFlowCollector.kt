/*
 * Adapts one upstream flow to the next collector with a single emit that switches on a stage
 * number fixed at construction. Some stages drop values that fail a type or state test, and others
 * turn each value into another form, such as a title, a size shape, a wrapped subscription request
 * or a paging outcome. Stages that cast their input throw on a value of the wrong type instead of
 * dropping it.
 */
package unnamed

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Constraints
import androidx.navigation.NavBackStackEntry
import com.valtatix.android.internal.common.model.WCRequest
import com.valtatix.android.internal.common.model.WCResponse
import com.valtatix.foundation.network.model.RelayDTO
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps the next FlowCollector in the chain and filters or maps each value
 * before passing it on, depending on the stage selected by [caseId].
 */
class DispatchingFlowCollector(
    @JvmField val downstream: FlowCollector<Any?>,
    @JvmField val caseId: Int,
) : FlowCollector<Any?> {
    /**
     * Emitting suspends until downstream has handled the value. Filtering stages just return, so
     * upstream moves on to its next value without anything being emitted.
     */
    override suspend fun emit(value: Any?) {
        when (caseId) {
            // The cast makes a null or non-Boolean value throw, and only true is passed on.
            0 -> { if (!(value as Boolean)) return; downstream.emit(value) }
            1 -> { if (value !is ItemEventMarker) return; downstream.emit(value) }
            // The emitted title is null when there is neither a title argument nor a matching
            // route prefix.
            2 -> { val entry = value as NavBackStackEntry; downstream.emit(run {
                    // Without an explicit title argument, use the title of the first route prefix that matches.
                    val title = entry.arguments?.getString("title")
                        ?: run {
                            val destination = entry.destination
                            // The order of NavTitleKeys values decides which one wins when several
                            // prefixes match. A null route becomes empty, and an empty route
                            // matches only a key whose route is empty.
                            NavTitleKeys.values().firstOrNull {
                                (destination.route ?: "").startsWith(it.route)
                            }?.title
                        }
                    title
                }) }
            3 -> { val size = value as Size; val shape = run {
                    when {
                        // Unspecified is tested first because its components are NaN, which would
                        // fail the next test and end up dropped as null.
                        size == Size.Unspecified -> SizeShape.Unspecified
                        // A size with either side below 0.5 gives null and emits nothing. For
                        // example, 0.4 by 100 is dropped, while 0.5 by 100 passes. Infinite sides
                        // pass this test and reach the default branch below.
                        size.width >= 0.5 && size.height >= 0.5 -> {
                            val width = if (size.width.isInfinite() || size.width.isNaN()) {
                                SizeShapeDefaults.Default
                            } else {
                                // Only finite sides are rounded to pixel counts.
                                FixedSizeShape(roundToPixels(size.width))
                            }
                            val height = if (size.height.isInfinite() || size.height.isNaN()) {
                                SizeShapeDefaults.Default
                            } else {
                                FixedSizeShape(roundToPixels(size.height))
                            }
                            SizeShape(width, height)
                        }
                        else -> null
                    }
                }; if (shape != null) downstream.emit(shape) }
            // Keeps every value whose type is NotLoadingStatus.
            4 -> { if ((value as LoadStatus) !is NotLoadingStatus) return; downstream.emit(value) }
            // Keeps only values equal to NotLoadingStatus, unlike stage 4, which tests the type.
            5 -> { if ((value as LoadStatus) != NotLoadingStatus) return; downstream.emit(value) }
            6 -> { if (value !is ResultMarker) return; downstream.emit(value) }
            7 -> { if (value !is FirstResultKind) return; downstream.emit(value) }
            8 -> { if (value !is SecondResultKind) return; downstream.emit(value) }
            9 -> { if (value !is ThirdResultKind) return; downstream.emit(value) }
            10 -> { if (value !is FourthResultKind) return; downstream.emit(value) }
            11 -> { if (value !is FifthResultKind) return; downstream.emit(value) }
            // Flattens the relay request into nested wrappers. The first three fields are kept as
            // they are, and the params' nested fields are passed in the order the wrappers expect.
            12 -> { val request = value as RelayDTO.Subscription.Request; downstream.emit(run {
                    val params = request.d
                    val subscriptionData = params.b
                    SubscriptionRequestWrapper(
                        request.a,
                        request.b,
                        request.c,
                        SubscriptionDataWrapper(
                            params.a.a,
                            SubscriptionParamsWrapper(
                                subscriptionData.e,
                                subscriptionData.c,
                                subscriptionData.a.a,
                                subscriptionData.b,
                                subscriptionData.d
                            )
                        )
                    )
                }) }
            13 -> { if (value !is EventMarker) return; downstream.emit(value) }
            14 -> { val result = value as PagingResult<*>; downstream.emit(run {
                    val error = result.error
                    when {
                        // The error check comes first, so a result that has both an error and the
                        // REFRESH state becomes an ErrorOutcome.
                        error != null -> ErrorOutcome(error)
                        result.loadingState == LoadingState.REFRESH -> LoadingOutcome()
                        else -> DataOutcome(result.wallets)
                    }
                }) }
            // Zero constraints emit nothing. Otherwise a bounded side uses its maximum and an
            // unbounded side uses the default. For example, a bounded maxWidth of 300 with an
            // unbounded height gives SizeShape(FixedSizeShape(300), Default).
            15 -> { val constraints = value as Constraints; val shape = run {
                    if (constraints.isZero) null else {
                        val width = if (constraints.hasBoundedWidth) {
                            FixedSizeShape(constraints.maxWidth)
                        } else {
                            SizeShapeDefaults.Default
                        }
                        val height = if (constraints.hasBoundedHeight) {
                            FixedSizeShape(constraints.maxHeight)
                        } else {
                            SizeShapeDefaults.Default
                        }
                        SizeShape(width, height)
                    }
                }; if (shape != null) downstream.emit(shape) }
            // A null holder is passed on as null rather than dropped.
            16 -> { val holder = value as ValueHolder?; downstream.emit(holder?.unwrap()) }
            // Only the two listed item kinds pass, and values that are not EventItemMarker throw
            // on the cast.
            17 -> { val item = value as EventItemMarker; if (item !is PrimaryEventItem && item !is SecondaryEventItem) return; downstream.emit(value) }
            // Stages 18 and 20 run the same request test. Stage 19 and the else branch run the
            // same response test, so any caseId above 20 or below 0 acts as the response filter.
            18 -> { if ((value as WCRequest).params !is TargetClientParams) return; downstream.emit(value) }
            19 -> { if ((value as WCResponse).params !is TargetClientParams) return; downstream.emit(value) }
            20 -> { if ((value as WCRequest).params !is TargetClientParams) return; downstream.emit(value) }
            else -> { if ((value as WCResponse).params !is TargetClientParams) return; downstream.emit(value) }
        }
    }
}
