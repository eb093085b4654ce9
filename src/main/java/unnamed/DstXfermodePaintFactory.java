/*
 * Hands out one shared instance that builds a new Paint on every call, using the DST Porter-Duff
 * mode, which keeps destination pixels and discards whatever this paint draws.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

public final class DstXfermodePaintFactory implements PaintProvider {
    public static final DstXfermodePaintFactory INSTANCE = new DstXfermodePaintFactory();

    @Override
    public final Paint createPaint() {
        Paint paint = new Paint();
        paint.setColor(CoroutineUtils.toArgb(0L));
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST));
        return paint;
    }
}
