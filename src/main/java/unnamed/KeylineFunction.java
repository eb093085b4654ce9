/*
 * Function1 that takes a KeylineListScope and passes it, together with the stored first value,
 * arrangement and second value, to KeylinesKt.a when kind is 0 and to KeylinesKt.b for any other
 * kind. It returns that call's result.
 */
package unnamed;

import androidx.compose.material3.carousel.Arrangement;
import androidx.compose.material3.carousel.KeylineListScope;
import androidx.compose.material3.carousel.KeylinesKt;

import kotlin.jvm.functions.Function1;

public final class KeylineFunction implements Function1 {
    public final int kind;
    public final float first;
    public final Arrangement arrangement;
    public final float second;

    public KeylineFunction(float first, Arrangement arrangement, float second, int kind) {
        this.kind = kind;
        this.first = first;
        this.arrangement = arrangement;
        this.second = second;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Both branches use the same argument order: first, arrangement, second, then the cast
        // scope. A non-scope argument throws ClassCastException.
        switch (this.kind) {
            case 0:
                float secondValue = this.second;
                KeylineListScope keylineListScope = (KeylineListScope) obj;
                return KeylinesKt.a(this.first, this.arrangement, secondValue, keylineListScope);
            default:
                float otherSecondValue = this.second;
                KeylineListScope keylineListScope2 = (KeylineListScope) obj;
                return KeylinesKt.b(this.first, this.arrangement, otherSecondValue, keylineListScope2);
        }
    }
}
