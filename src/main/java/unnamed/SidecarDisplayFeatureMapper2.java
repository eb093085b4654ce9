/*
 * Function1 adapter that casts its argument to SidecarDisplayFeature and returns
 * SidecarAdapter.c's result. Any other argument type throws ClassCastException.
 */
package unnamed;

import androidx.window.layout.adapter.sidecar.SidecarAdapter;
import androidx.window.sidecar.SidecarDisplayFeature;

import kotlin.jvm.functions.Function1;

public final class SidecarDisplayFeatureMapper2 implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return SidecarAdapter.c((SidecarDisplayFeature) obj);
    }
}
