/*
 * Builds chart data on demand when called as a no-argument Kotlin function. It combines the graph
 * description and instrument snapshot with the layout's layers and icon scale, the enabled flag
 * and a shapes configuration. The shapes configuration comes from JSON kept in the owner's lazily
 * created instrument storage. When that yields nothing, a configuration is assembled from the
 * default style of each shape type the filter keeps. All inputs are captured in the constructor.
 */
package unnamed;

import com.zalveria.android.feature.chart.presentation.model.ShapesConfig;
import com.zalveria.android.feature.instrument.data.InstrumentStorage;
import com.zalveria.android.model.GraphDataDescription;

import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class ChartDataProvider implements Function0 {
    public final GraphDataDescription description;
    public final InstrumentSnapshot settings;
    public final ChartLayout model;
    public final boolean enabled;
    public final ChartViewModel2 owner;

    public ChartDataProvider(GraphDataDescription graphDataDescription, InstrumentSnapshot marketSettings, ChartLayout drawScope, boolean enabled, ChartViewModel2 chartViewModel) {
        this.description = graphDataDescription;
        this.settings = marketSettings;
        this.model = drawScope;
        this.enabled = enabled;
        this.owner = chartViewModel;
    }

    @Override
    public final Object invoke() {
        ShapesConfig shapesConfig;
        ChartLayout layout = this.model;
        List layers = layout.layers;
        Boolean value = Boolean.valueOf(this.enabled);
        Float iconScale = layout.iconSettings.scale;
        // Resolving the Lazy creates the storage on first use. The getClass() call throws
        // NullPointerException here if the resolved value is null, before any field is read.
        InstrumentStorage value2 = (InstrumentStorage) ((Lazy) this.owner.storages.instrumentStorage).getValue();
        value2.getClass();
        ShapesConfig config = null;
        try {
            // Any exception from reading or parsing the stored JSON is swallowed, which leaves
            // config null and sends control to the default branch. A parse result of null takes
            // the same branch.
            config = (ShapesConfig) value2.shapesConfigAdapter.fromJson((String) value2.shapesConfigJson.getValue(value2, InstrumentStorage.delegatedProperties[1]));
        } catch (Exception e) {
        }
        if (config != null) {
            shapesConfig = config;
        } else {
            // Fall back to the default style of every shape type
            FilteredSequence2 shapeTypes = SequenceOps.filter(CollectionsKt.asSequence(ShapeType2.entries), new SwitchFunction(15));
            // LinkedHashMap keeps the shape types in the order the filtered sequence yields them,
            // which follows ShapeType2.entries.
            LinkedHashMap linkedHashMap = new LinkedHashMap<>();
            SequenceIterator2 iterator2 = new SequenceIterator2(shapeTypes);
            while (iterator2.hasNext()) {
                Object shapeType = iterator2.next();
                linkedHashMap.put(shapeType, ((ShapeType2) shapeType).defaultStyle());
            }
            shapesConfig = new ShapesConfig(linkedHashMap);
        }
        return ColorUtils2.buildChartData(this.description, this.settings, layers, value, iconScale, shapesConfig);
    }
}
