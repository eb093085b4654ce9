/*
 * Captures a view's pixels into a larger bitmap with a background margin and a logo, saves the
 * result as a PNG and opens a share chooser for it. captureView builds the padded canvas and draws
 * the logo. It then gets the view's pixels through PixelCopy or View.draw and passes them to
 * ImageTileDrawer. ImageTileDrawer copies those pixels onto the canvas in horizontal strips and
 * then calls saveScreenshot. saveScreenshot writes through MediaStore on Android Q and later, or
 * to an app-specific pictures folder on older versions, and both branches end in shareImage.
 */
package unnamed

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.PixelCopy
import android.view.View
import android.view.Window

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.graphics.drawable.toBitmap

import com.zalveria.android.R
import com.zalveria.android.util.dpToPx
import com.zalveria.android.util.formatter.DateFormatter
import com.zalveria.android.util.log.Logger

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

/**
 * Paints, margins and colours are resolved once from the constructor context, which is not kept as
 * a field.
 */
class ChartScreenshotter(
    context: Context,
    private val dateFormatter: DateFormatter,
) {
    /**
     * Keeps its default settings and only fills each tile's area under the border when borders are
     * requested.
     */
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val logoPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.black)
        strokeWidth = 1f.dpToPx(context)
        style = Paint.Style.STROKE
    }
    /**
     * padding is used for the left, right and bottom margins, and paddingTop for the top margin.
     */
    private val padding = context.resources.getDimension(R.dimen.graph_screenshot_padding)
    private val paddingTop = context.resources.getDimension(R.dimen.graph_screenshot_padding_top)
    private val backgroundColor = ContextCompat.getColor(context, R.color.background_screenshot_padding)

    /**
     * Returns before the screenshot is saved when PixelCopy is used, because saving then happens
     * in the main-looper callback. The target view must have a non-zero size, because
     * Bitmap.createBitmap rejects zero dimensions.
     */
    fun captureView(
        context: Context,
        targetView: View,
        isDrawBorder: Boolean,
        useNormalMethod: Boolean,
        window: Window,
        label: String,
    ) {
        val width = targetView.width
        val height = targetView.height

        // For example, a 1000x600 view with padding 16 and paddingTop 80 gives a 1032x696 image.
        // Any fractional margins are truncated by toInt.
        val imageWithPadding = Bitmap.createBitmap(
            (width + padding * 2).toInt(),
            (height + padding + paddingTop).toInt(),
            Bitmap.Config.ARGB_8888
        )

        val bitmapCanvas = Canvas(imageWithPadding)
        bitmapCanvas.drawColor(backgroundColor)

        // The !! throws if the logo drawable cannot be loaded.
        val logoDrawable = AppCompatResources.getDrawable(context, R.drawable.ic_logo_main)!!
        val logoBitmap = Bitmap.createScaledBitmap(
            logoDrawable.toBitmap(),
            context.resources.getDimension(R.dimen.graph_screenshot_logo_width).toInt(),
            context.resources.getDimension(R.dimen.graph_screenshot_logo_height).toInt(),
            true
        )
        // The logo sits padding pixels from the top-left corner. Its scaled copy can be recycled
        // at once because its pixels are already on the canvas.
        bitmapCanvas.drawBitmap(logoBitmap, padding, padding, logoPaint)
        logoBitmap.recycle()

        // This function object finishes the pipeline when it is called with the view's pixels.
        val onImageCopied = ImageTileDrawer(bitmapCanvas, padding, paddingTop, width, height, isDrawBorder, this, context, imageWithPadding, label)

        // Despite its name, this is the view-sized bitmap that receives the pixels, sized to match
        // the copy rect one-to-one.
        val canvas = Bitmap.createBitmap(targetView.width, targetView.height, Bitmap.Config.ARGB_8888)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !useNormalMethod) {
            val viewLocation = IntArray(2)
            targetView.getLocationInWindow(viewLocation)

            // For example, a 1080x600 view at window position (0, 240) gives Rect(0, 240, 1080,
            // 840).
            val rect = Rect(viewLocation[0], viewLocation[1], viewLocation[0] + targetView.width, viewLocation[1] + targetView.height)

            // PixelCopy reads from the window surface, so the rect is in window coordinates; the
            // result is delivered on the main looper, where saving and starting the share chooser
            // happen. A failed copy (e.g. the surface is not ready) falls back to drawing the view.
            PixelCopy.request(window, rect, canvas, { result ->
                if (result != PixelCopy.SUCCESS) {
                    Logger.e("PixelCopy failed with result $result")
                    targetView.draw(Canvas(canvas))
                }
                onImageCopied(canvas)
            }, Handler(Looper.getMainLooper()))
        } else {
            // This path runs synchronously, so drawing, saving and sharing all happen before
            // captureView returns.
            targetView.draw(Canvas(canvas))
            onImageCopied(canvas)
        }
    }

    /**
     * The label has quotes, control characters and * / : < > ? \ | removed and a formatted
     * timestamp appended. For example, "Price/Volume" becomes "PriceVolume_" followed by the
     * timestamp.
     */
    fun saveScreenshot(context: Context, bitmap: Bitmap, label: String) {
        val cleanRegex = """[\x00-\x1F\x7F"*/:<>?\\|]""".toRegex()
        val imageName = label.replace(cleanRegex, "") + '_' + dateFormatter.formatForScreenshot(System.currentTimeMillis())
        val imageExtension = Bitmap.CompressFormat.PNG

        // PNG is lossless, so the quality argument (95 here, 100 below) does not change the
        // output.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, imageName)
                put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + "ZalveRia")
            }

            // Set once the MediaStore record exists, so a failed save can remove it again
            var insertedUri: Uri? = null
            // runCatching also catches exceptions thrown by shareImage, which are only logged.
            runCatching {
                val contentResolver = context.contentResolver
                val uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                    ?: throw IOException("Failed to create new MediaStore record.")
                insertedUri = uri
                val outputStream = contentResolver.openOutputStream(uri)
                    ?: throw IOException("Failed to open output stream.")
                outputStream.use { stream ->
                    if (!bitmap.compress(imageExtension, 95, stream)) {
                        throw IOException("Failed to save bitmap.")
                    }
                }
                // The image is fully saved now, so a later sharing failure keeps it.
                insertedUri = null
                shareImage(context, uri)
                uri
            }.onFailure {
                // The failure is logged, not rethrown; the row is removed only if the image was not
                // fully saved.
                Logger.e(it, "Failed to save or share screenshot $it")
                insertedUri?.let { uri -> context.contentResolver.delete(uri, null, null) }
            }
        } else {
            // Entries in the returned array can be null when a storage volume is unavailable, so
            // the first non-null directory is used.
            val parentFilePath = ContextCompat.getExternalFilesDirs(context, Environment.DIRECTORY_PICTURES).firstNotNullOfOrNull { filePath ->
                filePath
            }
            if (parentFilePath == null) {
                Logger.e("External files dir is null")
                return
            }
            // The target is <external pictures dir>/ZalveRia/Screenshots/<imageName>.
            val folder = File(File(parentFilePath, "ZalveRia"), "Screenshots")
            val file = File(folder, imageName)
            var outputStream: BufferedOutputStream? = null
            try {
                // The mkdirs result is not checked. If the folder is still missing, createNewFile
                // throws an IOException, which is handled below.
                if (!folder.exists()) folder.mkdirs()
                file.createNewFile()
                outputStream = BufferedOutputStream(FileOutputStream(file))
                // As in the MediaStore branch, a failed compress stops before sharing, and the
                // stream is flushed so the file is complete when shared.
                if (!bitmap.compress(imageExtension, 100, outputStream)) {
                    throw IOException("Failed to save bitmap.")
                }
                outputStream.flush()

                val imageUri = getFileUri(context, file)
                shareImage(context, imageUri)
            } catch (e: FileNotFoundException) {
                // FileNotFoundException is a subclass of IOException, so it must be caught first
                // to get its own log message.
                Logger.e(e, "FileNotFoundException $e")
            } catch (e: IOException) {
                Logger.e(e, "IOException $e")
            } finally {
                try {
                    outputStream?.close()
                } catch (e: IOException) {
                    // closing failures are ignored
                }
                // The bitmap is recycled on success and on failure, so the caller's padded image
                // cannot be used after this.
                bitmap.recycle()
            }
        }
    }

    /**
     * The outer instance and the capture parameters are passed in, so one invocation with the
     * copied view pixels can place them below the logo and trigger saving.
     */
    private inner class ImageTileDrawer(
        private val bitmapCanvas: Canvas,
        private val paddingLeft: Float,
        private val paddingTop: Float,
        private val canvasWidth: Int,
        private val canvasHeight: Int,
        private val isDrawBorder: Boolean,
        private val chartScreenshotter: ChartScreenshotter,
        private val context: Context,
        private val imageWithPadding: Bitmap,
        private val label: String,
    ) : (Bitmap) -> Unit {

        /**
         * Cuts tiles from source bitmap and draws on canvas in context of [ChartScreenshotter] instance
         */
        override fun invoke(source: Bitmap) {
            // Screen pixel count sets the tile size, so no single tile bitmap is larger than about
            // one screen.
            val metrics = context.resources.displayMetrics
            val metricsHw = metrics.heightPixels * metrics.widthPixels
            val sourceHw = source.height * source.width

            // Example: on a 1080x2400 screen (2,592,000 px), a 1080x3000 source (3,240,000 px)
            // gives 3,240,000 / 2,592,000 + 1 = 2 tiles of 1500 rows. Any source no larger than
            // the screen gives one full-height tile.
            val tilesCount = (sourceHw / metricsHw) + 1
            val tileWidth = source.width
            val tileHeight = source.height / tilesCount

            for (i in 0 until tilesCount) {
                val tile = Bitmap.createBitmap(source, 0, i * tileHeight, tileWidth, tileHeight)

                bitmapCanvas.apply {
                    if (isDrawBorder) {
                        // The rectangle spans the view width and one tile height, shifted by the
                        // left and top margins and by i tile heights.
                        val canvasRect = Rect(
                            paddingLeft.toInt(), paddingTop.toInt() + tileHeight * i, canvasWidth + paddingLeft.toInt(),
                            tileHeight + paddingTop.toInt() + tileHeight * i
                        )
                        drawRect(canvasRect, fillPaint)
                        drawRect(canvasRect, borderPaint)
                    }
                    // The tile is drawn after the fill and border, at the same offset, so it lies
                    // over them.
                    drawBitmap(tile, paddingLeft, paddingTop + tileHeight * i, null)
                }
                tile.recycle()
            }

            // Both the source and the finished canvas are handed off here, and saveScreenshot
            // receives the padded bitmap rather than the source.
            source.recycle()
            chartScreenshotter.saveScreenshot(context, imageWithPadding, label)
        }
    }

    companion object {
        /**
         * The media-scan broadcast asks the system to index the new image before the share chooser
         * opens.
         */
        fun shareImage(context: Context, imageUri: Uri) {
            Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).setData(imageUri).also {
                context.sendBroadcast(it)
            }

            // FLAG_GRANT_READ_URI_PERMISSION lets the chosen app read the content or FileProvider
            // URI.
            val shareIntent = Intent(Intent.ACTION_SEND)
                .putExtra(Intent.EXTRA_STREAM, imageUri)
                .setType("image/png")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

            context.startActivity(Intent.createChooser(shareIntent, context.resources.getString(R.string.share_chart)))
        }

        /**
         * From Android N on, a FileProvider content URI is used. The authority must match a
         * declared provider whose paths cover the file, or getUriForFile throws. Older versions
         * get a plain file URI.
         */
        private fun getFileUri(context: Context, imageFile: File) = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ->
                FileProvider.getUriForFile(
                    context,
                    "com.zalveria.android.provider",
                    imageFile
                )

            else ->
                Uri.fromFile(imageFile)
        }
    }
}
