/*
 * Routes one three-argument callback to one of thirteen behaviours chosen by caseId, casting the
 * receiver and arguments to the types that case needs. Cases 0–2 pass the cast values straight to
 * outside functions. Cases 3–7 and 10 treat the arguments as a RecyclerView plus two scroll deltas
 * and toggle edge dividers. Cases 8, 9, 11 and the default bind a list item into a row binding and
 * attach click listeners. A caseId paired with the wrong receiver or argument types fails at the
 * first cast.
 */
package unnamed

import android.view.View

import androidx.compose.foundation.text.TextFieldSizeKt
import androidx.compose.foundation.text.input.internal.TextFieldDecoratorModifierNode
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.foundation.text.selection.TextFieldSelectionManager_androidKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.recyclerview.widget.RecyclerView

import com.zalveria.android.feature.account.select.WalletSelectBottomSheetDialogFragment
import com.zalveria.android.feature.wallet.presentation.TransactionResultDialogFragment
import com.zalveria.android.feature.wallet.setup.derivable.accounts.presentation.WalletSetupDerivableAccountsFragment
import com.zalveria.android.feature.wallet.signing.presentation.TransactionApprovalDialogFragment
import com.zalveria.android.feature.wallet.transfer.WalletTransferFragment
import com.zalveria.android.feature.watchlist.presentation.WatchlistMoveDialogFragment
import com.zalveria.android.feature.watchlist.presentation.dialog.WatchlistTimeframeDialogFragment

import kotlin.jvm.functions.Function3

