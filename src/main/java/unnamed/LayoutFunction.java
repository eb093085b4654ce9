/*
 * Function1 that captures a target and two ints, then picks one of three helpers by variant.
 * Variant 0 treats the target as a Path and the argument as ParagraphInfo, and calls
 * MultiParagraph.a. Variant 1 treats them as a RangeHost and an error sink, and calls
 * RangeHostActions.handle. Any other variant treats them as a KeylineList and a KeylineListScope,
 * and calls StrategyKt.a. Every helper receives $index and $range in that order.
 */
package unnamed;

import androidx.compose.material3.carousel.KeylineList;
import androidx.compose.material3.carousel.KeylineListScope;
import androidx.compose.material3.carousel.StrategyKt;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.text.MultiParagraph;
import androidx.compose.ui.text.ParagraphInfo;

import kotlin.jvm.functions.Function1;

public final class LayoutFunction implements Function1 {
    public final int $index;
    public final int $range;
    // Selects how the captured target is interpreted in invoke.
    public final int variant;
    public final Object target;

    /**
     * Variant is fixed at 1, so this constructor always builds the RangeHost case.
     */
    public LayoutFunction(int i, int i2, RangeHost rangeHost) {
        this.variant = 1;
        this.$index = i;
        this.$range = i2;
        this.target = rangeHost;
    }

    @Override
    public final Object invoke(Object obj) {
        // Each branch casts both the target and the argument, so a variant paired with the wrong
        // target or argument type throws ClassCastException.
        switch (this.variant) {
            case 0:
                Path path = (Path) this.target;
                int range = this.$range;
                ParagraphInfo paragraphInfo = (ParagraphInfo) obj;
                return MultiParagraph.a(path, this.$index, range, paragraphInfo);
            case 1:
                RangeHost rangeHost = (RangeHost) this.target;
                HyperliquidErrorSink hyperliquidErrorSink = (HyperliquidErrorSink) obj;
                return RangeHostActions.handle(this.$index, this.$range, rangeHost, hyperliquidErrorSink);
            default:
                KeylineList keylineList = (KeylineList) this.target;
                int range2 = this.$range;
                KeylineListScope keylineListScope = (KeylineListScope) obj;
                return StrategyKt.a(keylineList, this.$index, range2, keylineListScope);
        }
    }

    /**
     * The caller must match the target to the variant: a Path for 0, a RangeHost for 1, and a
     * KeylineList for any other value, such as 2.
     */
    public LayoutFunction(Object obj, int i, int i2, int i3) {
        this.variant = i3;
        this.target = obj;
        this.$index = i;
        this.$range = i2;
    }
}
