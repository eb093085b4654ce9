/*
 * One-argument function that closes over a width and a target and picks its body by kind. Built
 * from a KeylineList it is kind 0; built from a BorderStroke it is kind 1.
 */
package unnamed;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.material.TextFieldKt;
import androidx.compose.material3.carousel.KeylineList;
import androidx.compose.material3.carousel.KeylineListScope;
import androidx.compose.material3.carousel.StrategyKt;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;

import kotlin.jvm.functions.Function1;

public final class CarouselKeylineFunction implements Function1 {
    public final int kind;
    public final float width;
    public final Object target;

    public CarouselKeylineFunction(KeylineList keylineList, float width) {
        this.kind = 0;
        this.target = keylineList;
        this.width = width;
    }

    public CarouselKeylineFunction(float width, BorderStroke border) {
        this.kind = 1;
        this.width = width;
        this.target = border;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object receiver) {
        // Kind 0 passes the keyline list, the width and a KeylineListScope receiver to
        // StrategyKt.b. Kind 1, or any other value, casts target to BorderStroke and calls
        // TextFieldKt.h with a ContentDrawScope receiver, so the receiver must match the
        // constructor used.
        switch (this.kind) {
            case 0:
                return StrategyKt.b((KeylineList) this.target, this.width, (KeylineListScope) receiver);
            default:
                BorderStroke borderStroke = (BorderStroke) this.target;
                return TextFieldKt.h(this.width, borderStroke, (ContentDrawScope) receiver);
        }
    }
}
