package unnamed;

import androidx.compose.material3.carousel.CarouselPagerState;
import androidx.compose.material3.carousel.CarouselState;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KType;

/**
 * No-argument supplier whose kind chooses what to produce from a captured list: a carousel pager
 * state (0), a carousel state (1), the list itself (2), or, for any other value, the classifier of
 * the KType at index 0.
 */
public final class StateSupplier implements Function0 {
    public final int kind;

    public StateSupplier(List list, int kind) {
        this.kind = kind;
        this.items = list;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return CarouselPagerState.f(this.items);
            case 1:
                return CarouselState.b(this.items);
            case 2:
                return this.items;
            case 3:
                // Needs a non-empty list with a KType first; an empty list throws
                // IndexOutOfBoundsException.
                return ((KType) this.items.get(0)).getClassifier();
            default:
                return ((KType) this.items.get(0)).getClassifier();
        }
    }

    public final List items;
}
