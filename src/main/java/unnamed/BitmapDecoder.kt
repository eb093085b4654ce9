/*
 * Decodes an image source into a BitmapDrawable with two BitmapFactory passes over one buffered
 * stream: a bounds-only pass on a peek, then the real decode that consumes the buffer. Between the
 * passes it reads the EXIF flip and rotation, picks a bitmap config, and turns the requested size
 * into a power-of-two sample size plus a density ratio for the scaling that remains. Any EXIF flip
 * or rotation is then applied by drawing into a new bitmap, and the blocking work runs under a
 * shared semaphore.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Build

import androidx.exifinterface.media.ExifInterface

import kotlin.math.max
import kotlin.math.min

import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

class BitmapDecoder(
    val source: ImageInput,
    val options: DecodeOptions,
    val semaphore: Semaphore,
    val scaleMode: ExifOrientationPolicy,
) : RequestSession {

    /**
     * The permit caps how many decodes run at once, and runInterruptible lets coroutine
     * cancellation interrupt the blocking decode.
     */
    override suspend fun decodeDrawable(): DrawableEntry = semaphore.withPermit {
        runInterruptible { decode(this) }
    }

    companion object {
        @JvmStatic
        fun decode(gu: BitmapDecoder): DrawableEntry {

            val options = BitmapFactory.Options()
            val requestOptions = gu.options
            val source = gu.source

            val rawSource = source.rawSource()

            // Errors thrown while BitmapFactory reads are recorded here; the exception field is
            // checked after each pass and rethrown, so a read failure is not mistaken for
            // undecodable data.
            val errorTracker = ErrorTrackingStream(rawSource)

            val res = ByteCodec.buffer(errorTracker)

            options.inJustDecodeBounds = true
            // Peeking leaves the buffered bytes unconsumed, so the full decode below starts again
            // from the beginning.
            val boundsStream = PeekingStreamWrapper(res.peek(), 2)
            BitmapFactory.decodeStream(boundsStream, null, options)
            val boundsError = errorTracker.exception

            if (boundsError != null) throw(boundsError)
            options.inJustDecodeBounds = false

            val s2 = options.outMimeType

            // Ordinal 0 skips EXIF, 1 reads it only for MIME types listed in
            // ExifSupport.MIME_TYPES, and 2 always reads it.
            val c = when (gu.scaleMode.ordinal) {
                0 -> FlagCount.DEFAULT

                1 -> {
                    if (s2 == null || !ExifSupport.MIME_TYPES.contains(s2)) {
                        FlagCount.DEFAULT
                    } else {
                        readExif(res)
                    }
                }

                2 -> {
                    readExif(res)
                }

                else -> throw NoWhenBranchMatchedException()
            }

            val rotation = c.count

            val exifError = errorTracker.exception

            if (exifError != null) throw(exifError)

            options.inMutable = false

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                val colorSpace = requestOptions.colorSpace

                if (colorSpace != null){
                    options.inPreferredColorSpace = colorSpace
                }
            }

            // PREMULTIPLIED

            val premultiplied = requestOptions.premultipliedAlpha

            val context = requestOptions.context
            val size = requestOptions.memoryCachePolicy

            options.inPremultiplied = premultiplied

            var config = requestOptions.config

            // A flip or rotation later creates a bitmap with the decoded config and draws into it
            // through a Canvas, which a hardware bitmap cannot serve, so a null or hardware config
            // becomes ARGB_8888.
            if (((c.enabled || rotation > 0) && (config == null || config.isHardware())))
                config = Bitmap.Config.ARGB_8888

            // RGB_565 has no alpha channel, so it is only substituted for JPEG, which has none
            // either.
            if (requestOptions.allowRgb565 && config == Bitmap.Config.ARGB_8888 && s2 == "image/jpeg")
                config = Bitmap.Config.RGB_565


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                // The bounds pass fills outConfig; an RGBA_F16 source keeps that config unless
                // hardware was requested.
                if (options.outConfig == Bitmap.Config.RGBA_F16 && config != Bitmap.Config.HARDWARE){
                    config = Bitmap.Config.RGBA_F16
                }
            }

            options.inPreferredConfig = config

            val metadata = source.metadata()


            // With density metadata and original size, BitmapFactory scales by display dpi over
            // source density; a 160 dpi source on a 480 dpi display comes out three times larger.
            if (metadata is DensityMetadata && size == SizeShape.ORIGINAL){
                options.inSampleSize = 1

                options.inScaled = true

                options.inDensity = metadata.value

                options.inTargetDensity = context.resources.displayMetrics.densityDpi

            } else {

                val w = options.outWidth
                val h = options.outHeight

                if (w <= 0 || h <= 0){
                    options.inSampleSize = 1
                    options.inScaled = false
                } else {

                    var srcWidth = w
                    var srcHeight = h

                    // For quarter turns the output will be rotated, so the source sides are
                    // swapped before they are compared with the target size.
                    if (rotation == 90 || rotation == 270){
                        srcWidth = h
                        srcHeight = w
                    }

                    val scale = requestOptions.diskCachePolicy

                    val dstWidth: Int
                    val dstHeight: Int

                    if (size == SizeShape.ORIGINAL){
                        dstWidth = srcWidth
                        dstHeight = srcHeight
                    } else {
                        val widthDimension = size.width

                        dstWidth = NetworkHeaders.toPx(widthDimension, scale)

                        val heightDimension = size.height

                        dstHeight = NetworkHeaders.toPx(heightDimension, scale)

                    }

                    // Example: a 4000x3000 source and a 1000x1000 target give 4 and
                    // highestOneBit(3) = 2; ordinal 0 takes the smaller sample 2, so both sides
                    // still cover the target, and ordinal 1 takes 4, so both fit inside it.
                    val i2 = Integer.highestOneBit(srcWidth / dstWidth)
                    val i4 = Integer.highestOneBit(srcHeight / dstHeight)

                    var sampleSize = when(scale.ordinal){
                        0 -> minOf(i2, i4)
                        1 -> maxOf(i2, i4)
                        else -> throw NoWhenBranchMatchedException()
                    }

                    // A source smaller than the target yields highestOneBit(0) = 0, so the sample
                    // is clamped to 1.
                    sampleSize = max(1, sampleSize)

                    options.inSampleSize = sampleSize

                    val d2 = sampleSize.toDouble()

                    // Scale still needed after sampling; in the example with sample 2, width gives
                    // 1000/2000 = 0.5 and height 1000/1500 ≈ 0.667, so ordinal 0 picks 0.667 and
                    // ordinal 1 picks 0.5.
                    val d4 = dstWidth / (srcWidth / d2)
                    val d5 = dstHeight / (srcHeight / d2)

                    var scaleFactor = when(scale.ordinal){
                        0 -> max(d4, d5)
                        1 -> min(d4, d5)
                        else -> throw NoWhenBranchMatchedException()
                    }

                    if (requestOptions.allowHardware && scaleFactor > 1.0){
                        scaleFactor = 1.0
                    }

                    val inScaled = scaleFactor == 1.0

                    options.inScaled = !inScaled

                    // The remaining scale factor is expressed as a density ratio
                    if (!inScaled){
                        // Int.MAX_VALUE stays on the larger side of the ratio, so the other
                        // density never exceeds it and cannot overflow; a factor of 0.5 gives a
                        // target density of about half of Int.MAX_VALUE.
                        if (scaleFactor > 1.0){
                            options.inDensity = FloatUtil.roundToInt(Int.MAX_VALUE / scaleFactor)
                            options.inTargetDensity = Int.MAX_VALUE
                        } else {
                            options.inDensity = Int.MAX_VALUE
                            options.inTargetDensity = FloatUtil.roundToInt(Int.MAX_VALUE * scaleFactor)
                        }
                    }

                }

            }

            val decoded: Bitmap? = res.use {
                val decodeStream = PeekingStreamWrapper(it, 2)
                BitmapFactory.decodeStream(decodeStream, null, options)
            }

            val decodeError = errorTracker.exception

            if (decodeError != null) throw(decodeError)

            // Reached only when no read error was tracked, so a null here means the bytes were not
            // a recognised image.
            checkNotNull(decoded) { "BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format." }

            // Matching the bitmap density to the display density lets the BitmapDrawable, built
            // with the same resources, report the pixel size as its intrinsic size.
            decoded.setDensity(context.resources.displayMetrics.densityDpi)


            val cs = if (c.enabled || rotation > 0){

                val matrix = Matrix()

                // Flip and rotation both pivot on the centre; for a 100x50 bitmap turned 90
                // degrees the mapped bounds span x 25..75 and y -25..75, so the translate below
                // shifts by (-25, 25) into the new 50x100 bitmap.
                val centerX = decoded.width / 2.0f
                val centerY = decoded.height / 2.0f

                if (c.enabled){
                    matrix.postScale(-1.0f, 1.0f, centerX, centerY)
                }

                if (rotation > 0){
                    matrix.postRotate(rotation.toFloat(), centerX, centerY)
                }

                val bounds = RectF(0f, 0f, decoded.width.toFloat(), decoded.height.toFloat())
                matrix.mapRect(bounds)

                if (bounds.left != 0f || bounds.top != 0f){
                    matrix.postTranslate(-bounds.left, -bounds.top)
                }

                val bitmap: Bitmap

                bitmap = if (rotation == 90 || rotation == 270){
                    val height = decoded.height
                    val width = decoded.width

                    Bitmap.createBitmap(height, width, decoded.config ?: Bitmap.Config.ARGB_8888)

                } else {
                    val width = decoded.width
                    val height = decoded.height

                    Bitmap.createBitmap(width, height, decoded.config ?: Bitmap.Config.ARGB_8888)

                }

                val canvas = Canvas(bitmap)

                canvas.drawBitmap(decoded, matrix, BitmapPaints.BITMAP_PAINT)

                // Once drawn, the intermediate decode is no longer needed, so its pixels are
                // released right away.
                decoded.recycle()

                bitmap
            } else {
                decoded
            }

            val drawable = BitmapDrawable(context.resources, cs)

            // True when the result was reduced or rescaled from the source, by sampling or by
            // density scaling.
            val sampled = options.inSampleSize > 1 || options.inScaled

            return DrawableEntry(drawable, sampled)
        }

        /**
         * Reads EXIF from a peek, so the buffer stays intact for the full decode, and returns the
         * flip flag and the rotation in degrees.
         */
        private fun readExif(src: BufferedByteSource): FlagCount {

            val exifInterface: ExifInterface

            val peeked = src.peek()
            val stream = PeekingStreamWrapper(peeked, 2)

            val adapter = ExifStreamAdapter(stream)

            exifInterface = ExifInterface(adapter)

            val flag = exifInterface.isFlipped
            val degrees = exifInterface.rotationDegrees

            return FlagCount(flag, degrees)
        }
    }
}
