/*
 * Places carousel children for a CarouselLayoutManager, using the manager's height as the
 * container size and its left and right padding as the start and end bounds. Each child is laid
 * out at the left padding and then shifted vertically by offsetChild. adjustRects and
 * adjustForBounds change the RectF arguments in place, so callers read the trimmed rectangles
 * after the call.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselLayoutStrategy extends CarouselStrategy {
   public final CarouselLayoutManager manager;

   public CarouselLayoutStrategy(CarouselLayoutManager carouselLayoutManager) {
      super(1);

      this.manager = carouselLayoutManager;
   }

   @Override
   public final void adjustRects(RectF availableSpace, RectF removeNow, RectF keepLater) {
      float topSpace = removeNow.top;
      float topLater2 = keepLater.top;

      // When removeNow starts above keepLater and reaches past keepLater's top, the gap between
      // the two tops moves availableSpace.top and keepLater.top down. For removeNow 10..50 and a
      // keepLater top of 30, both move by 20, so keepLater.top becomes 50.
      if (topSpace < topLater2) {
         float b = removeNow.bottom;
         if (b > topLater2) {
            float amountAppended = topLater2 - topSpace;
            availableSpace.top += amountAppended;
            keepLater.top += amountAppended;
         }
      }

      float bottomSpace = removeNow.bottom;
      float bottomLater2 = keepLater.bottom;

      // Mirror case at the bottom: the amount removeNow reaches past keepLater's bottom is cut
      // from availableSpace.bottom and removeNow.bottom, each clamped so it never falls below its
      // own top. removeNow 10..50 against a keepLater bottom of 30 leaves removeNow as 10..30.
      if (bottomSpace > bottomLater2) {
         float a = removeNow.top;
         if (a < bottomLater2) {
            float amountAppended = bottomSpace - bottomLater2;
            availableSpace.bottom = Math.max(availableSpace.bottom - amountAppended, availableSpace.top);
            removeNow.bottom = Math.max(removeNow.bottom - amountAppended, removeNow.top);
         }
      }
   }

   /**
    * Builds the rect with left 0, top itemTop, right set to the height argument and bottom at
    * centerY minus itemTop. centerY 100, height 40 and itemTop 20 give (0, 20, 40, 80).
    */
   @Override
   public final RectF createRect(float centerY, float height, float itemTop, float itemBottom) {
      return new RectF(0.0f, itemTop, height, centerY - itemTop);
   }

   @Override
   public final int getContainerHeight() {
      return this.manager.getHeight();
   }

   @Override
   public final int getStartBound() {
      return this.manager.getPaddingLeft();
   }

   @Override
   public final int getEndBound() {
      CarouselLayoutManager carouselLayoutManager = this.manager;
      return carouselLayoutManager.getWidth() - carouselLayoutManager.getPaddingRight();
   }

   @Override
   public final int getStartInset() {
      return 0;
   }

   @Override
   public final int getEndInset() {
      return 0;
   }

   /**
    * Lays the child out from the left padding to that padding plus its decorated width and both
    * horizontal margins, between the given top and bottom. Padding 16, width 100 and margins of 8
    * each give left 16 and right 132. The child's layout params must be RecyclerView.LayoutParams
    * or the cast throws.
    */
   @Override
   public final void layoutChild(View child, int top, int bottom) {
      CarouselLayoutManager carouselLayoutManager = this.manager;
      int paddingLeft = carouselLayoutManager.getPaddingLeft();
      ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();

      int measuredWidth = carouselLayoutManager.getDecoratedMeasuredWidth(child);
      int decoratedMeasuredWidth = layoutParams.leftMargin + layoutParams.rightMargin + measuredWidth;
      this.manager.layoutDecoratedWithMargins(child, paddingLeft, top, paddingLeft + decoratedMeasuredWidth, bottom);
   }

   @Override
   public final void adjustForBounds(RectF currentSpace, RectF neededSpace, RectF remainingSpace) {
      float neededHeight = neededSpace.bottom;
      float spaceHeight = remainingSpace.top;
      // When neededSpace ends at or above remainingSpace's top, currentSpace.bottom is floored and
      // pulled up one more unit, so 49.6 becomes 48. top is then clamped so it never passes
      // bottom.
      if (neededHeight <= spaceHeight) {
         float f = 1.0f;
         float f2 = currentSpace.bottom;

         currentSpace.bottom = (float) Math.floor(f2) - f;
         currentSpace.top = Math.min(currentSpace.top, currentSpace.bottom);
      }

      float neededHeightAdjusted = neededSpace.top;
      float spaceHeightAdjusted = remainingSpace.bottom;
      // Mirror case, and it can fire after the first one in the same call: currentSpace.top is
      // ceiled and pushed down one unit, so 10.2 becomes 12, and bottom is kept at least that top.
      if (neededHeightAdjusted >= spaceHeightAdjusted) {
         float f3 = 1.0f;
         currentSpace.top = (float) Math.ceil(currentSpace.top) + f3;
         currentSpace.bottom = Math.max(currentSpace.top, currentSpace.bottom);
      }
   }

   /**
    * Moves the child so its top plus keyLine lands on childTranslationCenterY; centerY 120, top 80
    * and keyLine 30 move it by 10. The float difference is truncated toward zero, so 10.7 moves by
    * 10.
    */
   @Override
   public final void offsetChild(View child, float keyLine, float childTranslationCenterY, Rect child2) {
      child.offsetTopAndBottom((int) (childTranslationCenterY - (child2.top + keyLine)));
   }
}
