/*
 * Replays one of three composable calls with captured arguments, taking the Composer and an
 * Integer as its two arguments. The kind chooses the target, and the captured objects are cast
 * back to the types that target expects, so the kind and the field contents must agree or a
 * ClassCastException follows.
 */
package unnamed;

import androidx.compose.foundation.text.AndroidCursorHandle_androidKt;
import androidx.compose.foundation.text.selection.OffsetProvider;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableLambdaWrapper2 implements Function2 {
    public final int kind;
    public final Object first;
    public final long offset;
    public final Object second;
    public final int flags;
    public final int extraFlags;

    /**
     * General constructor: obj goes to second and obj2 to first, and the last argument is the
     * kind.
     */
    public ComposableLambdaWrapper2(Object obj, Object obj2, long j, int i, int i2, int i3) {
        this.kind = i3;
        this.second = obj;
        this.first = obj2;
        this.offset = j;
        this.flags = i;
        this.extraFlags = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                OffsetProvider offsetProvider = (OffsetProvider) this.second;
                Modifier modifier = (Modifier) this.first;
                // Only this branch forwards the incoming Integer, passing it as the last argument.
                return AndroidCursorHandle_androidKt.g(offsetProvider, modifier, this.offset, this.flags, this.extraFlags, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                String str = (String) this.second;
                CharSequence charSequence = (CharSequence) this.first;
                ((Integer) obj2).intValue();
                // The stored flags are ORed with 1 and passed through updateChangedFlags before
                // the call, so stored flags of 4 go in as 5.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                TextFieldComposables.labeledText(str, charSequence, this.offset, (Composer) obj, updateChangedFlags, this.extraFlags);
                return Unit.INSTANCE;
            default:
                Modifier modifier2 = (Modifier) this.first;
                Function0 function0 = (Function0) this.second;
                ((Integer) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                AccountRouteContent.actionIcon(modifier2, this.offset, function0, (Composer) obj, updateChangedFlags2, this.extraFlags);
                return Unit.INSTANCE;
        }
    }

    /**
     * This constructor is fixed to kind 2 and stores the modifier in first and the Function0 in
     * second, which is where the default branch reads them.
     */
    public ComposableLambdaWrapper2(Modifier modifier, long j, Function0 function0, int i, int i2) {
        this.kind = 2;
        this.first = modifier;
        this.offset = j;
        this.second = function0;
        this.flags = i;
        this.extraFlags = i2;
    }
}
