package com.zalveria.android.util.glide

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import unnamed.DecodeOptions
import unnamed.ErrorLogger
import unnamed.FileDecoder
import unnamed.PooledBitmapResource
import java.io.File
import java.io.FileInputStream
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel

class ZalveRiaBitmapMaskDecoder(private val context: Context): FileDecoder<File, Bitmap> {

    /**
     * Accepts every file source without inspecting it, so a file that is not mask data fails later
     * in decode.
     */
    override fun handles(source: File, options: DecodeOptions): Boolean = true

    // The file holds raw ALPHA_8 pixel data that is copied into a pooled bitmap of the requested size.
    override fun decode(source: File, width: Int, height: Int, options: DecodeOptions): PooledBitmapResource? =
        try {
            val fileInputStream = FileInputStream(source)
            val fileChannel = fileInputStream.channel
            // ALPHA_8 uses one byte per pixel, so a 100x50 request needs at least 5000 bytes. A
            // shorter file makes the pixel copy throw.
            val mappedByteBuffer: MappedByteBuffer = fileChannel.map(FileChannel.MapMode.READ_ONLY, 0L, fileChannel.size())
            val result = Glide
                .get(context)
                .bitmapPool
                .r(width, height, Bitmap.Config.ALPHA_8)
                .also { it.copyPixelsFromBuffer(mappedByteBuffer) }
                .let { PooledBitmapResource(Glide.get(context).bitmapPool, it) }

            result
        } catch (e: Exception) {
            ErrorLogger.e(e, "Error decoding bitmap")
            null
        }
}
