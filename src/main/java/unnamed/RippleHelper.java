/*
 * Builds a RippleDrawable with no content whose ripple is limited to an oval mask shrunk by the
 * given padding. It is tinted with the theme's colorControlHighlight, or transparent when that
 * attribute cannot be resolved.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;

import androidx.annotation.DoNotInline;
import androidx.annotation.NonNull;
import androidx.annotation.Px;
import androidx.appcompat.R;

import com.google.android.material.color.MaterialColors;

public abstract class RippleHelper {

    public static Drawable createRipple(Context context, int padding) {
        return buildRippleDrawable(context, padding);
    }

    @DoNotInline
    private static Drawable buildRippleDrawable(@NonNull Context context, @Px int padding) {
        // The mask defines only where the ripple may draw, so an opaque white fill just marks the
        // full oval area.
        GradientDrawable circle = new GradientDrawable();
        circle.setColor(Color.WHITE);
        circle.setShape(GradientDrawable.OVAL);
        // The inset shrinks the oval by padding pixels on each side; for example, a 48px view with
        // padding 8 gets a 32px circle.
        InsetDrawable maskDrawable = new InsetDrawable(circle, padding);
        // Passing null content means the drawable shows nothing but the ripple itself.
        return new RippleDrawable(MaterialColors.getColorStateList(context,
                R.attr.colorControlHighlight, ColorStateList.valueOf(Color.TRANSPARENT)), null, maskDrawable);
    }
}
