/*
 * Wraps a FloatProducer as a Kotlin Function0 whose invoke passes the producer to one of three
 * static functions picked by kind and returns that result.
 */
package unnamed;

import androidx.compose.material3.OutlinedTextFieldKt;
import androidx.compose.material3.TextFieldKt;
import androidx.compose.material3.internal.FloatProducer;
import androidx.compose.material3.pulltorefresh.PullToRefreshKt;

import kotlin.jvm.functions.Function0;

public final class FloatProducerCallback implements Function0 {
    public final FloatProducer producer;
    public final int kind;

    public FloatProducerCallback(FloatProducer producer, int kind) {
        this.kind = kind;
        this.producer = producer;
    }

    @Override
    public Object invoke(){
        // Kind 1 and kind 0 have their own targets; any other value falls through to
        // TextFieldKt.a.
        switch (this.kind) {
            case 1: {
                return PullToRefreshKt.c(producer);
            }
            case 0: {
                return OutlinedTextFieldKt.b(producer);
            }
            default: {
                return TextFieldKt.a(producer);
            }
        }
    }
}
