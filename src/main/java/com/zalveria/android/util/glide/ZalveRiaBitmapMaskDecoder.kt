/*
 * Decodes a file of raw one-byte-per-pixel data into an ALPHA_8 bitmap of the size Glide requests,
 * taken from and later returned to Glide's bitmap pool; any failure is logged and yields null.
 */
package com.zalveria.android.util.glide

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import timber.log.Timber
import java.io.File
import java.io.FileInputStream
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel

class ZalveRiaBitmapMaskDecoder(private val context: Context): ResourceDecoder<File, Bitmap> {

    /**
     * Accepts every file without checking its contents.
     */
    override fun handles(source: File, options: Options): Boolean = true

    // The file holds raw ALPHA_8 pixel data that is copied into a pooled bitmap of the requested size.
    override fun decode(source: File, width: Int, height: Int, options: Options): Resource<Bitmap>? =
        try {
            FileInputStream(source).use { fileInputStream ->
            val fileChannel = fileInputStream.channel
            // The buffer spans the whole file, and copyPixelsFromBuffer throws if it holds fewer
            // than width × height bytes (a 100×50 bitmap needs 5000), which lands in the catch.
            val mappedByteBuffer: MappedByteBuffer = fileChannel.map(FileChannel.MapMode.READ_ONLY, 0L, fileChannel.size())
            val result = Glide
                .get(context)
                .bitmapPool
                .get(width, height, Bitmap.Config.ALPHA_8)
                .also { it.copyPixelsFromBuffer(mappedByteBuffer) }
                .let { BitmapResource(it, Glide.get(context).bitmapPool) }

            result
            }
        } catch (e: Exception) {
            Timber.e(e, "Error decoding bitmap")
            null
        }
}
