/*
 * Corner-size operator that turns each given corner size into a RelativeCornerSize measured
 * against the captured RectF. Both kind branches make the same call, so the result does not depend
 * on kind.
 */
package unnamed;

import android.graphics.RectF;

import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.RelativeCornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;

public final class RelativeCornerSizeOperator implements ShapeAppearanceModel.CornerSizeUnaryOperator {
    public final int kind;
    public final RectF bounds;

    public RelativeCornerSizeOperator(RectF rectF, int i) {
        this.kind = i;
        // The RectF is kept by reference, so changes made to it before apply runs affect the
        // result.
        this.bounds = rectF;
    }

    @Override // com.google.android.material.shape.ShapeAppearanceModel.CornerSizeUnaryOperator
    public final CornerSize apply(CornerSize cornerSize) {
        switch (this.kind) {
            case 0:
                RectF rectF = this.bounds;
                return RelativeCornerSize.createFromCornerSize(rectF, cornerSize);
            default:
                RectF rectF2 = this.bounds;
                return RelativeCornerSize.createFromCornerSize(rectF2, cornerSize);
        }
    }
}
