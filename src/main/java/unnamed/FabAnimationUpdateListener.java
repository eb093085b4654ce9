/*
 * Acts as a ValueAnimator listener that, on each frame, interpolates a floating action button's
 * alpha, scale and a translation value from start to end by the animator's Float fraction and
 * applies them. It writes directly to the button held by the fab object and to the shared Matrix,
 * so the animator must produce Float values.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Matrix;

import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final float endAlpha;
    public final float endScaleX;
    public final float endTranslation;
    public final com.google.android.material.floatingactionbutton.i fab;
    public final Matrix matrix;
    public final float startAlpha;
    public final float startScaleX;
    public final float startScaleY;
    public final float startTranslation;

    public FabAnimationUpdateListener(com.google.android.material.floatingactionbutton.i fab, float startAlpha, float endAlpha, float startScaleX, float endScaleX, float startScaleY, float startTranslation, float endTranslation, Matrix matrix) {
        this.fab = fab;
        this.startAlpha = startAlpha;
        this.endAlpha = endAlpha;
        this.startScaleX = startScaleX;
        this.endScaleX = endScaleX;
        this.startScaleY = startScaleY;
        this.startTranslation = startTranslation;
        this.endTranslation = endTranslation;
        this.matrix = matrix;
    }

    @Override
    // android.animation.ValueAnimator.AnimatorUpdateListener
	public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        com.google.android.material.floatingactionbutton.i impl = this.fab;
        // Throws NullPointerException at once if fab is null, before any view is touched.
        impl.getClass();
        // The animated value must be a Float; it is the one fraction used for every property
        // below.
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        FloatingActionButton actualImageView = impl.v;
        // Alpha uses only the 0 to 0.2 part of the fraction: at 0.1 it is halfway between
        // startAlpha and endAlpha, and from 0.2 on it stays at endAlpha.
        actualImageView.setAlpha(AnimationUtils.lerp(this.startAlpha, this.endAlpha, 0.0f, 0.2f, floatValue));
        actualImageView.setScaleX(AnimationUtils.lerp(this.startScaleX, this.endScaleX, floatValue));
        actualImageView.setScaleY(AnimationUtils.lerp(this.startScaleY, this.endScaleX, floatValue));
        // The same interpolated translation is stored on the fab object and passed with matrix to
        // its call; the image matrix is set only after that call, so the button receives matrix as
        // the call left it.
        impl.p = AnimationUtils.lerp(this.startTranslation, this.endTranslation, floatValue);
        impl.a(AnimationUtils.lerp(this.startTranslation, this.endTranslation, floatValue), this.matrix);
        actualImageView.setImageMatrix(this.matrix);
    }
}
