/*
 * Builds and updates the layered background of a MaterialButton. setupBackground assembles a
 * RippleDrawable whose content is an InsetDrawable around a two-layer LayerDrawable (surface
 * stroke at index 0, tinted background at index 1) and whose mask is a separate shape, then
 * installs it on the button. updateShapeAppearance, updateStroke and updateInsets later change
 * that structure in place, finding layers through getMaterialShapeDrawable, so they depend on
 * setupBackground having built it in exactly that order. The public fields hold the styling state
 * read on every rebuild.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import androidx.dynamicanimation.animation.SpringForce;

import com.google.android.material.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.ripple.RippleUtils;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.Shapeable;
import com.google.android.material.shape.StateListShapeAppearanceModel;

public final class MaterialButtonHelper {
    public ColorStateList backgroundTint;
    public MaterialShapeDrawable.OnCornerSizeChangeListener cornerSizeChangeListener;
    public SpringForce cornerSpringForce;
    public int elevation;
    public int insetBottom;
    public int insetLeft;
    public int insetRight;
    public int insetStart;
    public int insetTop;
    /**
     * When true, updateInsets adjusts padding only and does not rebuild the background.
     */
    public boolean isBackgroundOverwritten = false;
    public boolean isCheckable = false;
    public boolean isDrawn;
    public boolean isElevationEnabled = true;
    /**
     * This is the ripple mask, replaced on each setupBackground. It is tinted with -1, all color
     * bits set, so it is fully opaque.
     */
    public MaterialShapeDrawable maskDrawable;
    public final MaterialButton materialButton;
    public StateListShapeAppearanceModel stateListShapeAppearance;
    public int strokeWidth;
    public ShapeAppearanceModel shapeAppearanceModel;
    public RippleDrawable rippleDrawable;
    public PorterDuff.Mode tintMode;
    public ColorStateList rippleColor;
    public ColorStateList strokeColor;
    /**
     * When true, the surface layer's stroke uses the theme's colorSurface; otherwise the stroke
     * color is 0, which is fully transparent.
     */
    public boolean surfaceStroke = false;

    /**
     * Rebuilds all three shape drawables from the current fields and replaces any previous ripple,
     * so field changes made afterwards only show through the update methods or another call.
     */
    public final void setupBackground() {
        MaterialShapeDrawable backgroundDrawable = new MaterialShapeDrawable(this.shapeAppearanceModel);
        // When a state-list model is set, it is applied on top of the plain model passed to the
        // drawable's constructor. The same optional settings are repeated for each shape so all
        // three stay in step.
        if (this.stateListShapeAppearance != null) {
            backgroundDrawable.setStateListShapeAppearanceModel(this.stateListShapeAppearance);
        }
        if (this.cornerSpringForce != null) {
            backgroundDrawable.setCornerSpringForce(this.cornerSpringForce);
        }
        if (this.cornerSizeChangeListener != null) {
            backgroundDrawable.setOnCornerSizeChangeListener(this.cornerSizeChangeListener);
        }
        MaterialButton materialButton = this.materialButton;
        backgroundDrawable.initializeElevationOverlay(materialButton.getContext());
        backgroundDrawable.setTintList(this.backgroundTint);
        if (this.tintMode != null) {
            backgroundDrawable.setTintMode(this.tintMode);
        }
        backgroundDrawable.setStroke(this.strokeWidth, this.strokeColor);
        MaterialShapeDrawable surfaceStrokeDrawable = new MaterialShapeDrawable(this.shapeAppearanceModel);
        if (this.stateListShapeAppearance != null) {
            surfaceStrokeDrawable.setStateListShapeAppearanceModel(this.stateListShapeAppearance);
        }
        if (this.cornerSpringForce != null) {
            surfaceStrokeDrawable.setCornerSpringForce(this.cornerSpringForce);
        }
        // The surface layer has a transparent fill (tint 0) and contributes only its stroke, drawn
        // beneath the background layer.
        surfaceStrokeDrawable.setTint(0);
        surfaceStrokeDrawable.setStroke(this.strokeWidth, this.surfaceStroke ? MaterialColors.getColor(materialButton, R.attr.colorSurface) : 0);
        this.maskDrawable = new MaterialShapeDrawable(this.shapeAppearanceModel);
        if (this.stateListShapeAppearance != null) {
            this.maskDrawable.setStateListShapeAppearanceModel(this.stateListShapeAppearance);
        }
        if (this.cornerSpringForce != null) {
            this.maskDrawable.setCornerSpringForce(this.cornerSpringForce);
        }
        this.maskDrawable.setTint(-1);
        ColorStateList sanitizedRippleColor = RippleUtils.sanitizeRippleDrawableColor(this.rippleColor);
        // Layer order matters: index 0 is the surface stroke and index 1 is the background, which
        // is what getMaterialShapeDrawable reads back.
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{surfaceStrokeDrawable, backgroundDrawable});
        // Only the content is inset. The mask goes to the ripple directly, so it is not inset.
        InsetDrawable insetDrawable = new InsetDrawable(layerDrawable, this.insetLeft, this.insetTop, this.insetRight, this.insetBottom);
        this.rippleDrawable = new RippleDrawable(sanitizedRippleColor, insetDrawable, this.maskDrawable);
        materialButton.setInternalBackground(this.rippleDrawable);
        // Elevation and the button's current drawable state are applied after installation,
        // through the same lookup the update methods use.
        MaterialShapeDrawable materialShapeDrawable = getMaterialShapeDrawable(false);
        if (materialShapeDrawable != null) {
            materialShapeDrawable.setElevation(this.elevation);
            materialShapeDrawable.setState(materialButton.getDrawableState());
        }
    }

    /**
     * Pushes the current shape fields into the existing drawables without rebuilding. Each lookup
     * returns null before setupBackground has run, and that part is then skipped.
     */
    public final void updateShapeAppearance() {
        MaterialShapeDrawable backgroundDrawable = getMaterialShapeDrawable(false);
        if (backgroundDrawable != null) {
            // A state-list model replaces the plain model on these two layers; the plain model is
            // set only when there is no state list.
            if (this.stateListShapeAppearance != null) {
                backgroundDrawable.setStateListShapeAppearanceModel(this.stateListShapeAppearance);
            } else {
                backgroundDrawable.setShapeAppearanceModel(this.shapeAppearanceModel);
            }
            if (this.cornerSpringForce != null) {
                backgroundDrawable.setCornerSpringForce(this.cornerSpringForce);
            }
        }
        MaterialShapeDrawable surfaceStrokeDrawable = getMaterialShapeDrawable(true);
        if (surfaceStrokeDrawable != null) {
            if (this.stateListShapeAppearance != null) {
                surfaceStrokeDrawable.setStateListShapeAppearanceModel(this.stateListShapeAppearance);
            } else {
                surfaceStrokeDrawable.setShapeAppearanceModel(this.shapeAppearanceModel);
            }
            if (this.cornerSpringForce != null) {
                surfaceStrokeDrawable.setCornerSpringForce(this.cornerSpringForce);
            }
        }
        LayerDrawable layerDrawable = this.rippleDrawable;
        Shapeable shapeable = null;
        // With no ripple, or a ripple of one layer, there is nothing after the content to reshape.
        // Otherwise the shape at index 2 gets the new model, or the one at index 1 when there are
        // exactly two layers.
        if (layerDrawable == null || layerDrawable.getNumberOfLayers() <= 1) {
            shapeable = null;
        } else {
            if (this.rippleDrawable.getNumberOfLayers() > 2) {
                shapeable = (Shapeable) this.rippleDrawable.getDrawable(2);
            } else {
                shapeable = (Shapeable) this.rippleDrawable.getDrawable(1);
            }
        }
        if (shapeable != null) {
            // This layer always gets the plain model, and also gets the state-list model and
            // spring when it is a MaterialShapeDrawable.
            shapeable.setShapeAppearanceModel(this.shapeAppearanceModel);
            if (shapeable instanceof MaterialShapeDrawable) {
                MaterialShapeDrawable materialShapeDrawable = (MaterialShapeDrawable) shapeable;
                if (this.stateListShapeAppearance != null) {
                    materialShapeDrawable.setStateListShapeAppearanceModel(this.stateListShapeAppearance);
                }
                if (this.cornerSpringForce != null) {
                    materialShapeDrawable.setCornerSpringForce(this.cornerSpringForce);
                }
            }
        }
    }

    public MaterialButtonHelper(MaterialButton materialButton, ShapeAppearanceModel shapeAppearanceModel) {
        this.materialButton = materialButton;
        this.shapeAppearanceModel = shapeAppearanceModel;
    }

    /**
     * Walks ripple layer 0, then its InsetDrawable, then the inner LayerDrawable. It returns index
     * 0 when surface is true and index 1 when it is false. It returns null until setupBackground
     * has installed the ripple, and the casts assume exactly that structure.
     */
    public final MaterialShapeDrawable getMaterialShapeDrawable(boolean surface) {
        LayerDrawable layerDrawable = this.rippleDrawable;
        if (layerDrawable != null && layerDrawable.getNumberOfLayers() > 0) {
            return (MaterialShapeDrawable) ((LayerDrawable) ((InsetDrawable) this.rippleDrawable.getDrawable(0)).getDrawable()).getDrawable(!surface ? 1 : 0);
        }
        return null;
    }

    /**
     * Replaces the top and bottom insets, rebuilds the background unless it was overwritten, and
     * shifts padding by the change. For example, padding top 10 with old inset 6 and new inset 8
     * gives padding top 12.
     */
    public final void updateInsets(int newInsetTop, int newInsetBottom) {
        MaterialButton materialButton = this.materialButton;
        int paddingStart = materialButton.getPaddingStart();
        int paddingTop = materialButton.getPaddingTop();
        int paddingEnd = materialButton.getPaddingEnd();
        int paddingBottom = materialButton.getPaddingBottom();
        // The old insets are saved before the fields are overwritten, because the padding
        // adjustment needs the difference.
        int oldInsetTop = this.insetTop;
        int oldInsetBottom = this.insetBottom;
        this.insetBottom = newInsetBottom;
        this.insetTop = newInsetTop;
        if (!this.isBackgroundOverwritten) {
            setupBackground();
        }
        materialButton.setPaddingRelative(paddingStart, paddingTop + newInsetTop - oldInsetTop, paddingEnd, paddingBottom + newInsetBottom - oldInsetBottom);
    }

    /**
     * Restrokes the existing layers with the current width and colors. The surface layer is only
     * updated when the background layer exists, and nothing happens before setupBackground.
     */
    public final void updateStroke() {
        MaterialShapeDrawable backgroundDrawable = getMaterialShapeDrawable(false);
        MaterialShapeDrawable surfaceStrokeDrawable = getMaterialShapeDrawable(true);
        if (backgroundDrawable != null) {
            backgroundDrawable.setStroke(this.strokeWidth, this.strokeColor);
            if (surfaceStrokeDrawable != null) {
                surfaceStrokeDrawable.setStroke(this.strokeWidth, this.surfaceStroke ? MaterialColors.getColor(this.materialButton, R.attr.colorSurface) : 0);
            }
        }
    }
}
