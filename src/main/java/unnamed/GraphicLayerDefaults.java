/*
 * Both methods return 0 whatever layer is passed; the second only delegates to the first.
 */
package unnamed;

import androidx.compose.ui.layout.GraphicLayerInfo;

public abstract class GraphicLayerDefaults {
    public static long getDefaultLayerValue(GraphicLayerInfo graphicLayerInfo) {
        return 0L;
    }

    public static long getLayerDefaultValue(GraphicLayerInfo graphicLayerInfo) {
        return getDefaultLayerValue(graphicLayerInfo);
    }
}
