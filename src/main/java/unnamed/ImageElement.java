/*
 * Holds an image element's href, width, height, x and y, with the four numeric fields stored as
 * FontSize, plus a Matrix set through Transformable; getType reports "image".
 */
package unnamed;

import android.graphics.Matrix;

public final class ImageElement extends GraphicsElement implements Transformable {
    public Matrix transform;
    public FontSize height;
    public String href;
    public FontSize width;
    public FontSize x;
    public FontSize y;

    @Override
    public final void setTransform(Matrix matrix) {
        this.transform = matrix;
    }

    @Override
    public final String getType() {
        return "image";
    }
}
