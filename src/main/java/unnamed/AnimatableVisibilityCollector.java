/*
 * Starts or stops the host's current drawable as the collected lifecycle state crosses STARTED, so
 * an animated drawable runs only while its owner is at least started. Each emission reads
 * host.drawableState afresh and acts only when that drawable implements Animatable.
 */
package unnamed;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import androidx.lifecycle.Lifecycle;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class AnimatableVisibilityCollector implements FlowCollector {
   public final DrawableHolder host;

   public AnimatableVisibilityCollector(DrawableHolder host) {
      this.host = host;
   }

   @Override
   public final Object emit(Object value, Continuation continuation) {
      // The value must be a Lifecycle.State; STARTED and RESUMED both count as started.
      boolean started = ((Lifecycle.State)value).isAtLeast(Lifecycle.State.STARTED);
      DrawableHolder host = this.host;
      Drawable drawable;
      if (started) {
         drawable = (Drawable)host.drawableState.getValue();
         if (drawable != null && drawable instanceof Animatable) {
            ((Animatable)drawable).start();
         }
      } else {
         drawable = (Drawable)host.drawableState.getValue();
         if (drawable != null && drawable instanceof Animatable) {
            ((Animatable)drawable).stop();
         }
      }

      return Unit.INSTANCE;
   }
}
