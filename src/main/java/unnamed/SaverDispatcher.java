/*
 * Two-argument callback whose kind selects one of thirty Compose text saver functions; invoke
 * casts its first argument to SaverScope and its second to the value type that kind expects, then
 * returns whatever that function produces. Its signature matches the save step of a Compose Saver,
 * with one instance per value type. Kinds 0 to 25 call SaversKt, 26 to 28 call Savers_androidKt,
 * and every other kind, including 29 and negatives, falls to TextMotion.
 */
package unnamed;

import androidx.compose.runtime.saveable.SaverScope;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.graphics.Shadow;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.EmojiSupportMatch;
import androidx.compose.ui.text.LinkAnnotation;
import androidx.compose.ui.text.ParagraphStyle;
import androidx.compose.ui.text.PlatformParagraphStyle;
import androidx.compose.ui.text.SaversKt;
import androidx.compose.ui.text.Savers_androidKt;
import androidx.compose.ui.text.SpanStyle;
import androidx.compose.ui.text.TextLinkStyles;
import androidx.compose.ui.text.TextRange;
import androidx.compose.ui.text.UrlAnnotation;
import androidx.compose.ui.text.VerbatimTtsAnnotation;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontSynthesis;
import androidx.compose.ui.text.intl.Locale;
import androidx.compose.ui.text.intl.LocaleList;
import androidx.compose.ui.text.style.BaselineShift;
import androidx.compose.ui.text.style.Hyphens;
import androidx.compose.ui.text.style.LineBreak;
import androidx.compose.ui.text.style.LineHeightStyle;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.style.TextDirection;
import androidx.compose.ui.text.style.TextMotion;
import androidx.compose.ui.unit.TextUnit;
import androidx.compose.ui.unit.TextUnitType;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class SaverDispatcher implements Function2 {
    /**
     * Fixed at construction; a kind paired with the wrong value type fails with ClassCastException
     * on the first invoke, not at construction.
     */
    public final int kind;
    public SaverDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object p1, java.lang.Object p2) {
        // Only the cast of p2 differs between branches; p1 is cast to SaverScope in every branch,
        // so a first argument of another type fails whatever the kind.
        switch (this.kind) {
            case 0: {
                return SaversKt.Y(((SaverScope) p1), ((LinkAnnotation.Url) p2));
            }
            case 1: {
                return SaversKt.Z(((SaverScope) p1), ((BaselineShift) p2));
            }
            case 2: {
                // Raw List cast: element types are not checked here, so a list holding the wrong
                // elements passes this cast.
                return SaversKt.g0(((SaverScope) p1), ((List) p2));
            }
            case 3: {
                return SaversKt.X(((SaverScope) p1), ((TextRange) p2));
            }
            case 4: {
                return SaversKt.v(((SaverScope) p1), ((Shadow) p2));
            }
            case 5: {
                return SaversKt.C(((SaverScope) p1), ((TextAlign) p2));
            }
            case 6: {
                return SaversKt.h0(((SaverScope) p1), ((TextDirection) p2));
            }
            case 7: {
                return SaversKt.c(((SaverScope) p1), ((Hyphens) p2));
            }
            case 8: {
                return SaversKt.m(((SaverScope) p1), ((FontStyle) p2));
            }
            case 9: {
                return SaversKt.i(((SaverScope) p1), ((FontSynthesis) p2));
            }
            case 10: {
                // TextUnit is a Kotlin value class, so p2 must be the boxed TextUnit instance; the
                // cast rejects a bare Long.
                return SaversKt.N(((SaverScope) p1), ((TextUnit) p2));
            }
            case 11: {
                return SaversKt.t(((SaverScope) p1), ((LinkAnnotation.Clickable) p2));
            }
            case 12: {
                return SaversKt.u(((SaverScope) p1), ((TextUnitType) p2));
            }
            case 13: {
                // The same boxing rule as kind 10 applies to Offset.
                return SaversKt.K(((SaverScope) p1), ((Offset) p2));
            }
            case 14: {
                return SaversKt.Q(((SaverScope) p1), ((AnnotatedString.Range) p2));
            }
            case 15: {
                return SaversKt.M(((SaverScope) p1), ((LocaleList) p2));
            }
            case 16: {
                return SaversKt.a0(((SaverScope) p1), ((Locale) p2));
            }
            case 17: {
                // Kinds 17 to 20 cover LineHeightStyle and its nested Alignment, Trim and Mode
                // types, each with its own function.
                return SaversKt.l(((SaverScope) p1), ((LineHeightStyle) p2));
            }
            case 18: {
                return SaversKt.O(((SaverScope) p1), ((LineHeightStyle.Alignment) p2));
            }
            case 19: {
                return SaversKt.R(((SaverScope) p1), ((LineHeightStyle.Trim) p2));
            }
            case 20: {
                return SaversKt.V(((SaverScope) p1), ((LineHeightStyle.Mode) p2));
            }
            case 21: {
                return SaversKt.r(((SaverScope) p1), ((VerbatimTtsAnnotation) p2));
            }
            case 22: {
                return SaversKt.e0(((SaverScope) p1), ((ParagraphStyle) p2));
            }
            case 23: {
                return SaversKt.H(((SaverScope) p1), ((UrlAnnotation) p2));
            }
            case 24: {
                return SaversKt.j(((SaverScope) p1), ((SpanStyle) p2));
            }
            case 25: {
                return SaversKt.s(((SaverScope) p1), ((TextLinkStyles) p2));
            }
            // From here on the functions come from Savers_androidKt instead of SaversKt.
            case 26: {
                return Savers_androidKt.d(((SaverScope) p1), ((PlatformParagraphStyle) p2));
            }
            case 27: {
                return Savers_androidKt.i(((SaverScope) p1), ((EmojiSupportMatch) p2));
            }
            case 28: {
                return Savers_androidKt.g(((SaverScope) p1), ((LineBreak) p2));
            }
            // Default catches 29 and every value outside 0 to 28, so an unexpected kind is treated
            // as TextMotion and then fails the cast unless p2 happens to be one.
            default: {
                return Savers_androidKt.e(((SaverScope) p1), ((TextMotion) p2));
            }
        }
    }
}
