/*
 * Turns one plain one-argument function into many different operations, with the integer type
 * fixed at construction choosing which operation runs. Each call casts the argument to the type
 * its branch expects and then acts on it. The action is one of four things: return Unit, call a
 * helper, return a Boolean or return a formatted string. Instances share no state beyond the fixed
 * type, so one instance always behaves the same way.
 */
package unnamed

import android.view.View
import androidx.compose.runtime.tooling.CompositionInstance
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.tooling.ComposeViewAdapter
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.paging.DataSource
import androidx.work.Data
import com.valtatix.android.CoreProtocol
import com.valtatix.android.internal.common.modal.data.model.Wallet
import kotlinx.coroutines.CoroutineDispatcher
import kotlin.coroutines.CoroutineContext
import org.koin.core.module.Module
import org.mcsoxford.rss.RSSItem

class DispatchFunction(val type: Int) : Function1<Any?, Any?> {

    /**
     * The argument is neither stored nor read; this constructor always selects branch 13, which
     * clears a descriptor builder's annotations.
     */
    constructor(q: SerialDescriptorParams) : this(13)

    /**
     * A mismatched argument fails at its cast before any work is done. Type values outside 0 to 28
     * all fall to the final branch.
     */
    override fun invoke(func: Any?): Any? {
        when (type) {
            0 -> {
                // Branches 0 to 10 only check the argument's type and return Unit, doing nothing
                // else.
                func as String
                return Unit
            }
            1 -> {
                func as String
                return Unit
            }
            2 -> {
                func as Wallet
                return Unit
            }
            3 -> {
                func as String
                return Unit
            }
            4 -> {
                func as Wallet
                return Unit
            }
            5 -> {
                func as String
                return Unit
            }
            6 -> {
                func as Wallet
                return Unit
            }
            7 -> {
                func as String
                return Unit
            }
            8 -> {
                func as Wallet
                return Unit
            }
            9 -> {
                func as ProgressState
                return Unit
            }
            10 -> {
                func as ProgressState
                return Unit
            }
            11 -> return androidx.compose.foundation.text.input.internal.a(func as View)
            12 -> return ComposeViewAdapter.l(func as CompositionInstance)
            13 -> {
                val builder = func as DescriptorBuilder
                builder.annotations = emptyList()
                return Unit
            }
            14 -> return com.valtatix.android.internal.common.di.e(func as Module)
            15 -> return com.valtatix.android.internal.common.di.a(func as Module)
            16 -> return CoreProtocol.i(func as Module)
            17 -> return com.valtatix.android.di.e(func as Module)
            18 -> return androidx.compose.foundation.text.u(func as TextLayoutResult)
            19 -> return androidx.compose.foundation.text.`CoreTextFieldKt$CoreTextField$8$1$1$2`.a(
                func as Placeable.PlacementScope
            )
            20 -> return CoroutineDispatcher.Key.a(func as CoroutineContext.Element)
            // Formats the byte as two uppercase hex digits, for example 10 becomes "0A" and -1
            // becomes "FF".
            21 -> return "%02X".format(func as Byte)
            22 -> return androidx.lifecycle.viewmodel.a(func as MutableCreationExtras)
            23 -> {
                val item = func as RSSItem
                // Yields a Boolean instead of Unit: it is true only when both title and link are
                // non-null.
                return item.title != null && item.link != null
            }
            24 -> return Data.a(func as Map.Entry<String, Any>)
            25 -> return DataSource.e(func as DataSource.InvalidatedCallback)
            26 -> return androidx.compose.material3.a(func as Int)
            27 -> return androidx.compose.material3.k(func as Int)
            28 -> return androidx.compose.material3.y(func as SemanticsPropertyReceiver)
            else -> return androidx.compose.material3.d(func as SemanticsPropertyReceiver)
        }
    }

}
