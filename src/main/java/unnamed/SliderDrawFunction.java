/*
 * Captures slider colors, an enabled flag and a selector. When invoked with a DrawScope and an
 * Offset, it forwards all four to one of five SliderDefaults methods, chosen by the selector.
 */
package unnamed;

import androidx.compose.material3.SliderColors;
import androidx.compose.material3.SliderDefaults;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.graphics.drawscope.DrawScope;

import kotlin.jvm.functions.Function2;

public final class SliderDrawFunction implements Function2 {
    /**
     * Fixed at construction, so a given instance always routes to the same method.
     */
    public final int selector;
    public final SliderColors colors;
    public final boolean enabled;

    public SliderDrawFunction(SliderColors sliderColors, boolean enabled, int selector) {
        this.selector = selector;
        this.colors = sliderColors;
        this.enabled = enabled;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int selector = this.selector;
        boolean enabled = this.enabled;
        SliderColors sliderColors = this.colors;
        DrawScope drawScope = (DrawScope) obj;
        Offset offset = (Offset) obj2;
        // Selectors 0 to 3 each map to a fixed method; any other value, including a negative one,
        // falls through to the default branch.
        switch (selector) {
            case 0:
                return SliderDefaults.t(sliderColors, enabled, drawScope, offset);
            case 1:
                return SliderDefaults.x(sliderColors, enabled, drawScope, offset);
            case 2:
                return SliderDefaults.v(sliderColors, enabled, drawScope, offset);
            case 3:
                return SliderDefaults.g(sliderColors, enabled, drawScope, offset);
            default:
                return SliderDefaults.s(sliderColors, enabled, drawScope, offset);
        }
    }
}
