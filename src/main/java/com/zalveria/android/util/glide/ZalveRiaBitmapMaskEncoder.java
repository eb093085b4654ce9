/*
 * Caches single-channel ALPHA_8 mask bitmaps as raw pixel bytes for Glide. The generic Encoder
 * entry casts and delegates to the Bitmap overload, which copies the pixels into a heap buffer and
 * writes them through a pooled buffered stream, returning true only after the write and close
 * complete.
 */
package com.zalveria.android.util.glide;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.data.BufferedOutputStream;
import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;

public class ZalveRiaBitmapMaskEncoder implements Encoder {

    private final ArrayPool arrayPool;

    public ZalveRiaBitmapMaskEncoder(ArrayPool arrayPool) {
        this.arrayPool = arrayPool;
    }

    @SuppressLint("LogNotTimber")
    @Override
    public boolean encode(Object data, File file, Options options) {
        // Non-Bitmap data throws ClassCastException here.
        return encode((Bitmap) data, file, options);
    }

    @SuppressLint("LogNotTimber")
    public boolean encode(Bitmap data, File file, Options options) {
        // Other configs return false before the file is opened.
        if (data.getConfig() != Bitmap.Config.ALPHA_8) {
            return false;
        }

        boolean success = false;
        try (BufferedOutputStream stream = new BufferedOutputStream(new FileOutputStream(file), arrayPool)) {
            // Sized by getByteCount so copyPixelsToBuffer fits every pixel; no size or config
            // header is written.
            ByteBuffer byteBuffer = ByteBuffer.allocate(data.getByteCount());
            data.copyPixelsToBuffer(byteBuffer);
            stream.write(byteBuffer.array());
            stream.close();
            success = true;
        } catch (IOException e) {
            // keep success false
        }

        return success;
    }
}
