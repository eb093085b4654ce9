/*
 * Packs the arguments of one of four composable calls into a Function2 that is later invoked with
 * a Composer and an Integer. The mode fixed at construction decides which call invoke forwards to.
 * The long, the payload object and the changed bits are stored once and passed along on every
 * invocation. The two constructors fill the same four fields and differ only in whether the long
 * or the object comes first.
 */
package unnamed;

import androidx.compose.material3.internal.FloatProducer;
import androidx.compose.material3.internal.TextFieldImplKt;
import androidx.compose.material3.pulltorefresh.PullToRefreshKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableFunction2 implements Function2 {

    public final int mode;

    public final long color;

    public final Object payload;

    public final int changed;

    public ComposableFunction2(long j, Object obj, int changed, int mode) {
        this.mode = mode;
        this.color = j;
        this.payload = obj;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Modes 0 and 1 rebuild their flags from the stored changed value with bit 1 set, via
        // updateChangedFlags. Mode 2 and every other mode pass changed and the incoming Integer to
        // a d function as they are.
        switch (this.mode) {
            case 0:
                String str = (String) this.payload;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                PaywallExpScreenKt.LegendItem(this.color, str, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                ProgressState state = (ProgressState) this.payload;
                Composer tabComposer = (Composer) obj;
                ((Integer) obj2).intValue();
                PlatformTabRowContent.PlatformTabIcon(state, this.color, tabComposer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 2:
                // The payload must be a FloatProducer here and a Function2 in the default branch.
                // A mismatch throws ClassCastException when invoke runs, not when the object is
                // constructed.
                return PullToRefreshKt.d((FloatProducer) this.payload, this.color, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return TextFieldImplKt.d(this.color, (Function2) this.payload, this.changed, (Composer) obj, ((Integer) obj2).intValue());
        }
    }

    public ComposableFunction2(Object obj, long j, int changed, int mode) {
        this.mode = mode;
        this.payload = obj;
        this.color = j;
        this.changed = changed;
    }
}
