/*
 * Smooth scroller for a CarouselLayoutManager. It replaces the default make-visible offsets with
 * the manager's keyline-based scroll delta for the view's adapter position, on the manager's own
 * axis only. The other axis, or any call made while keylineStateList is still null, yields 0.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class  CarouselSmoothScroller extends LinearSmoothScroller {
    public final CarouselLayoutManager manager;

    public CarouselSmoothScroller(CarouselLayoutManager carouselLayoutManager, Context context) {
      super(context);
      this.manager = carouselLayoutManager;
   }

   @Override
   public final int calculateDxToMakeVisible(View view, int snapPreference) {
      int delta;
      // Horizontal carousels only; snapPreference is ignored.
      if (this.manager.keylineStateList != null && this.manager.isHorizontal()) {
         int position = this.manager.getPosition(view);
         delta = this.manager.calculateScrollDeltaToMakePositionVisible(position);
      } else {
         delta = 0;
      }

      return delta;
   }

   @Override
   public final int calculateDyToMakeVisible(View view, int snapPreference) {
      int delta;
      // Vertical counterpart of the horizontal delta above.
      if (this.manager.keylineStateList != null && !this.manager.isHorizontal()) {
         int position = this.manager.getPosition(view);
         delta = this.manager.calculateScrollDeltaToMakePositionVisible(position);
      } else {
         delta = 0;
      }

      return delta;
   }

   @Override
   public final PointF computeScrollVectorForPosition(int targetPosition) {
      return this.manager.computeScrollVectorForPosition(targetPosition);
   }
}
