/*
 * Holds the look of one calendar item, read once from a style resource and then applied to any
 * number of TextViews. fromStyle reads insets, three color lists, a stroke width and a shape
 * appearance from the MaterialCalendarItem attributes, then passes them to the constructor, which
 * rejects negative insets. apply builds fresh drawables from those values on every call. Callers
 * may override the fill and text colors per view; a null override falls back to the stored color.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.widget.TextView;

import androidx.core.util.Preconditions;

import com.google.android.material.R;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

public final class CalendarItemStyle {

    // outer
    public final Rect insets;

    // inner
    public final ColorStateList textColor;
    public final ColorStateList fillColor;
    public final ColorStateList strokeColor;
    /**
     * Stroke width in whole pixels; it is 0 when the attribute is absent.
     */
    public final int strokeWidth;

    public final ShapeAppearanceModel shapeAppearance;

    public CalendarItemStyle(
            ColorStateList fillColor,
            ColorStateList textColor,
            ColorStateList strokeColor,
            int strokeWidth,
            ShapeAppearanceModel shapeAppearance,
            Rect insets) {
        // Each side must be zero or more, or IllegalArgumentException is thrown. The colors,
        // stroke width and shape are stored without checks.
        Preconditions.checkArgumentNonnegative(insets.left);
        Preconditions.checkArgumentNonnegative(insets.top);
        Preconditions.checkArgumentNonnegative(insets.right);
        Preconditions.checkArgumentNonnegative(insets.bottom);
        this.insets = insets;
        this.textColor = textColor;
        this.fillColor = fillColor;
        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;
        this.shapeAppearance = shapeAppearance;
    }

    public static CalendarItemStyle fromStyle(Context context, int styleResId) {
        // A style id of 0 throws IllegalArgumentException before any attribute is read.
        Preconditions.checkArgument(
                styleResId != 0, "Cannot create a CalendarItemStyle with a styleResId of 0");

        TypedArray a =
                context.obtainStyledAttributes(styleResId, R.styleable.MaterialCalendarItem);
        // Missing insets default to 0. getDimensionPixelOffset truncates, so 3.7px becomes 3,
        // whereas the stroke width below uses getDimensionPixelSize, which rounds 3.7px to 4.
        int insetLeft =
                a.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetLeft, 0);
        int insetTop =
                a.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetTop, 0);
        int insetRight =
                a.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetRight, 0);
        int insetBottom =
                a.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetBottom, 0);
        Rect insets = new Rect(insetLeft, insetTop, insetRight, insetBottom);
        ColorStateList fillColor =
                MaterialResources.getColorStateList(
                        context, a, R.styleable.MaterialCalendarItem_itemFillColor);
        ColorStateList textColor =
                MaterialResources.getColorStateList(
                        context, a, R.styleable.MaterialCalendarItem_itemTextColor);
        ColorStateList strokeColor =
                MaterialResources.getColorStateList(
                        context, a, R.styleable.MaterialCalendarItem_itemStrokeColor);
        int strokeWidth = a.getDimensionPixelSize(R.styleable.MaterialCalendarItem_itemStrokeWidth, 0);
        // Both shape resource ids default to 0 when the attribute is unset, and both are handed to
        // the ShapeAppearanceModel builder.
        int appearanceResId =
                a.getResourceId(R.styleable.MaterialCalendarItem_itemShapeAppearance, 0);
        int appearanceOverlayResId =
                a.getResourceId(R.styleable.MaterialCalendarItem_itemShapeAppearanceOverlay, 0);
        ShapeAppearanceModel shapeAppearanceModel =
                ShapeAppearanceModel.builder(context, appearanceResId, appearanceOverlayResId).build();
        // Recycled only after every dimension, color list and id has been read, because a recycled
        // TypedArray must not be read again.
        a.recycle();

        return new CalendarItemStyle(
                fillColor, textColor, strokeColor, strokeWidth, shapeAppearanceModel, insets);
    }

    /**
     * Sets the text color of the view and gives it an inset {@link RippleDrawable} background built
     * on {@link MaterialShapeDrawable}s from the style attributes in this object.
     */
    public final void apply(TextView view, ColorStateList fillColor, ColorStateList textColor) {
        // Two new shape drawables are created per call, so no drawable state is shared between
        // views. Both get the same shape.
        MaterialShapeDrawable content = new MaterialShapeDrawable();
        MaterialShapeDrawable background = new MaterialShapeDrawable();
        content.setShapeAppearanceModel(shapeAppearance);
        background.setShapeAppearanceModel(shapeAppearance);
        // A null argument falls back to the fill color read from the style.
        if (fillColor == null) {
            fillColor = this.fillColor;
        }
        content.setFillColor(fillColor);
        content.setStroke(strokeWidth, strokeColor);

        if (textColor == null) {
            textColor = this.textColor;
        }
        view.setTextColor(textColor);
        // The ripple always derives from the stored text color, not from the textColor argument.
        // withAlpha(30) keeps the RGB and sets alpha to 30 of 255, about 12% opacity.
        final ColorStateList rippleColor = this.textColor.withAlpha(30);
        // The second shape drawable is the mask layer, so the ripple is limited to the same shape
        // as the content.
        RippleDrawable rippleDrawable = new RippleDrawable(rippleColor, content, background);
        // The insets wrap the whole ripple, so the fill, stroke and touch feedback all sit inside
        // the view by those pixel amounts.
        InsetDrawable drawable =
                new InsetDrawable(rippleDrawable, insets.left, insets.top, insets.right, insets.bottom);

        view.setBackground(drawable);
    }
}
