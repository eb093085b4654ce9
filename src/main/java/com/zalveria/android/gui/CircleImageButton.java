/*
 * Draws a background-less image button whose press feedback is a filled circle centred in the
 * view. On touch down, two ObjectAnimators grow the circle from radius 0 to half the smaller side
 * and fade it in from alpha 0 to the pressed colour's alpha. The animators call the @Keep setters
 * by property name; each setter stores its value and invalidates, so onDraw repaints the circle
 * under the image. The pressed colour comes from the CircleButton styleable, and touch up posts an
 * IndexedRunnable after the short animation time.
 */
package com.zalveria.android.gui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;

import androidx.annotation.Keep;
import androidx.appcompat.widget.AppCompatImageButton;

import com.zalveria.android.R;

import unnamed.IndexedRunnable;

public class CircleImageButton extends  AppCompatImageButton {
    /**
     * Serves as the delay before the runnable posted on touch up.
     */
    public final int shortAnimDuration = getResources().getInteger(android.R.integer.config_shortAnimTime);
    public final Paint fillPaint;
    public int alpha;
    public final ObjectAnimator alphaAnimator;
    public int centerX;
    public int centerY;
    public int maxRadius;
    public float radius;
    public final ObjectAnimator radiusAnimator;
    /**
     * The alpha channel of the pressed colour, used as the fade-in target; 0x80FFFFFF gives 128,
     * the default white gives 255.
     */
    public int pressedAlpha;

    public CircleImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        int animationTime = getResources()
                .getInteger(android.R.integer.config_mediumAnimTime);
        setBackgroundDrawable(null);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        int resultColor = Color.WHITE;
        if (attrs != null) {
            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CircleButton);
            resultColor = attributes.getColor(R.styleable.CircleButton_pressedColor, Color.WHITE);
            attributes.recycle();
        }
        setColor(resultColor);
        // The property name makes the animator call setRadiusAnimationProgress, so @Keep must keep
        // that name. The 0→0 start values are placeholders that onTouchEvent replaces.
        radiusAnimator = ObjectAnimator
                .ofFloat(this, "radiusAnimationProgress", new float[]{0.0f, 0.0f})
                .setDuration(animationTime);
        alphaAnimator = ObjectAnimator
                .ofInt(this, "alphaAnimationProgress", new int[]{0, 0})
                .setDuration(animationTime);
    }

    public int getAlphaAnimationProgress() {
        return alpha;
    }

    public float getRadiusAnimationProgress() {
        return radius;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Overrides the colour's own alpha with the animated value each frame. Drawing before
        // super.onDraw keeps the image above the circle.
        fillPaint.setAlpha(alpha);
        canvas.drawCircle(centerX, centerY, radius, fillPaint);
        super.onDraw(canvas);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A 120×80 view gives centre (60, 40) and maxRadius 40; before the first layout maxRadius
        // is 0, so a press would show nothing.
        centerX = w / 2;
        centerY = h / 2;
        maxRadius = Math.min(centerX, centerY);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Both animators restart from 0 on every press, even if a previous run is still going.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            alphaAnimator.setIntValues(new int[]{0, pressedAlpha});
            alphaAnimator.start();
            radiusAnimator.setFloatValues(new float[]{0.0f, (float) maxRadius});
            radiusAnimator.start();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            postDelayed(new IndexedRunnable(this, 27), (long) shortAnimDuration);
        }
        // Returning super's result keeps normal press and click handling.
        return super.onTouchEvent(event);
    }

    @Override
    public final boolean performClick() {
        performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        return super.performClick();
    }

    @Keep
    public void setAlphaAnimationProgress(int progress) {
        alpha = progress;
        invalidate();
    }

    public void setColor(int color) {
        // setColor runs in the constructor before the animators exist, which works only because it
        // never touches them.
        pressedAlpha = Color.alpha(color);
        fillPaint.setColor(color);
        invalidate();
    }

    @Keep
    public void setRadiusAnimationProgress(float progress) {
        radius = progress;
        invalidate();
    }
}
