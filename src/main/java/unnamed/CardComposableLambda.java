/*
 * Captures every argument of a card call so the call can be repeated. invoke casts its two
 * arguments to a Composer and an Integer and passes them, after all captured fields, to CardKt.b
 * when switchIndex is 0 or to CardKt.d for any other value. It returns that call's result. The
 * constructor takes the values in the same order they are passed on, with switchIndex last.
 */
package unnamed;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.CardColors;
import androidx.compose.material3.CardElevation;
import androidx.compose.material3.CardKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class CardComposableLambda implements Function2 {
    /**
     * 0 selects CardKt.b; any other value selects CardKt.d.
     */
    public final int switchIndex;
    public final Function3 content;
    /**
     * Bit masks passed through unchanged in both branches, together with defaults.
     */
    public final int changed;
    public final int defaults;
    public final Modifier modifier;
    public final Shape shape;
    public final CardColors colors;
    public final boolean enabled;
    public final BorderStroke border;
    public final CardElevation elevation;
    public final Function0 onClick;
    public final MutableInteractionSource interactionSource;

    public CardComposableLambda(Function0 function0, Modifier modifier, boolean enabled, Shape shape, CardColors cardColors, CardElevation cardElevation, BorderStroke borderStroke, MutableInteractionSource mutableInteractionSource, Function3 function3, int changed, int defaults, int switchIndex) {
        this.switchIndex = switchIndex;
        this.onClick = function0;
        this.modifier = modifier;
        this.enabled = enabled;
        this.shape = shape;
        this.colors = cardColors;
        this.elevation = cardElevation;
        this.border = borderStroke;
        this.interactionSource = mutableInteractionSource;
        this.content = function3;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        switch (this.switchIndex) {
            case 0:
                Composer composer3 = (Composer) composer;
                // The second argument must be an Integer; a null value or another type throws
                // here.
                int intValue = (Integer) flags;
                return CardKt.b(this.onClick, this.modifier, this.enabled, this.shape, this.colors, this.elevation, this.border, this.interactionSource, this.content, this.changed, this.defaults, composer3, intValue);
            default:
                Composer composer4 = (Composer) composer;
                int intValue2 = (Integer) flags;
                return CardKt.d(this.onClick, this.modifier, this.enabled, this.shape, this.colors, this.elevation, this.border, this.interactionSource, this.content, this.changed, this.defaults, composer4, intValue2);
        }
    }
}
