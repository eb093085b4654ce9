/*
 * One decoder class serves three source kinds, chosen by type: 0 decodes a ByteBuffer and 1 a
 * ParcelFileDescriptor through a BitmapDownsampler payload, and any other type wraps an existing
 * bitmap from a BitmapSource into a pooled resource. decode and handles switch on the same type,
 * so the payload must match it.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class ImageDecoderWrapper implements StreamImageDecoder {
    public final Object payload;
    public final int type;

    public ImageDecoderWrapper(Object payload, int type) {
        this.type = type;
        this.payload = payload;
    }

    @Override
    public final Resource2 decode(Object source, int width, int height, Options options) throws IOException {
        switch (this.type) {
            case 0: {
                ByteBuffer buffer = (ByteBuffer) source;
                BitmapDownsampler downsampler = (BitmapDownsampler) this.payload;
                return downsampler.decode(new ImageReaderSource(buffer, downsampler.parsers, downsampler.arrayPool, 14), width, height, options, BitmapDownsampler.NO_CALLBACKS);
            }
            case 1: {
                ParcelFileDescriptor descriptor = (ParcelFileDescriptor) source;
                BitmapDownsampler downsampler = (BitmapDownsampler) this.payload;
                return downsampler.decode(new ImageReaderSource(descriptor, downsampler.parsers, downsampler.arrayPool), width, height, options, BitmapDownsampler.NO_CALLBACKS);
            }
            default: {
                Bitmap bitmap = ((BitmapSource) source).getBitmap();
                return BitmapResourceFactory.create((BitmapPool) this.payload, bitmap);
            }
        }
    }

    @Override
    public final boolean handles(Object source, Options options) {
        switch (this.type) {
            case 0:
                return true;
            case 1:
                ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) source;
                // Type 1 refuses a descriptor only when the manufacturer matches either name,
                // ignoring case, and the stat size exceeds 536870912 bytes (512 MiB); otherwise it
                // accepts unless the build fingerprint equals the literal checked. A 600 MiB file
                // on such a device returns false, and getStatSize gives -1 for non-files, which
                // passes the size check.
                if ((!"HUAWEI".equalsIgnoreCase(Build.MANUFACTURER) && !"HONOR".equalsIgnoreCase(Build.MANUFACTURER)) || parcelFileDescriptor.getStatSize() <= 536870912L) {
                    return !"robolectric".equals(Build.FINGERPRINT);
                }
                return false;
            default:
                return true;
        }
    }
}
