/*
 * Stands in for many listener, function and callback interfaces at once. Each override casts
 * target to the type that call needs and forwards to it, so calling a method whose target type
 * does not match throws. targetId chooses among targets only in apply and run. loadRules is the
 * long path: it parses a weights file into float tensors, renames their keys through
 * TensorModel.keyMapping and builds a TensorModel. Then, for each AssetRequest in target, it
 * either starts a download of a missing rule file or hands the file to a RuleFileHandler.
 */
package unnamed

import android.graphics.Canvas
import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import androidx.compose.ui.unit.Density
import androidx.constraintlayout.compose.MotionMeasurer
import androidx.constraintlayout.core.state.CorePixelDp
import androidx.navigation.NavController
import androidx.navigation.ui.NavigationUI
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.material.button.MaterialButton
import com.google.android.material.canvas.CanvasCompat
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.android.material.navigation.NavigationBarView
import com.google.android.material.navigation.NavigationView
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zalveria.android.feature.news.presentation.NewsFragment
import com.zalveria.android.feature.watchlist.presentation.NavWatchlistFragment
import org.apache.commons.io.filefilter.MagicNumberFileFilter
import org.apache.commons.io.function.IOConsumer
import org.apache.commons.io.function.IOFunction
import org.apache.commons.io.function.IOSupplier
import org.apache.commons.io.function.g
import org.json.JSONObject
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.ArrayList
import java.util.HashMap
import java.util.function.Consumer
import java.util.function.Function
import java.util.function.Supplier

class ForwardingCallback(@JvmField val target: Any?, @JvmField val targetId: Int) : PopupMenu.OnMenuItemClickListener, ListenerBridge, IOFunction<Any?, Any?>, CanvasCompat.CanvasOperation, MaterialShapeDrawable.OnCornerSizeChangeListener, FileDownloadCallback, CorePixelDp, TabLayoutMediator.TabConfigurationStrategy, NavigationBarView.OnItemSelectedListener, SwipeRefreshLayout.OnRefreshListener, ContinuationBridge, OnSuccessListener<Any?> {

    /**
     * Each andThen and compose overload here passes this object and its argument to a different
     * helper on g, chosen by the parameter's interface type.
     */
    override fun andThen(after: Consumer<in Any?>): IOConsumer<Any?> {
        return g.a(this, after)
    }

    /**
     * Ids 15, 18, 23, 24, 26 and 28 all go to NewsStateFunction, 17, 21 and 22 to
     * NewsEffectMapper, and 16 and 19 to NewsDetailsMapper. Any id not listed, such as 0 or 5,
     * goes to ItemActionFunction. Id 4 is the only one that also casts its input, to
     * RandomAccessFile.
     */
    override fun apply(input: Any?): Any? {
        when (this.targetId) {
            1 -> return (target as NewsResponseMapper).invoke(input)
            2 -> return (target as ItemActionFunction).invoke(input)
            3 -> return (target as ListResultMapper).invoke(input)
            4 -> return MagicNumberFileFilter.a(target as MagicNumberFileFilter, input as RandomAccessFile)
            9 -> return (target as ResourceResultMapper).invoke(input)
            13 -> return (target as NewsItemMapper).invoke(input)
            15 -> return (target as NewsStateFunction).invoke(input)
            16 -> return (target as NewsDetailsMapper).invoke(input)
            17 -> return (target as NewsEffectMapper).invoke(input)
            18 -> return (target as NewsStateFunction).invoke(input)
            19 -> return (target as NewsDetailsMapper).invoke(input)
            21 -> return (target as NewsEffectMapper).invoke(input)
            22 -> return (target as NewsEffectMapper).invoke(input)
            23 -> return (target as NewsStateFunction).invoke(input)
            24 -> return (target as NewsStateFunction).invoke(input)
            26 -> return (target as NewsStateFunction).invoke(input)
            27 -> return (target as EffectResultMapper).invoke(input)
            28 -> return (target as NewsStateFunction).invoke(input)
            else -> return (target as ItemActionFunction).invoke(input)
        }
    }

    override fun asFunction(): Function<Any?, Any?> {
        return g.e(this)
    }

