/*
 * Zero-argument supplier whose index selects one of thirty value producers. Index 0 gives
 * RecyclerViewExtKt.ignoreScrollBound(). Indexes 1 to 6 give the ChartParameters interval, chart
 * type, exchanges, volume, trade and order-book values, and 7 gives
 * ChartCurrencyParameters.currencies(). Index 9 returns Unit and 11 returns a new ByteBuffer2. The
 * remaining indexes call static methods in ReportDrawnKt, RetainedValuesStoreRegistryKt, two
 * RippleKt classes and SafeActivityEmbeddingComponentProvider. Any index outside 0 to 28,
 * including negatives, takes the default branch.
 */
package unnamed;

import androidx.activity.compose.ReportDrawnKt;
import androidx.compose.material3.RippleKt;
import androidx.compose.runtime.retain.RetainedValuesStoreRegistryKt;
import androidx.window.embedding.SafeActivityEmbeddingComponentProvider;

import com.zalveria.android.util.extensions.RecyclerViewExtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class IndexedSupplier implements Function0 {
    public final int index;

    public IndexedSupplier(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke() {
        // Index 11 allocates a new ByteBuffer2 on every invoke, while index 9 always returns the
        // shared Unit.INSTANCE.
        switch (this.index) {
            case 0:
                return RecyclerViewExtKt.ignoreScrollBound();
            case 1:
                return ChartParameters.interval();
            case 2:
                return ChartParameters.chartType();
            case 3:
                return ChartParameters.exchanges();
            case 4:
                return ChartParameters.volume();
            case 5:
                return ChartParameters.trade();
            case 6:
                return ChartParameters.orderBook();
            case 7:
                return ChartCurrencyParameters.currencies();
            case 8:
                return ReportDrawnKt.e();
            case 9:
                return Unit.INSTANCE;
            case 10:
                return RetainedValuesStoreRegistryKt.a();
            case 11:
                return new ByteBuffer2();
            case 12:
                return RippleKt.a();
            case 13:
                return androidx.compose.material.RippleKt.a();
            case 14:
                // Indexes 14 to 28 and the default each call a different
                // SafeActivityEmbeddingComponentProvider method; for example, index 14 calls I(),
                // and index 29 or -1 reaches R().
                return SafeActivityEmbeddingComponentProvider.I();
            case 15:
                return SafeActivityEmbeddingComponentProvider.i();
            case 16:
                return SafeActivityEmbeddingComponentProvider.j();
            case 17:
                return SafeActivityEmbeddingComponentProvider.O();
            case 18:
                return SafeActivityEmbeddingComponentProvider.k();
            case 19:
                return SafeActivityEmbeddingComponentProvider.h();
            case 20:
                return SafeActivityEmbeddingComponentProvider.N();
            case 21:
                return SafeActivityEmbeddingComponentProvider.S();
            case 22:
                return SafeActivityEmbeddingComponentProvider.f0();
            case 23:
                return SafeActivityEmbeddingComponentProvider.V();
            case 24:
                return SafeActivityEmbeddingComponentProvider.H();
            case 25:
                return SafeActivityEmbeddingComponentProvider.g();
            case 26:
                return SafeActivityEmbeddingComponentProvider.x();
            case 27:
                return SafeActivityEmbeddingComponentProvider.e0();
            case 28:
                return SafeActivityEmbeddingComponentProvider.t();
            default:
                return SafeActivityEmbeddingComponentProvider.R();
        }
    }
}
