/*
 * Holds the arguments of one call to a Material 3 composable so that the call can be replayed
 * later as a Function2 of a Composer and a boxed int. Each instance targets either a list item or
 * a search bar, chosen by the constructor used. The shared Object fields change meaning with the
 * target, and invoke casts them back to the types that target needs.
 */
package unnamed;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.material3.ListItemColors;
import androidx.compose.material3.ListItemKt;
import androidx.compose.material3.SearchBarColors;
import androidx.compose.material3.SearchBarKt;
import androidx.compose.material3.SearchBarScrollBehavior;
import androidx.compose.material3.SearchBarState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function2;

public final class ComposableLambdaWrapper implements Function2 {
    // 0: list item, 1: search bar
    public final int variant;
    public final int changed;
    public final Object colors;
    public final Function2 content;
    public final int defaults;
    public final Object insets;
    public final Modifier modifier;
    public final Object scrollBehavior;
    public final float shadowElevation;
    public final Object shape;
    public final Object state;
    public final float tonalElevation;

    public ComposableLambdaWrapper(SearchBarState searchBarState, Function2 content, Modifier modifier, Shape shape, SearchBarColors searchBarColors, float tonalElevation, float shadowElevation, WindowInsets windowInsets, SearchBarScrollBehavior searchBarScrollBehavior, int changed, int defaults) {
        // Search bar target: each field holds the argument of the same name, and invoke passes
        // them to SearchBarKt.s in this order.
        this.variant = 1;
        this.state = searchBarState;
        this.content = content;
        this.modifier = modifier;
        this.shape = shape;
        this.colors = searchBarColors;
        this.tonalElevation = tonalElevation;
        this.shadowElevation = shadowElevation;
        this.insets = windowInsets;
        this.scrollBehavior = searchBarScrollBehavior;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        int i2 = this.defaults;
        int i3 = this.changed;
        // Any variant other than 0 falls to the search bar branch; if a field holds a value of the
        // wrong type for the branch, the cast throws ClassCastException.
        switch (i) {
            case 0:
                // obj must be the Composer and obj2 a boxed Integer; both are passed after the
                // stored changed and defaults values.
                return ListItemKt.c(this.content, this.modifier, (Function2) this.state, (Function2) this.shape, (Function2) this.colors, (Function2) this.insets, (ListItemColors) this.scrollBehavior, this.tonalElevation, this.shadowElevation, i3, i2, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return SearchBarKt.s((SearchBarState) this.state, this.content, this.modifier, (Shape) this.shape, (SearchBarColors) this.colors, this.tonalElevation, this.shadowElevation, (WindowInsets) this.insets, (SearchBarScrollBehavior) this.scrollBehavior, i3, i2, (Composer) obj, ((Integer) obj2).intValue());
        }
    }

    public ComposableLambdaWrapper(Function2 content, Modifier modifier, Function2 stateSlot, Function2 shapeSlot, Function2 colorsSlot, Function2 insetsSlot, ListItemColors listItemColors, float tonalElevation, float shadowElevation, int changed, int defaults) {
        // List item target: the slot fields are reused, so state, shape, colors and insets hold
        // the four extra Function2 arguments and scrollBehavior holds the ListItemColors, which
        // matches the casts in invoke.
        this.variant = 0;
        this.content = content;
        this.modifier = modifier;
        this.state = stateSlot;
        this.shape = shapeSlot;
        this.colors = colorsSlot;
        this.insets = insetsSlot;
        this.scrollBehavior = listItemColors;
        this.tonalElevation = tonalElevation;
        this.shadowElevation = shadowElevation;
        this.changed = changed;
        this.defaults = defaults;
    }
}
