/*
 * Container layer that reports its type name as "text" and keeps the last matrix passed to
 * setTransform by reference.
 */
package unnamed;

import android.graphics.Matrix;

public final class TextShapeLayer extends ContainerLayer implements TransformableLayer {
    public Matrix matrix;

    @Override
    public final void setTransform(Matrix matrix) {
        this.matrix = matrix;
    }

    @Override
    public final String getTypeName() {
        return "text";
    }
}
