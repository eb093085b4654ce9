/*
 * Chart view that only passes its context and area parameters to BaseChartView and exposes an
 * opaque black ARGB constant.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;

public final class BlackChartView extends BaseChartView {
    public static final int BLACK = Color.argb(255, 0, 0, 0);

    public BlackChartView(Context context, ChartAreaTypeParams chartAreaTypeParams) {
        super(context, chartAreaTypeParams);
    }
}
