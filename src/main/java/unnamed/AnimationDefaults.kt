/*
 * Holds shared animation defaults as static companion fields: a float spring with stiffness 400
 * and default style and mode values.
 */
package unnamed

import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.spring

abstract class AnimationDefaults {
    companion object {
        @JvmField
        val floatDefaultSpringSpec: SpringSpec<Float> = spring(stiffness = 400.0f)

        @JvmField
        val DefaultStyle: ActionLambda = ActionLambda.maxFloatHeight

        @JvmField
        val DefaultMode: DefaultEasing = DefaultEasing.DEFAULT
    }
}
