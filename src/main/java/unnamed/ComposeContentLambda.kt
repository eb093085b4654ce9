/*
 * Holds the arguments of one of three composable calls so the call can be run again on
 * recomposition. Each constructor fixes a kind and stores its arguments in the same six generic
 * fields. invoke casts those fields back and calls a model image, a request image or a
 * bottom-sheet content host, with the composer passed in as p1. The field names fit only some
 * kinds, because each constructor puts different values into them.
 */
package unnamed

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.navigation.NavBackStackEntry
import com.google.accompanist.navigation.material.SheetContentHost
import kotlin.jvm.internal.Lambda

/** Recomposition callback; [kind] selects which composable is invoked again. */
class ComposeContentLambda : Lambda<Any?>, (Any?, Any?) -> Any? {
    /**
     * 0 selects the model image, 1 the request image and 2 the sheet content host; each
     * constructor sets it once.
     */
    val kind: Int
    val receiver: Any?
    val content: Any?
    val modifier: Any?
    val alignment: Any?
    val handler: Any?
    val scale: Any?
    val changed: Int

    constructor(
        request: ImageRequestSpec?,
        loader: ImageLoaderHandle?,
        modifier: Modifier?,
        description: String?,
        alignment: Alignment?,
        scale: ContentScale?,
        changed: Int
    ) : super(2) {
        // For this kind the loader is kept in handler and the description in content.
        kind = 1
        receiver = request
        handler = loader
        this.modifier = modifier
        content = description
        this.alignment = alignment
        this.scale = scale
        this.changed = changed
    }

    constructor(
        scope: ColumnScope?,
        entry: NavBackStackEntry?,
        state: ModalBottomSheetState?,
        holder: SaveableStateHolder?,
        onShown: ((NavBackStackEntry) -> Unit)?,
        onDismissed: ((NavBackStackEntry) -> Unit)?,
        changed: Int
    ) : super(2) {
        // Here content holds the back stack entry, modifier the sheet state, alignment the state
        // holder, handler the shown callback and scale the dismissed callback.
        kind = 2
        receiver = scope
        content = entry
        modifier = state
        alignment = holder
        handler = onShown
        this.scale = onDismissed
        this.changed = changed
    }

    constructor(
        model: Any?,
        description: String?,
        modifier: Modifier?,
        alignment: Alignment?,
        scale: ContentScale?,
        callback: Function1<*, *>?,
        changed: Int
    ) : super(2) {
        kind = 0
        receiver = model
        content = description
        this.modifier = modifier
        this.alignment = alignment
        this.scale = scale
        handler = callback
        this.changed = changed
    }

    /**
     * In every branch the stored change flags get bit 0 set and pass through updateChangedFlags
     * before the call, and the result is always Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            // These casts must match what the kind 0 constructor stored; the non-null casts of
            // modifier and scale throw if those arguments were null.
            0 -> {
                val composer = p1 as Composer
                ImageContent.ModelImage(
                    receiver,
                    content as String?,
                    modifier as Modifier,
                    scale as ContentScale,
                    composer,
                    updateChangedFlags(changed or 1)
                )
            }
            1 -> {
                val composer = p1 as Composer
                ImageContent.RequestImage(
                    receiver as ImageRequestSpec,
                    handler as ImageLoaderHandle,
                    modifier as Modifier,
                    content as String?,
                    alignment as Alignment,
                    scale as ContentScale,
                    composer,
                    updateChangedFlags(changed or 1)
                )
            }
            else -> {
                val composer = p1 as Composer
                (receiver as ColumnScope).SheetContentHost(
                    content as NavBackStackEntry?,
                    modifier as ModalBottomSheetState,
                    alignment as SaveableStateHolder,
                    handler as (NavBackStackEntry) -> Unit,
                    scale as (NavBackStackEntry) -> Unit,
                    composer,
                    updateChangedFlags(changed or 1)
                )
            }
        }
        return Unit
    }
}
