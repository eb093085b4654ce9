/*
 * Stores a list in a string column as JSON through Moshi, decoding the elements as Any. The Moshi
 * instance, the List<Any> type and the adapter are lazy and chained, so nothing is built until the
 * first non-blank decode or any encode.
 */
package unnamed

import unnamed.ColumnAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type
import org.koin.core.scope.Scope

/**
 * Хранит список в колонке базы данных как JSON-строку. Пустое или
 * нечитаемое значение колонки превращается в пустой список.
 */
class JsonListConverter(
    scope: Scope
) : ColumnAdapter<List<Any?>, String> {

    private val moshiLazy: Lazy<Moshi> = lazy { scope.createAndroidMoshi() }

    private val listTypeLazy: Lazy<Type> = lazy {
        Types.newParameterizedType(List::class.java, Any::class.java)
    }

    private val listAdapter: Lazy<JsonAdapter<List<Any?>>> = lazy {
        moshiLazy.value.adapter<List<Any?>>(listTypeLazy.value)
    }

    override fun decode(databaseValue: String): List<Any?> {
        if (databaseValue.isBlank()) {
            return emptyList()
        } else {
            // A parse error and a null result from fromJson both yield an empty list.
            return runCatching { listAdapter.value.fromJson(databaseValue) ?: emptyList() }
                .getOrDefault(emptyList())
        }
    }

    override fun encode(value: List<Any?>): String =
        listAdapter.value.toJson(value)
}
