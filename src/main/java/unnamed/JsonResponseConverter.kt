/*
 * Decodes an HTTP response body into the type described by kType, using one shared, lenient JSON
 * configuration.
 */
package unnamed

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import okhttp3.ResponseBody
import kotlin.reflect.KType

class JsonResponseConverter<T>(private val kType: KType) : ResponseConverter<T> {

    @OptIn(ExperimentalSerializationApi::class)
    override fun convert(body: ResponseBody?): T? {
        // A null body yields null; use closes the body after its text is read, even if decoding
        // throws.
        return body?.use {
            json.decodeFromString(
                deserializer = Json.serializersModule.serializer(kType),
                string = body.string(),
            )
        } as T
    }

    companion object {

        @OptIn(ExperimentalSerializationApi::class)
        private val json = Json {
            ignoreUnknownKeys = true
            isLenient = true
            encodeDefaults = false
            // Null or unknown enum input for non-null properties falls back to the default value
            // instead of failing.
            coerceInputValues = true
        }
    }
}
