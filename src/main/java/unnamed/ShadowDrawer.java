/*
 * Abstract shadow step drawn onto a Canvas with a ShadowRenderer; each instance owns its own
 * transform Matrix, while IDENTITY_MATRIX is a single shared instance.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;

import com.google.android.material.shadow.ShadowRenderer;

public abstract class ShadowDrawer {
    public static final Matrix IDENTITY_MATRIX = new Matrix();
    public final Matrix transform = new Matrix();

    public abstract void draw(Matrix matrix, ShadowRenderer shadowRenderer, int i, Canvas canvas);
}
