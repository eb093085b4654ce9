/*
 * A Function1 that casts its argument to SidecarDisplayFeature, passes it to SidecarAdapter.d and
 * returns that result.
 */
package unnamed;

import androidx.window.layout.adapter.sidecar.SidecarAdapter;
import androidx.window.sidecar.SidecarDisplayFeature;

import kotlin.jvm.functions.Function1;

public final class SidecarDisplayFeatureMapper implements Function1 {
   @Override
   public final Object invoke(Object p1) {
      return SidecarAdapter.d((SidecarDisplayFeature)p1);
   }
}
