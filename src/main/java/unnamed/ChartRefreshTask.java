/*
 * Runnable that refreshes a ChartView in one of two ways, chosen by kind. Kind 0 runs the
 * short-timeframe update when auto refresh is on and the timeframe is declared no later than D1,
 * then always recomputes and redraws the chart; any other kind hands the view to
 * ChartView.performRefresh.
 */
package unnamed;

import com.zalveria.android.feature.chart.presentation.view.ChartView;
import com.zalveria.android.model.GraphDataDescription;
import com.zalveria.android.model.enums.Timeframe;

public final class ChartRefreshTask implements Runnable {
    public final int kind;
    public final ChartView chartView;

    public ChartRefreshTask(ChartView chartView, int kind) {
        this.kind = kind;
        this.chartView = chartView;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                ChartView chartView = this.chartView;
                if (chartView.autoRefreshEnabled) {
                    GraphDataDescription graphDataDescription = chartView.graphDataDescription;
                    Timeframe timeframe;
                    int i;
                    // A missing description or timeframe counts as the shortest timeframe
                    if (graphDataDescription != null && (timeframe = graphDataDescription.getTimeframe()) != null) {
                        i = timeframe.ordinal();
                    } else {
                        i = 0;
                    }
                    // Compares enum ordinals, so this depends on Timeframe's declaration order:
                    // every constant declared at or before D1 qualifies.
                    if (i <= Timeframe.D1.ordinal()) {
                        chartView.updateForShortTimeframe();
                    }
                }
                chartView.updateChart();
                chartView.invalidate();
                break;
            }
            default: {
                ChartView.performRefresh(chartView);
            }
        }
    }
}
