/*
 * Decodes GIF images from an InputStream by reading the whole stream into memory and passing the
 * bytes, wrapped in a ByteBuffer, to a GifDrawableDecoder. handles accepts a stream only when
 * animation is not disabled in the options and the header parsers, using the array pool, identify
 * it as GIF. decode then does the reading and the delegation.
 */
package unnamed;

import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class GifStreamDecoder implements StreamImageDecoder {
    public final ArrayList parsers;
    public final GifDrawableDecoder byteBufferDecoder;
    public final ArrayPool arrayPool;

    public GifStreamDecoder(ArrayList arrayList, GifDrawableDecoder gifDrawableDecoder, ArrayPool arrayPool) {
        this.parsers = arrayList;
        this.byteBufferDecoder = gifDrawableDecoder;
        this.arrayPool = arrayPool;
    }

    @Override // unnamed.StreamImageDecoder
    public final Resource2 decode(Object obj, int i, int i2, Options options) {
        byte[] bArr;
        InputStream inputStream = (InputStream) obj;
        // Buffers the stream in 16 KiB chunks until read returns -1. A read failure is logged at
        // warning level (5), and decode returns null instead of throwing.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(16384);
        try {
            byte[] bArr2 = new byte[16384];
            while (true) {
                int read = inputStream.read(bArr2);
                if (read == -1) {
                    break;
                }
                byteArrayOutputStream.write(bArr2, 0, read);
            }
            byteArrayOutputStream.flush();
            bArr = byteArrayOutputStream.toByteArray();
        } catch (IOException e) {
            if (Log.isLoggable("StreamGifDecoder", 5)) {
                Log.w("StreamGifDecoder", "Error reading data from stream", e);
            }
            bArr = null;
        }
        if (bArr == null) {
            return null;
        }
        ByteBuffer wrap = ByteBuffer.wrap(bArr);
        return this.byteBufferDecoder.decode(wrap, i, i2, options);
    }

    @Override // unnamed.StreamImageDecoder
    public final boolean handles(Object obj, Options options) throws IOException {
        InputStream inputStream = (InputStream) obj;
        // The option is checked first, so when animation is disabled the stream's header is never
        // read.
        if (!((Boolean) options.getValue(GifOptionKeys.DISABLE_ANIMATION)).booleanValue() && AppLockNavigator.getType(this.parsers, inputStream, this.arrayPool) == ImageHeaderParser$ImageType.GIF) {
            return true;
        }
        return false;
    }
}
