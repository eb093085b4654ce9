/*
 * Supplies per-direction slide geometry to AbstractSlideHelper, with kind choosing the axis and
 * sign. Kind 0 moves along Y and uses height plus bottom margin. Kind 1 moves along X with the
 * distance negated and uses width plus left margin. Any other kind moves along X and uses width
 * plus right margin.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

public final class SlideTranslationHelper extends AbstractSlideHelper {
    public final int kind;

    public SlideTranslationHelper(int kind) {
        this.kind = kind;
    }

    @Override // unnamed.AbstractSlideHelper
    public final int getSizeWithMargin(View view, ViewGroup.MarginLayoutParams marginLayoutParams) {
        // In the X branches this variable holds the width; for example, width 120 plus left margin
        // 8 gives 128.
        int measuredHeight;
        int margin;
        switch (this.kind) {
            case 0:
                measuredHeight = view.getMeasuredHeight();
                margin = marginLayoutParams.bottomMargin;
                break;
            case 1:
                measuredHeight = view.getMeasuredWidth();
                margin = marginLayoutParams.leftMargin;
                break;
            default:
                measuredHeight = view.getMeasuredWidth();
                margin = marginLayoutParams.rightMargin;
                break;
        }
        return measuredHeight + margin;
    }

    @Override // unnamed.AbstractSlideHelper
    public final int getDirection() {
        int kind = this.kind;
        // Maps kind 0 to 1, kind 1 to 2, and every other kind to 0.
        int direction = 1;
        if (kind != 0) {
            if (kind == 1) {
                return 2;
            }
            direction = 0;
        }
        return direction;
    }

    @Override // unnamed.AbstractSlideHelper
    public final ViewPropertyAnimator animateTranslation(int distance, View view) {
        switch (this.kind) {
            case 0:
                return view.animate().translationY(distance);
            case 1:
                // Negated so that a positive distance moves kind 1 toward negative X.
                return view.animate().translationX(-distance);
            default:
                return view.animate().translationX(distance);
        }
    }

    @Override // unnamed.AbstractSlideHelper
    public final void setTranslation(int distance, View view) {
        switch (this.kind) {
            case 0:
                view.setTranslationY(distance);
                break;
            case 1:
                view.setTranslationX(-distance);
                break;
            default:
                view.setTranslationX(distance);
                break;
        }
    }

    @Override // unnamed.AbstractSlideHelper
    public final void setTranslationWithOffset(View view, int distance, int offset) {
        switch (this.kind) {
            case 0:
                view.setTranslationY(distance + offset);
                break;
            case 1:
                // Unlike setTranslation, kind 1 here uses the distance as given and subtracts the
                // offset, so distance -100 with offset 20 gives -120.
                view.setTranslationX(distance - offset);
                break;
            default:
                view.setTranslationX(distance + offset);
                break;
        }
    }
}