// Shared three-argument callback; caseId selects which behaviour runs for the bound receiver.
class DispatchingFunction3(
    val receiver: Any?,
    val caseId: Int
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Every branch casts before it uses a value, so the caller must pass exactly the types its
     * caseId expects, and a null argument fails a cast to a non-null type.
     */
    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any? {
        return when (caseId) {
            // Cases 0–2 return whatever the called function returns, and the receiver becomes that
            // function's first argument.
            0 -> TextFieldDecoratorModifierNode.h(
                receiver as TextFieldDecoratorModifierNode,
                p0 as Int,
                p1 as Int,
                p2 as Boolean
            )
            1 -> TextFieldSelectionManager_androidKt.c(
                receiver as TextFieldSelectionManager,
                p0 as Modifier,
                p1 as Composer,
                p2 as Int
            )
            2 -> TextFieldSizeKt.a(receiver as TextStyle, p0 as Modifier, p1 as Composer, p2 as Int)
            // canScrollVertically(-1) is true when content lies above the viewport, so the top
            // divider shows only once the list has left its top. canScrollVertically(1) does the
            // same for content below. For example, a list resting at its top with more rows below
            // gives dividerTop GONE and divider VISIBLE. The dx and dy values play no part in the
            // result.
            3 -> {
                val dialog = receiver as TransactionApprovalDialogFragment
                val recyclerView = p0 as RecyclerView
                @Suppress("UNUSED_VARIABLE")
                val dx = p1 as Int
                @Suppress("UNUSED_VARIABLE")
                val dy = p2 as Int
                val binding = dialog.binding
                binding.dividerTop.visibility =
                    if (recyclerView.canScrollVertically(-1)) View.VISIBLE else View.GONE
                binding.divider.visibility =
                    if (recyclerView.canScrollVertically(1)) View.VISIBLE else View.GONE
            }
            // Same divider rule as case 3, applied to this dialog's binding, which has fields of
            // the same names.
            4 -> {
                val dialog = receiver as TransactionResultDialogFragment
                val recyclerView = p0 as RecyclerView
                @Suppress("UNUSED_VARIABLE")
                val dx = p1 as Int
                @Suppress("UNUSED_VARIABLE")
                val dy = p2 as Int
                val binding = dialog.binding
                binding.dividerTop.visibility =
                    if (recyclerView.canScrollVertically(-1)) View.VISIBLE else View.GONE
                binding.divider.visibility =
                    if (recyclerView.canScrollVertically(1)) View.VISIBLE else View.GONE
            }
            // Only the top divider is managed here, and the binding's other views keep whatever
            // visibility they already have.
            5 -> {
                val dialog = receiver as WalletSelectBottomSheetDialogFragment
                val recyclerView = p0 as RecyclerView
                @Suppress("UNUSED_VARIABLE")
                val dx = p1 as Int
                @Suppress("UNUSED_VARIABLE")
                val dy = p2 as Int
                val binding = dialog.binding
                binding.dividerTop.visibility =
                    if (recyclerView.canScrollVertically(-1)) View.VISIBLE else View.GONE
            }
            // Here divider is the top edge and dividerBottom the bottom edge, the reverse of the
            // naming in cases 3 and 4. Code moved between these cases must swap the field names.
            6 -> {
                val fragment = receiver as WalletSetupDerivableAccountsFragment
                val recyclerView = p0 as RecyclerView
                @Suppress("UNUSED_VARIABLE")
                val dx = p1 as Int
                @Suppress("UNUSED_VARIABLE")
                val dy = p2 as Int
                val binding = fragment.binding
                binding.divider.visibility =
                    if (recyclerView.canScrollVertically(-1)) View.VISIBLE else View.GONE
                binding.dividerBottom.visibility =
                    if (recyclerView.canScrollVertically(1)) View.VISIBLE else View.GONE
            }
            // Same edge rule as case 6, applied to this fragment's binding.
            7 -> {
                val fragment = receiver as WalletTransferFragment
                val recyclerView = p0 as RecyclerView
                @Suppress("UNUSED_VARIABLE")
                val dx = p1 as Int
                @Suppress("UNUSED_VARIABLE")
                val dy = p2 as Int
                val binding = fragment.binding
                binding.divider.visibility =
                    if (recyclerView.canScrollVertically(-1)) View.VISIBLE else View.GONE
                binding.dividerBottom.visibility =
                    if (recyclerView.canScrollVertically(1)) View.VISIBLE else View.GONE
            }
            // Row binder for a filter list. The icon is forced visible on every bind. A fresh
            // listener that captures this position replaces the old one, so a recycled row never
            // reports the position of the item it showed before.
            8 -> {
                val dialog = receiver as WideScreenBottomSheetDialog
                val item = p0 as FilterItem
                val binding = p1 as TextItemBinding
                val position = p2 as Int
                binding.text.text = item.title
                binding.icon.visibility = View.VISIBLE
                binding.icon.setImageResource(item.iconRes)
                binding.text.isSelected = item.selected
                // The check mark follows item.selected in both directions, because reused rows may
                // arrive with it already shown.
                binding.checkIcon.visibility =
                    if (item.selected) View.VISIBLE else View.GONE
                binding.root.setOnClickListener(PositionClickListener(dialog, position, 3))
            }
            // The position is not read here, and the listener captures the item itself instead.
            9 -> {
                val dialog = receiver as WatchlistMoveDialogFragment
                val item = p0 as WatchlistMoveUiModel
                val binding = p1 as WatchlistMoveItemBinding
                @Suppress("UNUSED_VARIABLE")
                val position = p2 as Int
                // isNotBlank hides the info line for empty or whitespace-only text, so "  " gives
                // GONE.
                binding.textInfo.visibility =
                    if (item.info.isNotBlank()) View.VISIBLE else View.GONE
                binding.textInfo.text = item.info
                binding.textView.text = item.title
                // Both branches set the listener and both enabled flags. A row reused from an
                // enabled item therefore loses its listener and becomes disabled when it is bound
                // to a disabled one.
                if (item.enabled) {
                    binding.root.setOnClickListener(ItemClickListener(15, dialog, item))
                    binding.textView.isEnabled = true
                    binding.root.isEnabled = true
                } else {
                    binding.root.setOnClickListener(null)
                    binding.textView.isEnabled = false
                    binding.root.isEnabled = false
                }
            }
            // The receiver is a plain View that is visible only while the list can still scroll
            // up.
            10 -> {
                val view = receiver as View
                val recyclerView = p0 as RecyclerView
                @Suppress("UNUSED_VARIABLE")
                val dx = p1 as Int
                @Suppress("UNUSED_VARIABLE")
                val dy = p2 as Int
                view.visibility =
                    if (recyclerView.canScrollVertically(-1)) View.VISIBLE else View.GONE
            }
            // Works like case 8 without the icon, and passes 4 to PositionClickListener where case
            // 8 passes 3.
            11 -> {
                val dialog = receiver as SortBottomSheetDialog
                val item = p0 as SortItem
                val binding = p1 as CoinSelectItemBinding
                val position = p2 as Int
                binding.text.text = item.title
                binding.text.isSelected = item.selected
                binding.checkIcon.visibility =
                    if (item.selected) View.VISIBLE else View.GONE
                binding.root.setOnClickListener(PositionClickListener(dialog, position, 4))
            }
            else -> {
                // Any caseId outside 0–11, negative ones included, lands here. Four visibility
                // flags follow the item independently. The watch-ad view and the whole row each
                // get their own listener, and the two differ only in their last argument, 0 and 1.
                val dialog = receiver as WatchlistTimeframeDialogFragment
                val item = p0 as WatchlistTimeframeUiModel
                val binding = p1 as ItemWatchlistTimeframeBinding
                @Suppress("UNUSED_VARIABLE")
                val position = p2 as Int
                binding.text.text = item.title
                binding.text.isSelected = item.selected
                binding.checkIcon.visibility =
                    if (item.selected) View.VISIBLE else View.GONE
                binding.promoBadge.visibility =
                    if (item.showPromoBadge) View.VISIBLE else View.GONE
                binding.watchAd.visibility =
                    if (item.showWatchAd) View.VISIBLE else View.GONE
                binding.watchAd.setOnClickListener(TimeframeClickListener(dialog, item, 0))
                binding.root.setOnClickListener(TimeframeClickListener(dialog, item, 1))
            }
        }
    }
}