    /**
     * Three stages each yield null on failure: parse the file, rename the keys, build the model.
     * Rule files are touched only if all three succeed, and no failure is reported to the caller.
     * target must be an ArrayList of AssetRequest, though the unchecked cast only fails once
     * elements are read.
     */
    override fun loadRules(file: File) {
        @Suppress("UNCHECKED_CAST")
        val rules = this.target as ArrayList<AssetRequest>

        // Reads the weights file: a little-endian header length, a JSON header of tensor shapes,
        // then the float data of each tensor in sorted key order.
        val weights: HashMap<String, FloatTensor>? = run parse@{
            // Parsing is skipped while CrashTracker reports ModelFileUtils as crashed. Throwables
            // that are not Exceptions reach the outer catch and are recorded against
            // ModelFileUtils; either way the result is null.
            if (!CrashTracker.isCrashed(ModelFileUtils::class.java)) {
                try {
                    try {
                        val stream: InputStream = FileInputStream(file)
                        // bytes is sized from available(), and every later bounds check compares
                        // against that count.
                        val available = stream.available()
                        val dataStream = DataInputStream(stream)
                        val bytes = ByteArray(available)
                        dataStream.readFully(bytes)
                        dataStream.close()
                        if (available >= 4) {
                            val header = ByteBuffer.wrap(bytes, 0, 4)
                            header.order(ByteOrder.LITTLE_ENDIAN)
                            // Example: if the first 4 bytes read little-endian as 20, bytes 4 to
                            // 23 hold the JSON header and tensor data starts at offset 24.
                            val headerLength = header.getInt()
                            var offset = headerLength + 4
                            // A file shorter than the header length it declares gives null.
                            if (available >= offset) {
                                val json = JSONObject(String(bytes, 4, headerLength, Charsets.UTF_8))
                                val names = json.names()
                                val length = names.length()
                                val keys = Array<String>(length) { names.getString(it) }
                                // Sorting the names fixes the order in which tensor data follows
                                // the header, whatever the JSON key order.
                                keys.sort()
                                val result = HashMap<String, FloatTensor>()
                                for (key in keys) {
                                    val dims = json.getJSONArray(key)
                                    val shape = IntArray(dims.length())
                                    // count is the product of the dims; e.g. [2, 3] gives 6
                                    // floats, or 24 bytes. An empty dims array gives count 1.
                                    var count = 1
                                    for (i in shape.indices) {
                                        shape[i] = dims.getInt(i)
                                        count *= shape[i]
                                    }
                                    val byteCount = count * 4
                                    val end = offset + byteCount
                                    // One tensor running past the end discards every tensor parsed
                                    // so far, not just that one.
                                    if (end > available) {
                                        return@parse null
                                    }
                                    val buffer = ByteBuffer.wrap(bytes, offset, byteCount)
                                    // wrap sets the position to offset, so the float view starts
                                    // at this tensor's bytes; asFloatBuffer reads them
                                    // little-endian, like the header length.
                                    buffer.order(ByteOrder.LITTLE_ENDIAN)
                                    val tensor = FloatTensor(shape)
                                    buffer.asFloatBuffer().get(tensor.data, 0, count)
                                    result.put(key, tensor)
                                    // Tensors are packed back to back: the next one starts where
                                    // this one ends, and any bytes after the last are ignored.
                                    offset = end
                                }
                                return@parse result
                            }
                        }
                    } catch (e: Exception) {
                    }
                } catch (e: Throwable) {
                    CrashTracker.recordCrash(ModelFileUtils::class.java, e)
                }
            }
            null
        }

        val renamedWeights: HashMap<String, FloatTensor>? = run rename@{
            if (weights != null) {
                val result = HashMap<String, FloatTensor>()
                // The mapping is read under the same kind of crash guard as parsing, keyed to
                // TensorModel.
                val keyMapping: Map<String, String>? = if (!CrashTracker.isCrashed(TensorModel::class.java)) {
                    try {
                        TensorModel.keyMapping
                    } catch (e: Throwable) {
                        CrashTracker.recordCrash(TensorModel::class.java, e)
                        null
                    }
                } else {
                    null
                }
                // keyMapping is null when TensorModel is marked as crashed, and the whole weight
                // set is then dropped.
                if (keyMapping == null) {
                    return@rename null
                }
                for (entry in weights.entries) {
                    var key = entry.key
                    // Keys found in the mapping are renamed, and others pass through unchanged. A
                    // key mapped to null drops the whole set. If two keys end up with the same
                    // name, the one iterated later wins.
                    if (keyMapping.containsKey(entry.key)) {
                        key = keyMapping[entry.key] ?: return@rename null
                    }
                    result.put(key, entry.value)
                }
                return@rename result
            }
            null
        }

        val model: TensorModel? = if (renamedWeights != null) {
            try {
                // If the constructor throws an Exception, model stays null and no rules are
                // processed.
                TensorModel(renamedWeights)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }

        if (model != null) {
            for (request in rules) {
                // For example, name x and version 2 give x_2_rule inside the model directory.
                val fileName = request.name + "_" + request.version + "_rule"
                val ruleUrl = request.ruleUrl
                val handler = RuleFileHandler(28, request, model)
                val ruleFile = File(ModelFileUtils.modelDirectory(), fileName)
                // A download starts only when a URL exists and the file is missing, and the
                // download task is given the handler. Otherwise the handler gets the file
                // directly.
                if (ruleUrl != null && !ruleFile.exists()) {
                    FileDownloadTask(ruleUrl, ruleFile, handler).execute()
                    continue
                }
                // Also reached when ruleUrl is null and the file does not exist, so
                // RuleFileHandler.loadRules can receive a missing file.
                handler.loadRules(ruleFile)
            }
        }
    }

    override fun <V> compose(before: Function<in V, out Any?>): IOFunction<V, Any?> {
        return g.f(this, before)
    }

    /**
     * Tab text comes from the fragment's pager adapter; while that is null, tabs get null text.
     * position must be within adapter.tabs.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val fragment = this.target as NavWatchlistFragment
        val adapter = fragment.pagerAdapter
        tab.setText(if (adapter != null) adapter.tabs[position].title else null)
    }

    override fun onCornerSizeChange(cornerSize: Float) {
        MaterialButton.b(this.target as MaterialButton, cornerSize)
    }

    /**
     * Forwards the menu item's id and always reports the click as handled.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        (this.target as ItemActionFunction).invoke(item.getItemId())
        return true
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        return NavigationUI.e(this.target as NavController, item)
    }

    override fun onRefresh() {
        (this.target as NewsFragment).viewModel.loadNews(true)
    }

    /**
     * Success results go unchanged to the SuccessResultHandler target.
     */
    override fun onSuccess(result: Any?) {
        (this.target as SuccessResultHandler).invoke(result)
    }

    /**
     * Id 5 casts target to MaskableFrameLayout; any other id treats it as a NavigationView.
     */
    override fun run(canvas: Canvas) {
        when (this.targetId) {
            5 -> MaskableFrameLayout.b(this.target as MaskableFrameLayout, canvas)
            else -> NavigationView.a(this.target as NavigationView, canvas)
        }
    }

    /**
     * Reuses NewsStateFunction as a predicate, so it must return a Boolean for this input or the
     * cast throws.
     */
    override fun test(input: Any?): Boolean {
        return (this.target as NewsStateFunction).invoke(input) as Boolean
    }

    override fun toPixels(dpValue: Float): Float {
        return MotionMeasurer.a(this.target as Density, dpValue)
    }

    override fun andThen(after: IOConsumer<in Any?>): IOConsumer<Any?> {
        return g.b(this, after)
    }

    override fun <V> compose(before: IOFunction<in V, out Any?>): IOFunction<V, Any?> {
        return g.g(this, before)
    }

    override fun <V> andThen(after: Function<in Any?, out V>): IOFunction<Any?, V> {
        return g.c(this, after)
    }

    override fun compose(before: Supplier<out Any?>): IOSupplier<Any?> {
        return g.h(this, before)
    }

    override fun <V> andThen(after: IOFunction<in Any?, out V>): IOFunction<Any?, V> {
        return g.d(this, after)
    }

    override fun compose(before: IOSupplier<out Any?>): IOSupplier<Any?> {
        return g.i(this, before)
    }
}
