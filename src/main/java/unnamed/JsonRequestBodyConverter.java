/*
 * Turns an object into an OkHttp request body. A Moshi adapter writes the object as JSON into an
 * in-memory buffer, and the buffered bytes are wrapped with a fixed JSON UTF-8 media type. Any
 * failure, checked or not, is rethrown as it is, without wrapping.
 */
package unnamed;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonWriter;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.ByteString;

public final class JsonRequestBodyConverter implements Converter2 {
    public static final MediaType mediaType;
    public final JsonAdapter adapter;

    static {
        MediaType.e.getClass();
        // Parsed once, when the class loads, and shared by every body this converter creates.
        mediaType = MediaType.Companion.a("application/json; charset=UTF-8");
    }

    public JsonRequestBodyConverter(JsonAdapter jsonAdapter) {
        this.adapter = jsonAdapter;
    }

    @Override
    public final Object convert(Object obj) {
        try {
            ByteBuffer2 buffer2 = new ByteBuffer2();
            JsonWriter jsonWriter = JsonWriter.of(buffer2);
            // The adapter decides how the object is written, so a null object or one the adapter
            // rejects fails here and goes to the catch below.
            this.adapter.toJson(jsonWriter, obj);
            // Reads the buffer's full size, so the body holds the whole JSON text.
            ByteString readByteString = buffer2.readByteString(buffer2.size);
            return RequestBody.create(mediaType, readByteString);
        } catch (Throwable th) {
            // sneakyThrow never returns; the throw keyword only tells Java that the method ends
            // here.
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
