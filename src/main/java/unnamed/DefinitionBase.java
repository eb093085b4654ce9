/*
 * SVG element whose tag name is reported as "group"; it stores the matrix that setTransform
 * receives in a public mutable field.
 */
package unnamed;

import android.graphics.Matrix;

public class DefinitionBase extends SvgElement implements Transformable {

    public Matrix transform;

    @Override
    public String getTagName() {
        return "group";
    }

    @Override
    public final void setTransform(Matrix transform) {
        this.transform = transform;
    }
}
