/*
 * Captures the arguments of a basic-text composable call so Compose can invoke it again later with
 * a Composer and an int. The first constructor sets mode 0 for AnnotatedString text with an
 * inline-content map. The second sets mode 1 for String text with a TextAutoSize. Both store the
 * text and the map or auto-size in shared CharSequence and Object fields, and invoke casts them
 * back according to mode before calling BasicTextKt.o or BasicTextKt.t.
 */
package unnamed;

import androidx.compose.foundation.text.BasicTextKt;
import androidx.compose.foundation.text.TextAutoSize;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorProducer;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;

import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextComposableLambda implements Function2 {
    public final int mode;
    public final CharSequence text;
    public final Modifier modifier;
    public final TextStyle style;
    public final Function1 onTextLayout;
    public final int minLines;
    public final boolean softWrap;
    public final int maxLines;
    public final int overflow;
    /**
     * Holds the inline-content map in mode 0 and the TextAutoSize in mode 1. invoke depends on
     * mode to cast it correctly.
     */
    public final Object extra;
    public final ColorProducer colorProducer;
    public final int changed;
    public final int defaultFlags;

    public TextComposableLambda(AnnotatedString text, Modifier modifier, TextStyle style, Function1 onTextLayout, int minLines, boolean softWrap, int maxLines, int overflow, Map extra, ColorProducer colorProducer, int changed, int defaultFlags) {
        this.mode = 0;
        this.text = text;
        this.modifier = modifier;
        this.style = style;
        this.onTextLayout = onTextLayout;
        this.minLines = minLines;
        this.softWrap = softWrap;
        this.maxLines = maxLines;
        this.overflow = overflow;
        this.extra = extra;
        this.colorProducer = colorProducer;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Mode is fixed by the constructor that was used, so the casts below match what was
        // stored.
        switch (this.mode) {
            case 0: {
                AnnotatedString annotatedText = (AnnotatedString) this.text;
                Map inlineContent = (Map) this.extra;
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                // Inline content goes before colorProducer here, while in BasicTextKt.t the
                // auto-size goes after colorProducer.
                return BasicTextKt.o(annotatedText, this.modifier, this.style, this.onTextLayout, this.minLines, this.softWrap, this.maxLines, this.overflow, inlineContent, this.colorProducer, this.changed, this.defaultFlags, composer, intValue);
            }
            default: {
                String plainText = (String) this.text;
                TextAutoSize autoSize = (TextAutoSize) this.extra;
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                return BasicTextKt.t(plainText, this.modifier, this.style, this.onTextLayout, this.minLines, this.softWrap, this.maxLines, this.overflow, this.colorProducer, autoSize, this.changed, this.defaultFlags, composer, intValue);
            }
        }
    }

    /**
     * Sets mode 1, so invoke treats text as a String and extra as a TextAutoSize.
     */
    public TextComposableLambda(String text, Modifier modifier, TextStyle style, Function1 onTextLayout, int minLines, boolean softWrap, int maxLines, int overflow, ColorProducer colorProducer, TextAutoSize extra, int changed, int defaultFlags) {
        this.mode = 1;
        this.text = text;
        this.modifier = modifier;
        this.style = style;
        this.onTextLayout = onTextLayout;
        this.minLines = minLines;
        this.softWrap = softWrap;
        this.maxLines = maxLines;
        this.overflow = overflow;
        this.colorProducer = colorProducer;
        this.extra = extra;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }
}
