/*
 * A single shared HasShape constant for the path shape, whose getters return a string resource, a
 * drawable resource and ArrowStyle.Path.
 */
package unnamed;

import com.zalveria.android.R;

public final class PathShapeItem implements HasShape {
   public static final PathShapeItem INSTANCE = new PathShapeItem();
   public static final int shapeTypeRes;
   public static final int iconRes;
   public static final ArrowStyle shapeType;

   @Override
   public final int getShapeTypeRes() {
      return shapeTypeRes;
   }

   @Override
   public final int getIconRes() {
      return iconRes;
   }

   @Override
   public final ArrowStyle getShape() {
      return shapeType;
   }

   static {
      // Set once during class initialization and never changed afterwards, since the fields are
      // static final.
      shapeTypeRes = R.string.shape_type_path;
      iconRes = R.drawable.ic_path;
      shapeType = ArrowStyle.Path;
   }
}
