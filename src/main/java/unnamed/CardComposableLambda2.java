/*
 * Captures the arguments of a Material 3 card call so Compose can invoke it later as a
 * two-argument function taking a Composer and an Integer. The stored values are passed on
 * unchanged, in the same order, to CardKt.c when kind is 0 and to CardKt.a for any other kind.
 */
package unnamed;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.material3.CardColors;
import androidx.compose.material3.CardElevation;
import androidx.compose.material3.CardKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class CardComposableLambda2 implements Function2 {
    /**
     * Together with changedExtra, passed through as the two int arguments that come just before
     * the Composer in either CardKt call.
     */
    public final int changed;
    public final int changedExtra;
    /**
     * Selects the target: 0 goes to CardKt.c and every other value goes to CardKt.a.
     */
    public final int kind;
    public final Modifier modifier;
    public final Function3 content;
    public final Shape shape;
    public final CardColors colors;
    public final CardElevation elevation;
    public final BorderStroke border;

    public CardComposableLambda2(Modifier modifier, Shape shape, CardColors cardColors, CardElevation cardElevation, BorderStroke borderStroke, Function3 function3, int i, int i2, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.shape = shape;
        this.colors = cardColors;
        this.elevation = cardElevation;
        this.border = borderStroke;
        this.content = function3;
        this.changed = i;
        this.changedExtra = i2;
    }

    /**
     * obj must be a Composer and obj2 an Integer; any other type throws ClassCastException, and a
     * null obj2 throws NullPointerException when it is unboxed.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Modifier modifier = this.modifier;
        int i2 = this.changed;
        CardElevation cardElevation = this.elevation;
        Shape shape = this.shape;
        CardColors cardColors = this.colors;
        BorderStroke borderStroke = this.border;
        int i3 = this.changedExtra;
        Function3 function3 = this.content;
        switch (i) {
            case 0:
                return CardKt.c(modifier, shape, cardColors, cardElevation, borderStroke, function3, i2, i3, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return CardKt.a(modifier, shape, cardColors, cardElevation, borderStroke, function3, i2, i3, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
