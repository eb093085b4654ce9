/*
 * Stores the arguments of a text call and replays them when invoked with a Composer and an Integer
 * flag value. Kind 0 sends them to the static TextKt function in androidx.compose.material, and
 * any other kind to the one in androidx.compose.material3. Both receive the same arguments in the
 * same order, ending with the composer and the flags. Whatever they return is returned unchanged.
 */
package unnamed;

import androidx.compose.material.TextKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.style.TextDecoration;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextComposableLambda2 implements Function2 {

    public final String text;
    public final androidx.compose.ui.Modifier modifier;
    /**
     * color, fontSize, letterSpacing and lineHeight hold Compose color and text-unit values in
     * their packed long form and are passed on without conversion.
     */
    public final long color;
    public final long fontSize;
    public final FontStyle fontStyle;
    public final FontWeight fontWeight;
    public final FontFamily fontFamily;
    public final long letterSpacing;
    public final int overflow;
    public final boolean softWrap;
    public final int maxLines;
    public final int minLines;
    public final TextAlign textAlign;
    public final long lineHeight;
    public final Function1 onTextLayout;
    public final TextStyle textStyle;
    /**
     * Passed to the callee right after minLines without being read here.
     */
    public final int extraFlagsA;
    public final int extraFlagsB;
    public final TextDecoration textDecoration;
    /**
     * Only chooses the branch in invoke and is not forwarded.
     */
    public final int kind;

    /**
     * Parameter order differs from field declaration order, with textDecoration, textAlign and
     * lineHeight coming before overflow. Both invoke calls follow this parameter order, so any
     * change here must be mirrored there.
     */
    public TextComposableLambda2(String text,
                                 androidx.compose.ui.Modifier modifier,
                                 long color,
                                 long fontSize,
                                 FontStyle fontStyle,
                                 FontWeight fontWeight,
                                 FontFamily fontFamily,
                                 long letterSpacing,
                                 TextDecoration textDecoration,
                                 TextAlign textAlign,
                                 long lineHeight,
                                 int overflow,
                                 boolean softWrap,
                                 int maxLines,
                                 Function1 onTextLayout,
                                 TextStyle textStyle,
                                 int minLines,
                                 int extraFlagsA,
                                 int extraFlagsB,
                                 int kind) {
        this.kind = kind;
        this.text = text;
        this.modifier = modifier;
        this.color = color;
        this.fontSize = fontSize;
        this.fontStyle = fontStyle;
        this.fontWeight = fontWeight;
        this.fontFamily = fontFamily;
        this.letterSpacing = letterSpacing;
        this.textDecoration = textDecoration;
        this.textAlign = textAlign;
        this.lineHeight = lineHeight;
        this.overflow = overflow;
        this.softWrap = softWrap;
        this.maxLines = maxLines;
        this.onTextLayout = onTextLayout;
        this.textStyle = textStyle;
        this.minLines = minLines;
        this.extraFlagsA = extraFlagsA;
        this.extraFlagsB = extraFlagsB;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                // Unboxing throws ClassCastException if p2 is not an Integer and
                // NullPointerException if it is null; a p1 that is not a Composer fails the cast
                // above.
                int flags = (Integer) p2;
                return TextKt.g(
                        this.text,
                        this.modifier,
                        this.color,
                        this.fontSize,
                        this.fontStyle,
                        this.fontWeight,
                        this.fontFamily,
                        this.letterSpacing,
                        this.textDecoration,
                        this.textAlign,
                        this.lineHeight,
                        this.overflow,
                        this.softWrap,
                        this.maxLines,
                        this.onTextLayout,
                        this.textStyle,
                        this.minLines,
                        this.extraFlagsA,
                        this.extraFlagsB,
                        composer,
                        flags
                );
            }
            // Every kind other than 0 lands here, not only 1, so an unexpected kind still takes
            // the material3 path.
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                int flags = (Integer) p2;
                return androidx.compose.material3.TextKt.j(
                        this.text,
                        this.modifier,
                        this.color,
                        this.fontSize,
                        this.fontStyle,
                        this.fontWeight,
                        this.fontFamily,
                        this.letterSpacing,
                        this.textDecoration,
                        this.textAlign,
                        this.lineHeight,
                        this.overflow,
                        this.softWrap,
                        this.maxLines,
                        this.onTextLayout,
                        this.textStyle,
                        this.minLines,
                        this.extraFlagsA,
                        this.extraFlagsB,
                        composer,
                        flags
                );
            }
        }
    }
}
