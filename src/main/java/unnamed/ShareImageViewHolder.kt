/*
 * Draws a share image for a position item off the main thread and shows it when it is ready. Each
 * bind disposes the previous load and then runs the drawer's createView on the io scheduler. The
 * drawer also reports a bitmap through a callback, which is stored in bitmapRef. On the main
 * thread, the progress bar is swapped for the image, the drawable is set, and onNewBitmap gets the
 * image layout and position if a bitmap was captured.
 */
package unnamed

import android.graphics.Bitmap
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.zalveria.android.util.log.Logger
import java.util.concurrent.atomic.AtomicReference

class ShareImageViewHolder(
    private val onNewBitmap: (imbBitmap: ImageView, position: Int) -> Unit,
    private val positionShareImageDrawer: RenderConfig,
    private val binding: ShareImageBinding
) : RecyclerView.ViewHolder(binding.root) {

    private var bitmapRef: AtomicReference<Bitmap?>? = null

    private var bitmap: Bitmap? = null

    private var drawRequest: PositionShareItem? = null

    private var loadDisposable: Disposable? = null

    fun bind(item: PositionShareItem, position: Int) {
        // Each bind disposes the previous load, so a reused view gets only its new image.
        loadDisposable?.dispose()
        loadDisposable = Single
            .fromCallable {
                // The callback writes bitmapRef on the io thread, and it is read only on the main
                // thread after the result is delivered.
                positionShareImageDrawer.createView(item, itemView.context) { bitmap ->
                    bitmapRef = AtomicReference(bitmap)
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // doOnSubscribe runs when the load is subscribed to, before any drawing work, so
                // the spinner shows right away.
                binding.progressBar.visible = true
                binding.imageView.visible = false
            }
            .subscribeBy(onError = Logger::e) {
                binding.progressBar.visible = false
                binding.imageView.visible = true
                binding.imageView.setImageDrawable(it)
                bitmap = bitmapRef?.get()

                // The layout view and adapter position are passed rather than the bitmap, and only
                // when a bitmap was captured.
                bitmap?.let { bitmap ->
                    onNewBitmap(binding.imageLayout, position)
                }
            }
    }
}
