/*
 * Implements one function object whose index, fixed at construction, chooses which of many
 * unrelated behaviours invoke runs, so a given instance always takes the same branch. Most
 * branches cast the argument to the type a static helper expects and forward it, covering sheet,
 * swipe-to-dismiss, swipeable, switch, animation, snapshot and system bar helpers. Branch 10
 * registers the session RPC classes on a module, and branch 12 indents a line of text. Passing an
 * argument of the wrong type throws ClassCastException at the cast.
 */
package unnamed

import android.content.res.Resources
import androidx.activity.SystemBarStyle
import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.SuspendAnimationKt
import androidx.compose.material.DismissDirection
import androidx.compose.material.DismissValue
import androidx.compose.material.SurfaceKt
import androidx.compose.material.SwipeToDismissKt
import androidx.compose.material.SwipeableKt
import androidx.compose.material.SwipeableState
import androidx.compose.material.SwitchKt
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.SwipeToDismissBoxKt
import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.runtime.snapshots.SnapshotIdSet
import androidx.compose.runtime.snapshots.SnapshotKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import com.valtatix.sign.common.model.vo.clientsync.session.SignRpc.SessionAuthenticate
import com.valtatix.sign.common.model.vo.clientsync.session.SignRpc.SessionDelete
import com.valtatix.sign.common.model.vo.clientsync.session.SignRpc.SessionEvent
import com.valtatix.sign.common.model.vo.clientsync.session.SignRpc.SessionExtend
import com.valtatix.sign.common.model.vo.clientsync.session.SignRpc.SessionPing
import com.valtatix.sign.common.model.vo.clientsync.session.SignRpc.SessionPropose
import com.valtatix.sign.common.model.vo.clientsync.session.SignRpc.SessionRequest
import com.valtatix.sign.common.model.vo.clientsync.session.SignRpc.SessionSettle
import com.valtatix.sign.common.model.vo.clientsync.session.SignRpc.SessionUpdate
import com.valtatix.sign.common.model.vo.clientsync.session.payload.SessionEventVO
import com.valtatix.sign.common.model.vo.clientsync.session.payload.SessionRequestVO

/**
 * Any index outside 0 to 28, including negative values, does not throw but falls through to the
 * else branch.
 */
class MappingFunction3(val index: Int) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        return when (index) {
            0 -> SheetState.a(o as SheetValue)
            1 -> SheetState.e(o as SheetValue)
            // A Void? cast only succeeds for null, because Void cannot be instantiated, so
            // branches 2, 3, 4, 5, 7 and 9 must be invoked with null.
            2 -> cf9.g(o as Void?)
            3 -> cf9.t(o as Void?)
            4 -> cf9.b(o as Void?)
            5 -> cf9.r(o as Void?)
            6 -> cf9.p(o as rc9)
            7 -> cf9.n(o as Void?)
            8 -> cf9.e(o as rd9)
            9 -> cf9.i(o as Void?)
            10 -> {
                // First each of the nine session classes is passed to bz0.g, then each method name
                // string is paired with its class through bz0.d. Both lists name the same nine
                // classes in different orders, so a new session type needs an entry in each.
                val module = o as uc6
                bz0.g(module, SessionPropose::class)
                bz0.g(module, SessionPing::class)
                bz0.g(module, SessionEvent::class)
                bz0.g(module, SessionUpdate::class)
                bz0.g(module, SessionRequest::class)
                bz0.g(module, SessionDelete::class)
                bz0.g(module, SessionSettle::class)
                bz0.g(module, SessionExtend::class)
                bz0.g(module, SessionAuthenticate::class)
                bz0.d(module, "wc_sessionPropose", SessionPropose::class)
                bz0.d(module, "wc_sessionSettle", SessionSettle::class)
                bz0.d(module, "wc_sessionRequest", SessionRequest::class)
                bz0.d(module, "wc_sessionDelete", SessionDelete::class)
                bz0.d(module, "wc_sessionPing", SessionPing::class)
                bz0.d(module, "wc_sessionEvent", SessionEvent::class)
                bz0.d(module, "wc_sessionUpdate", SessionUpdate::class)
                bz0.d(module, "wc_sessionExtend", SessionExtend::class)
                bz0.d(module, "wc_sessionAuthenticate", SessionAuthenticate::class)
                // The two payload classes are registered through bz0.e with their own companions
                // ff9.b and gf9.b. The branch returns Unit because it only acts on the module.
                bz0.e(module, SessionEventVO::class.java, ff9.b)
                bz0.e(module, SessionRequestVO::class.java, gf9.b)
                Unit
            }
            11 -> SnapshotKt.a(o as SnapshotIdSet)
            12 -> {
                var s = o as String
                // Blank lines are padded to the indent width, other lines get the indent prepended
                if (s.isBlank()) {
                    // A blank string of four or more characters is returned unchanged, so a line
                    // of six spaces keeps all six.
                    if (s.length < 4) {
                        s = "    "
                    }
                } else {
                    s = "    " + s
                }
                s
            }
            // Converts any CharSequence, such as a StringBuilder, into an immutable String copy.
            13 -> (o as CharSequence).toString()
            14 -> SurfaceKt.b(o as SemanticsPropertyReceiver)
            15 -> SuspendAnimationKt.f(o as AnimationScope<*, *>)
            16 -> SuspendAnimationKt.i(o as AnimationScope<*, *>)
            17 -> SuspendAnimationKt.b(o as AnimationScope<*, *>)
            18 -> SwipeToDismissBoxKt.a(o as SwipeToDismissBoxValue)
            19 -> SwipeToDismissBoxKt.g(o as SwipeToDismissBoxValue)
            20 -> SwipeToDismissBoxKt.d(o as SwipeToDismissBoxValue)
            21 -> SwipeToDismissBoxState.a(o as SwipeToDismissBoxValue)
            22 -> SwipeToDismissKt.d(o as DismissValue)
            23 -> SwipeToDismissKt.b(o as DismissDirection)
            // Branches 24 to 26 pass the argument through uncast, so its type is checked only by
            // the called helper.
            24 -> SwipeableKt.f(o)
            25 -> SwipeableKt.b(o)
            26 -> SwipeableState.d(o)
            // A null argument throws here, because the cast targets non-null Float.
            27 -> SwitchKt.f(o as Float)
            28 -> SystemBarStyle.Companion.b(o as Resources)
            else -> SystemBarStyle.Companion.c(o as Resources)
        }
    }
}
