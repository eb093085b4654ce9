/*
 * Function1 that casts its argument to SidecarDisplayFeature and returns what SidecarAdapter.b
 * gives for it; any other argument type throws ClassCastException.
 */
package unnamed;

import androidx.window.layout.adapter.sidecar.SidecarAdapter;
import androidx.window.sidecar.SidecarDisplayFeature;

import kotlin.jvm.functions.Function1;

public final class DisplayFeatureMapper implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return SidecarAdapter.b((SidecarDisplayFeature) obj);
    }
}
