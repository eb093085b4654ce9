/*
 * Base for handlers that turn a Request into a BitmapResult, with default no-retry behavior, plus
 * two static helpers for subsampled decoding: createBitmapOptions prepares a bounds-only decode,
 * and once the caller knows the image size, calculateInSampleSize picks the subsample factor and
 * switches the options back to a full decode.
 */
package unnamed;

import android.graphics.BitmapFactory;
import android.net.NetworkInfo;

import java.io.IOException;

public abstract class BitmapRequestHandler {
    public abstract boolean canHandle(Request request);

    public boolean shouldRetry(NetworkInfo networkInfo) {
        return false;
    }

    public abstract BitmapResult load(Request request, int networkPolicy) throws IOException;

    public int getRetryCount() {
        return 0;
    }

    /**
     * Ratios are floored per axis, and a zero requested side makes the other axis decide; e.g.
     * request height 100 and width 200 for a 450x350 bitmap gives 4 and 1, so centerInside takes 4
     * and otherwise 1.
     */
    public static void calculateInSampleSize(int reqHeight, int reqWidth, int bmpHeight, int bmpWidth, BitmapFactory.Options options, Request request) {
        int i;
        if (bmpHeight > reqHeight || bmpWidth > reqWidth) {
            if (reqWidth == 0) {
                i = (int) Math.floor((float) bmpHeight / reqHeight);
            } else if (reqHeight == 0) {
                i = (int) Math.floor((float) bmpWidth / reqWidth);
            } else {
                int floor = (int) Math.floor((float) bmpHeight / reqHeight);
                int floor2 = (int) Math.floor((float) bmpWidth / reqWidth);
                i = request.centerInside ? Math.max(floor, floor2) : Math.min(floor, floor2);
            }
        } else {
            i = 1;
        }
        options.inSampleSize = i;
        options.inJustDecodeBounds = false;
    }

    public static BitmapFactory.Options createBitmapOptions(Request request) {
        boolean justBounds = request.requiresInSampleSize();
        if (!justBounds) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = justBounds;
        options.inInputShareable = false;
        options.inPurgeable = false;
        return options;
    }
}
