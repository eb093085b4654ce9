/*
 * Renders one wallet cell for lazily indexed lists and grids in Compose, as a four-argument
 * function taking the item scope, index, Composer and changed flags. The kind chooses the layout.
 * Kind 0 draws a list item with a captured callback, kind 1 draws a selectable row that uses a
 * captured UriHandler, and any other value draws a grid item. Each path merges the caller's flags
 * with Composer checks on scope and index. It then either composes the wallet at that index inside
 * a replace group or skips to the group end.
 */
package unnamed

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.unit.dp
import com.valtatix.android.internal.common.modal.data.model.Wallet
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Lambda

class WalletListItemsLambda(
    val captured: Any?,
    val wallets: List<*>,
    val kind: Int
) : Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = p1 as LazyItemScope
                val index = (p2 as Number).toInt()
                val composer2 = p3 as Composer
                val changed = (p4 as Number).toInt()
                var modifier_all = changed
                // Bits masked by 6 describe the scope, and bits masked by 0x30 describe the index.
                // When the caller left them at 0, the Composer is asked, which sets 4 or 32 if the
                // value changed and 2 or 16 if it did not.
                if ((changed and 6) == 0) {
                    modifier_all = modifier_all or (if (composer2.changed(scope)) 4 else 2)
                }
                if ((changed and 0x30) == 0) {
                    modifier_all = modifier_all or (if (composer2.changed(index)) 32 else 16)
                }
                // Example: with changed at 0 and neither value changed, modifier_all is 2 + 16 =
                // 18, and 18 and 0x93 is 18, not 146, so the first argument is true. The result is
                // 146 only when the caller's flags carry 128, 2 and 16 without 1.
                if (composer2.shouldExecute((modifier_all and 0x93) != 146, modifier_all and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(-1091073711, modifier_all, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)")
                    }
                    // The index must lie within wallets, and captured must be a callback that
                    // takes a Wallet.
                    val w = wallets.get(index) as Wallet
                    composer2.startReplaceGroup(-222908997)
                    WalletList.WalletListItem(w, captured as Function1<Wallet, Unit>, composer2, 0)
                    composer2.endReplaceGroup()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // When skipped, nothing is composed for this item and the group's previous
                    // output is kept.
                    composer2.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val scope = p1 as LazyItemScope
                val index = (p2 as Number).toInt()
                val composer2 = p3 as Composer
                val changed = (p4 as Number).toInt()
                val uriHandler = captured as UriHandler
                var modifier_all = changed
                if ((changed and 6) == 0) {
                    modifier_all = changed or (
                            if (composer2.changed(scope)) 4 else 2
                            )
                }
                if ((changed and 0x30) == 0) {
                    modifier_all = modifier_all or (if (composer2.changed(index)) 32 else 16)
                }
                if (composer2.shouldExecute((modifier_all and 0x93) != 146, modifier_all and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(-1091073711, modifier_all, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)")
                    }
                    val wallet = wallets.get(index) as Wallet
                    composer2.startReplaceGroup(1757472575)
                    val icon = rememberComposableLambda(-517940104, true, WalletIconLambda(wallet), composer2, 54)
                    val name = wallet.name
                    val padding = PaddingValues(vertical = 4.dp)
                    // The click callback is remembered, and it is rebuilt only when the UriHandler
                    // or wallet instance differs from last time or when nothing has been stored
                    // yet.
                    val changed2 = composer2.changedInstance(uriHandler) or composer2.changedInstance(wallet)
                    var value = composer2.rememberedValue()

                    if (changed2 || value == Composer.Empty) {
                        value = ViewModelInvoker(19, uriHandler, wallet)
                        composer2.updateRememberedValue(value)
                    }
                    ListSelectRow(icon, name, null, padding, null, false, (value) as Function0<Unit>,
                        composer2, 3078, 52)
                    composer2.endReplaceGroup()
                    if (isTraceInProgress()) { traceEventEnd() }
                } else {
                    composer2.skipToGroupEnd()
                }
                return Unit
            }
        }
        // Only kinds 0 and 1 return inside the when, so every other kind falls through to this
        // grid version.
        var scope = p1 as LazyGridItemScope
        var index = (p2 as Number).toInt()
        var composer2 = p3 as Composer
        var changed = (p4 as Number).toInt()
        var modifier_all = changed
        if ((changed and 6) == 0) {
            modifier_all = modifier_all or (if (composer2.changed(scope)) 4 else 2)
        }
        if ((changed and 0x30) == 0) {
            modifier_all = modifier_all or (if (composer2.changed(index)) 32 else 16)
        }
        if (composer2.shouldExecute((modifier_all and 0x93) != 146, modifier_all and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(1229287273, modifier_all, -1, "androidx.compose.foundation.lazy.grid.itemsIndexed.<anonymous> (LazyGridDsl.kt:579)")
            }
            // Here wallets must actually be an ArrayList, since the list is cast to one before
            // indexing.
            val wallet = (wallets as ArrayList<*>).get(index) as Wallet
            composer2.startReplaceGroup(-1819267473)
            WalletImage.WalletGridItem(wallet, captured as Function1<Wallet, Unit>, composer2, 0)
            composer2.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer2.skipToGroupEnd()
        }
        return Unit
    }
}
