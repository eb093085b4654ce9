/*
 * Holds the arguments of a composable call so it can be rerun later as a Function2 that takes a
 * Composer and an int. invoke passes the stored size, modifier, content and two int words, plus
 * the Composer and int it receives, to ListItemKt.e or TimePickerKt.w. The constructor that was
 * used fixes the target.
 */
package unnamed;

import androidx.compose.material.ListItemKt;
import androidx.compose.material3.TimePickerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class ComposeLambdaWrapper3 implements Function2 {
    // 0 re-invokes the ListItem composable, anything else the TimePicker one.
    public final int variant;
    public final float size;
    public final Modifier modifier;
    public final Function2 content;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * The modifier-first order sets variant 1, so invoke takes the default branch to
     * TimePickerKt.w.
     */
    public ComposeLambdaWrapper3(Modifier modifier, float size, Function2 content, int changedFlags, int defaultFlags) {
        this.variant = 1;
        this.modifier = modifier;
        this.size = size;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * The size-first order sets variant 0. The two constructors differ only in parameter order, so
     * swapping the first two arguments at a call site selects the other target.
     */
    public ComposeLambdaWrapper3(float size, Modifier modifier, Function2 content, int changedFlags, int defaultFlags) {
        super();
        this.variant = 0;
        this.size = size;
        this.modifier = modifier;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        switch (variant) {
            case 0:
                return ListItemKt.e(size, modifier, content, changedFlags, defaultFlags, ((Composer)composer), ((int)changed));
            default:
                return TimePickerKt.w(size, modifier, content, changedFlags, defaultFlags, ((Composer)composer), ((int)changed));
        }
    }
}
