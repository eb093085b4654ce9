/*
 * Adapts a block to a two-argument function whose behaviour the kind picks. Kind 0 treats the
 * block as composable content, wraps it so the content colour is the theme's onBackground, and
 * runs it with the given composer and change flags. Kind 1 passes a BindingViewHolder's tag and
 * binding to the block; any other kind passes the tag and the holder itself.
 */
package unnamed

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.material3.LocalContentColor

internal class ThemeAdapterLambda(
    private val kind: Int,
    private val block: (Any?, Any?) -> Unit
) : (Any?, Any?) -> Unit {

    override operator fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            1 -> {
                val holder = p1 as BindingViewHolder<*, *>
                // requireNotNull throws IllegalArgumentException when the holder has no tag.
                val id = requireNotNull(holder.tag)
                block.invoke(id, holder.binding)
            }
            0 -> {
                // Composable content, run with the composer and change flags passed in
                val content: @Composable () -> Unit = {
                    CompositionLocalProvider(
                        LocalContentColor provides MaterialTheme.colorScheme.onBackground,
                        content = block as @Composable () -> Unit
                    )
                }
                (content as (Composer, Int) -> Unit).invoke(p1 as Composer, (p2 as Number).toInt())
            }
            else -> {
                val holder = p1 as BindingViewHolder<*, *>
                val id = requireNotNull(holder.tag)
                block.invoke(id, holder)
            }
        }

    }
}
