/*
 * Zero-argument callback that passes a stored BigDecimal to a ChartFragment's chart presenter
 * through applyValue and returns Unit. The int given to the constructor picks a switch branch.
 */
package unnamed;

import com.zalveria.android.feature.chart.presentation.ChartFragment;

import java.math.BigDecimal;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ChartValueUpdater implements Function0 {
    public final int variant;
    public final ChartFragment this$0;
    public final BigDecimal value;

    public ChartValueUpdater(ChartFragment chartFragment, BigDecimal bigDecimal, int i) {
        this.variant = i;
        this.this$0 = chartFragment;
        this.value = bigDecimal;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        BigDecimal bigDecimal = this.value;
        ChartFragment chartFragment = this.this$0;
        // Variant 0 and every other value run the same code, so the variant does not change what
        // invoke does.
        switch (i) {
            case 0:
                MultiAdapter logger = ChartFragment.defaultLogger;
                chartFragment.getChartPresenter().applyValue(bigDecimal);
                return Unit.INSTANCE;
            default:
                MultiAdapter logger2 = ChartFragment.defaultLogger;
                chartFragment.getChartPresenter().applyValue(bigDecimal);
                return Unit.INSTANCE;
        }
    }
}
