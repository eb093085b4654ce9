/*
 * Turns a two-argument call into one of several callbacks, picked by the kind fixed at
 * construction, with target cast to whatever receiver that branch needs. Most branches bind one
 * list item to its view binding by setting text, visibility and enabled state and attaching click
 * actions that capture the item. The rest forward to static helpers, reorder the chart toolbar
 * preference, or send a shape-selection action to a view model. A kind must be paired with
 * matching argument types, or the casts throw ClassCastException.
 */
package unnamed

import androidx.compose.foundation.layout.WrapContentElement
import androidx.compose.foundation.text.input.internal.TextFieldDecoratorModifierNode
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.ClipEntry
import androidx.compose.ui.platform.ClipMetadata
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.core.view.isVisible

import com.zalveria.android.feature.chart.presentation.model.ChartToolbarItem
import com.zalveria.android.feature.wallet.setup.import_.presentation.WalletSetupImportFragment
import com.zalveria.android.feature.wallet.transfer.WalletTransferAssetSelectFragment
import com.zalveria.android.feature.wallet.transfer.WalletTransferEpoxyController
import com.zalveria.android.feature.watchlist.select.presentation.WatchlistSelectDialogFragment

import java.util.UUID

/** Two-argument callbacks chosen by [kind]: list item binders, definition factories and layout helpers. */
class BindingLambda2(
    private val target: Any?,
    private val kind: Int,
) : (Any?, Any?) -> Any? {
    /**
     * Any kind not listed here, including negative values, falls through to the else branch.
     */
    override fun invoke(first: Any?, second: Any?): Any? = when (kind) {
        0 -> TextFieldDecoratorModifierNode.b(
            target as TextFieldDecoratorModifierNode,
            first as ClipEntry,
            second as ClipMetadata
        )
        1 -> {
            val callbacks = target as SelectableOptionCallbacks
            val item = first as SelectableOptionItem
            val binding = second as ItemSelectableOptionBinding
            binding.text.setText(item.title)
            binding.text.isSelected = item.isSelected
            binding.text.isEnabled = item.isEnabled
            // The check icon follows the same isSelected flag as the text's selected state, so the
            // two never disagree.
            binding.checkIcon.isVisible = item.isSelected
            binding.promoBadge.isVisible = item.showPromoBadge
            // The row and the watch-ad button share the same callbacks and item but pass 0 and 1,
            // so each click takes its own path.
            binding.root.setOnClickListener(OptionClickAction(callbacks, item, 0))
            binding.watchAd.isVisible = item.showWatchAd
            binding.watchAd.setOnClickListener(OptionClickAction(callbacks, item, 1))
            Unit
        }
        2 -> {
            val host = target as PositionPickerHost
            val item = first as PositionItem
            val binding = second as ItemPositionBinding
            binding.positionView.isSelected = item.isSelected
            binding.positionView.setImageResource(item.iconRes)
            binding.positionView.setOnClickListener(ItemClickAction(29, host, item))
            Unit
        }
        3 -> {
            val editor = target as ChartToolbarEditor
            val from = first as Int
            val to = second as Int
            val preference = editor.settings.toolbarItems
            // A null stored list means nothing is written back, and toMutableList gives a new list
            // to edit.
            val items = (preference.source.current.get() as List<*>?)?.toMutableList()
            if (items != null) {
                // Moves the toolbar item with ordinal `from` to position `to`.
                val index = items.indexOfFirst { (it as ChartToolbarItem).ordinal == from }
                // The target index applies to the list after removal, for example [A(0), B(1),
                // C(2)] with from 2 and to 0 removes C at index 2 and gives [C, A, B].
                items.add(to, items.removeAt(index))
                // The reordered list goes back through the preference, not only into the read
                // value.
                preference.set(items)
            }
            Unit
        }
        4 -> {
            val callbacks = target as ShapeAreaCallbacks
            val areaId = first as UUID
            val shapeId = second as UUID
            // Both ids go into one action pushed onto the view model's action stream.
            callbacks.viewModel.actions.accept(ShapeSelectedAction(areaId, shapeId))
            Unit
        }
        // Kinds 5 and 6 ignore both arguments and hand back the captured target.
        5 -> target
        6 -> target
        7 -> {
            val fragment = target as WalletSetupImportFragment
            val item = first as String
            val binding = second as ChipItemBinding
            binding.chip.setText(item)
            binding.chip.setOnClickListener(FragmentItemClickAction(11, fragment, item))
            Unit
        }
        8 -> {
            val fragment = target as WalletTransferAssetSelectFragment
            val item = first as TransferAssetItem
            val binding = second as ItemTransferAssetBinding
            binding.name.setText(item.name)
            val code: CharSequence? = item.code
            binding.code.setText(code)
            // A null code is still passed to setText, and its view is then hidden.
            binding.code.isVisible = code != null
            binding.root.setOnClickListener(FragmentItemClickAction(12, fragment, item))
            Unit
        }
        9 -> WalletTransferEpoxyController.onFieldsChanged(
            target as WalletTransferEpoxyController,
            first as String,
            second as String
        )
        10 -> {
            val fragment = target as WatchlistSelectDialogFragment
            val item = first as WatchlistSelectItem
            val binding = second as ItemWatchlistSelectBinding
            binding.textInfo.setText(item.info)
            binding.textInfo.requestLayout()
            binding.textView.setText(item.name)
            binding.checkIcon.isVisible = item.isChecked
            // Both branches set the listener and enabled state, so a binding reused for another
            // item never keeps the previous item's click handler or enabled flag.
            if (item.isSelectable) {
                binding.root.setOnClickListener(FragmentItemClickAction(16, fragment, item))
                binding.textView.isEnabled = true
                binding.root.isEnabled = true
            } else {
                binding.root.setOnClickListener(null)
                binding.textView.isEnabled = false
                binding.root.isEnabled = false
            }
            Unit
        }
        else -> WrapContentElement.Companion.b(
            target as Alignment,
            first as IntSize,
            second as LayoutDirection
        )
    }
}
