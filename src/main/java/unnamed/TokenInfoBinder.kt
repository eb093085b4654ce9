/*
 * Fills one token-information row from an item, with kind choosing the item and binding types.
 * Every branch sets the title and the text, and attaches a ClickDispatcher that holds the
 * fragment. The dispatcher code and its payload differ by kind.
 */
package unnamed

import androidx.core.content.ContextCompat
import com.zalveria.android.feature.wallet.information.presentation.TokenInformationFragment
import com.zalveria.android.util.extensions.shortened

class TokenInfoBinder(
    val fragment: TokenInformationFragment,
    val kind: Int
) : Function2<Any?, Any?, Unit> {

    override operator fun invoke(p1: Any?, p2: Any?) {

        when (kind) {

            // Kind 0 and the else branch both fill a TokenInfoRowBinding with a shortened value.
            // They differ in item type and dispatcher code: kind 0 uses code 2 and the else branch
            // code 1.
            0 -> {
                val item = p1 as Token2
                val binding = p2 as TokenInfoRowBinding

                binding.title.setText(item.key)
                binding.value.text = item.value.shortened()

                binding.value.setOnClickListener(ClickDispatcher(2, fragment, item))
            }

            1 -> {
                val item = p1 as TokenInfoStatusItem
                val binding = p2 as TokenStatusRowBinding

                // The status tint is resolved from the row's own context, using the color resource
                // on the status.
                binding.title.setText(item.title)
                binding.info.setText(item.info)
                binding.status.setColorFilter(
                    ContextCompat.getColor(
                        binding.root.context,
                        item.status.colorRes
                    )
                )

                // Unlike the other kinds, this dispatcher receives the binding rather than the
                // item.
                binding.info.setOnClickListener(ClickDispatcher(0, fragment, binding))
            }

            else -> {
                val item = p1 as TokenInfoItem
                val binding = p2 as TokenInfoRowBinding

                binding.title.setText(item.key)
                binding.value.setText(item.value.shortened())

                binding.value.setOnClickListener(ClickDispatcher(1, fragment, item))
            }
        }

    }
}
