/*
 * Holds an integer point with a conversion to zxing's ResultPoint and a bracketed text form.
 */
package unnamed;

import com.google.zxing.ResultPoint;

public final class IntResultPoint {
    public final int x;
    public final int y;

    public IntResultPoint(int i, int i2) {
        x = i;
        y = i2;
    }

    /**
     * The int coordinates widen to float, the type ResultPoint stores.
     */
    public final ResultPoint toResultPoint() {
        return new ResultPoint(x, y);
    }

    @Override
    public final String toString() {
        // Writes '<', x and a space, then leaves y and the closing '>' to
        // ShapeStringFormatter.appendAndClose.
        StringBuilder sb = new StringBuilder();
        sb.append('<');
        sb.append(x);
        sb.append(' ');
        return ShapeStringFormatter.appendAndClose(sb, y, '>');
    }
}
