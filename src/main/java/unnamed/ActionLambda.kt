/*
 * Packs many small one-argument functions into one class: each shared instance in the companion
 * carries a fixed kind number, and invoke switches on that number to run one step. The steps
 * include executing a statement, testing an event's type, pulling a state or value out of a
 * wrapper, converting a number and blending a colour. Callers choose the behaviour by choosing an
 * instance, so each field's kind number must stay in step with its branch in invoke.
 */
package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import com.google.accompanist.pager.PagerState
import com.google.accompanist.systemuicontroller.BlackScrim
import kotlin.jvm.internal.Lambda

/** Single-argument function whose behaviour is selected by [kind]. */
class ActionLambda(arity: Int, val kind: Int) : Lambda<Any?>(arity), (Any?) -> Any? {

    /**
     * Always builds kind 23, which has no branch of its own and so falls to the else case that
     * casts the argument to EmittedItem.
     */
    constructor(source: ActionSource?) : this(1, 23)

    companion object {
        @JvmField val executeRequest = ActionLambda(1, 0)
        @JvmField val castToValueHolder = ActionLambda(1, 1)
        @JvmField val matchesDefaultKind = ActionLambda(1, 2)
        @JvmField val isShutdownState = ActionLambda(1, 3)
        @JvmField val registerStateClass = ActionLambda(1, 4)
        @JvmField val isOpenedEvent = ActionLambda(1, 5)
        @JvmField val isClosingEvent = ActionLambda(1, 6)
        @JvmField val isDeserializationSuccess = ActionLambda(1, 7)
        @JvmField val unwrapSuccessValue = ActionLambda(1, 8)
        @JvmField val getChangedState = ActionLambda(1, 9)
        @JvmField val getUpdatedState = ActionLambda(1, 10)
        @JvmField val getSocketEvent = ActionLambda(1, 11)
        @JvmField val toTimedList = ActionLambda(1, 12)
        @JvmField val configureJson = ActionLambda(1, 13)
        @JvmField val layoutInfoHeight = ActionLambda(1, 14)
        @JvmField val createPagerState = ActionLambda(1, 15)
        @JvmField val numberToInt = ActionLambda(1, 16)
        @JvmField val numberToIntSecond = ActionLambda(1, 17)
        @JvmField val numberToIntThird = ActionLambda(1, 18)
        @JvmField val maxFloatHeight = ActionLambda(1, 19)
        @JvmField val ignoreThrowable = ActionLambda(1, 20)
        @JvmField val ignoreAny = ActionLambda(1, 21)
        @JvmField val blendWithBlackScrim = ActionLambda(1, 22)
    }

    /**
     * Every branch casts p1 to the type it expects, so an argument of the wrong type throws
     * ClassCastException instead of producing a result.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> (p1 as SqlStatement).execute()
        1 -> p1 as ValueHolder
        2 -> (p1 as StateChangeEvent).state == LifecycleStates.DEFAULT
        3 -> (p1 as StateChangeEvent).state is ShutdownEvent
        // Registers a handler on the builder so that events matching TransitionEvent go to a
        // TransitionLambda of kind 6 bound to this same builder, then yields Unit.
        4 -> {
            val builder = p1 as StateBuilder
            val transition = TransitionLambda(builder, 6)
            builder.on(EventMatcher(TransitionEvent::class.java), transition)
            Unit
        }
        5 -> (p1 as SocketEvent).event is OpenedEvent
        6 -> (p1 as ConnectionEvent) is ClosingEvent
        7 -> (p1 as JsonDeserializationResult) is DeserializationSuccess
        8 -> (p1 as DeserializationSuccess).value
        9 -> (p1 as StateChangeEvent).state
        10 -> (p1 as StateUpdateEvent).state
        11 -> (p1 as SocketEvent).event
        // Each element is cast on its own, so a single element of another type makes the whole
        // conversion fail.
        12 -> (p1 as Array<*>).map { it as TimedLifecycleState }
        13 -> { with(p1 as JsonSettings) { flagEnabled = true; discriminatorName = "#wsegue_type" } }
        14 -> (p1 as PagerLayoutInfo).visibleHeight().toFloat() - 0
        15 -> PagerState((p1 as List<*>)[0] as Int)
        16 -> (p1 as Number).toInt()
        17 -> (p1 as Number).toInt()
        18 -> (p1 as Number).toInt()
        19 -> Float.MAX_VALUE
        20 -> {}
        21 -> {}
        22 -> BlackScrim.compositeOver(p1 as Color)
        else -> p1 as EmittedItem
    }
}
