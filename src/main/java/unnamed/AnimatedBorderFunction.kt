/*
 * Packs two unrelated lambdas into one Function3, selected by mode. Mode 0 is a composable
 * modifier factory that draws a rotating accent-colored border around a shape. Mode 1 is a slider
 * measure block taking (MeasureScope, Measurable, Constraints). The secondary constructors fix the
 * mode and store either the shape or the slider state in value, and padding serves both modes.
 */
package unnamed

import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class AnimatedBorderFunction private constructor(
    val mode: Int,
    val padding: Float,
    val value: Any
) : Function3<Any?, Any?, Any?, Any?> {

    constructor(shape: Shape, padding: Float) : this(0, padding, shape)

    constructor(sliderState: SliderState, padding: Float) : this(1, padding, sliderState)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? =
        when (mode) {
            0 -> {
                // Mode 0 expects the arguments (Modifier, Composer, changed flags) and returns a
                // Modifier.
                val shape = value as Shape
                p1 as Modifier
                val composer = p2 as Composer
                val changed = p3 as Int
                // The replace group opened here is closed by endReplaceGroup just before
                // returning, and the pair must stay balanced for the composer's slot table.
                composer.startReplaceGroup(-1631709205)
                // Each traceEventStart runs only while tracing is active, and each is paired with
                // a traceEventEnd guarded by the same check.
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1631709205,
                        changed,
                        -1,
                        "com.valtatix.appkit.ui.components.internal.commons.drawAnimatedBorder.<anonymous> (Loading.kt:95)"
                    )
                }

                // Theme colors read inline from the composition local
                if (isTraceInProgress()) {
                    traceEventStart(
                        -901919385,
                        6,
                        -1,
                        "com.valtatix.appkit.ui.theme.AppKitTheme.<get-colors> (Theme.kt:23)"
                    )
                }
                // Reads the theme colors from the composition local, and only the accent color is
                // used for the border.
                val colors = composer.consume(AppKitThemeLocals.LocalColors) as AppKitColors
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                val borderColor = colors.accent
                // This is the first remembered slot: the angle state is created with 0f when the
                // slot is Composer.Empty and is reused afterwards. Slots are positional, so this
                // read must stay before the transition and drawer slots.
                var rememberedAngle = composer.rememberedValue()
                val empty = Composer.Empty
                if (rememberedAngle == empty) {
                    rememberedAngle = mutableFloatStateOf(0.0f)
                    composer.updateRememberedValue(rememberedAngle)
                }
                val rotationAngle = rememberedAngle as MutableFloatState
                val infiniteTransition = rememberInfiniteTransition("rotation", composer, 6, 0)
                // Animates from 0f to the angle value read at this composition over 1000 ms with
                // linear easing, jumping back to 0f at the start of each cycle.
                val animateFloat: State<Float> = infiniteTransition.animateFloat(
                    0.0f,
                    rotationAngle.floatValue,
                    infiniteRepeatable(
                        tween(1000, easing = LinearEasing),
                        RepeatMode.Restart
                    ),
                    "rotation",
                    composer,
                    InfiniteTransition.`$stable` or 0x6030 or (InfiniteRepeatableSpec.`$stable` shl 9),
                    0
                )

                val drawModifier = Modifier.clip(shape).padding(Dp(padding))
                // Kotlin's Boolean or does not short-circuit, so every changed() call runs and
                // keeps its slot. A change in padding, shape, color or the animated state rebuilds
                // the drawer.
                val invalid = composer.changed(padding) or composer.changed(shape) or composer.changed(borderColor) or
                    composer.changed(0.25f) or composer.changed(animateFloat)
                // This is the second remembered slot: the cached drawer is reused unless an input
                // changed or the slot is still empty.
                var drawBlock = composer.rememberedValue()
                if (invalid || drawBlock == empty) {
                    val drawer = AnimatedBorderDrawer(padding, shape, borderColor, rotationAngle, animateFloat)
                    composer.updateRememberedValue(drawer)
                    drawBlock = drawer
                }
                // The drawer becomes the drawWithCache builder inside the clip and padding, and
                // another 8 dp of padding is added outside it.
                val modifier = drawModifier.drawWithCache(drawBlock as (CacheDrawScope) -> DrawResult).padding(8.dp)

                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                composer.endReplaceGroup()
                modifier
            }

            else -> {
                val sliderState = value as SliderState
                val scope = p1 as MeasureScope
                val measurable = p2 as Measurable
                val constraints = p3 as Constraints
                // Mode 1 passes padding, the slider state and all three measure arguments to
                // SliderDefaults.j, and returns its result.
                SliderDefaults.j(padding, sliderState, scope, measurable, constraints)
            }
        }
}
