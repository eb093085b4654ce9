/*
 * Stores the arguments of a Material 3 chip composable so that the call can be made again later
 * from a Composer and an int. The variant field picks the target: zero calls ChipKt.b, and any
 * other value calls ChipKt.e. Both targets receive the stored fields in the same order, followed
 * by the composer and the unboxed int. All fields are final, so every invocation repeats the same
 * arguments.
 */
package unnamed;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.ChipKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.TextStyle;

import kotlin.jvm.functions.Function2;

public final class ChipLambda implements Function2 {
    /**
     * Only selects the target; it is never passed on. It comes from the last constructor argument.
     */
    public final int variant;
    public final Function2 content;
    public final TextStyle labelStyle;
    public final long containerColor;
    public final Function2 leadingContent;
    public final Function2 trailingContent;
    public final Function2 avatar;
    public final long backgroundColor;
    public final long contentColor;
    public final float borderWidth;
    public final PaddingValues padding;
    /**
     * Passed through unchanged, as the argument just before the composer.
     */
    public final int flags;

    /**
     * The two trailing ints swap roles: i2 becomes variant and i becomes flags, so keep that order
     * when adding callers.
     */
    public ChipLambda(Function2 function2, TextStyle textStyle, long j, Function2 function22, Function2 function23, Function2 function24, long j2, long j3, float f, PaddingValues paddingValues, 
            int i, int i2) {
        this.variant = i2;
        this.content = function2;
        this.labelStyle = textStyle;
        this.containerColor = j;
        this.leadingContent = function22;
        this.trailingContent = function23;
        this.avatar = function24;
        this.backgroundColor = j2;
        this.contentColor = j3;
        this.borderWidth = f;
        this.padding = paddingValues;
        this.flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Composer composer = (Composer) obj;
        switch (i) {
            case 0: {
                // The second argument must be an Integer. Another type throws ClassCastException,
                // and null throws NullPointerException when it is unboxed.
                int intValue = (Integer) obj2;
                return ChipKt.b(this.content, this.labelStyle, this.containerColor, this.leadingContent, this.trailingContent, this.avatar, this.backgroundColor, this.contentColor, this.borderWidth, this.padding, this.flags, composer, intValue);
            }
            default: {
                int intValue = (Integer) obj2;
                // The argument list matches case 0; only the target function differs.
                return ChipKt.e(this.content, this.labelStyle, this.containerColor, this.leadingContent, this.trailingContent, this.avatar, this.backgroundColor, this.contentColor, this.borderWidth, this.padding, this.flags, composer, intValue);
            }
        }
    }
}
