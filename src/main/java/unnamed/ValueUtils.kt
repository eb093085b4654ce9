package unnamed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter

/**
 * Helpers of the generated Moshi adapters; RxUtil.writeIntJson is the same helper under another name.
 */
object ValueUtils {
    /**
     * The value is written before the name, so the name goes to whatever the writer emits next.
     */
    fun writeIntJson(value: Int, adapter: JsonAdapter<Int?>, writer: JsonWriter, name: String) {
        adapter.toJson(writer, value)
        writer.name(name)
    }
}
