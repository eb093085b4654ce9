/*
 * Gson TypeAdapter with two behaviours chosen by kind at construction. Kind 0 reads a JSON array
 * into a collection built by an ObjectConstructor and writes a collection back as an array,
 * handling each element through target. Kind 1 passes reads and writes to a held adapter and
 * checks every non-null read value against a class.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;

public final class CollectionTypeAdapter extends TypeAdapter {
    /**
     * Kind 0: the ObjectConstructor; kind 1: the TypeAdapterHolder whose typeAdapter does the
     * work.
     */
    public final Object delegate;
    /**
     * Kind 0: the object whose e reads elements and whose write writes them; kind 1: the Class
     * that read values must match.
     */
    public final Object target;
    // 0: collection adapter, 1: type-checked delegating adapter
    public final int kind;

    public CollectionTypeAdapter(com.google.gson.internal.bind.f fVar, ObjectConstructor objectConstructor) {
        super();
        this.kind = 0;
        this.target = fVar;
        this.delegate = objectConstructor;
    }

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        switch (this.kind) {
            case 0:
                // JSON null maps to a null collection, while an empty array [] gives an empty one;
                // the null token must be consumed so the reader moves past it.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    return null;
                }
                Collection collection = (Collection) ((ObjectConstructor) this.delegate).construct();
                jsonReader.beginArray();
                while (jsonReader.hasNext()) {
                    collection.add(((com.google.gson.internal.bind.f) this.target).e.read(jsonReader));
                }
                jsonReader.endArray();
                return collection;
            default:
                Class cls = (Class) this.target;
                Object read = ((TypeAdapterHolder) this.delegate).typeAdapter.read(jsonReader);
                // Null passes unchecked; any other value that is not an instance of cls, such as
                // an Integer when cls is String, raises JsonSyntaxException naming both classes
                // and the reader's previous path.
                if (read == null || cls.isInstance(read)) {
                    return read;
                }
                throw new JsonSyntaxException("Expected a " + cls.getName() + " but was " + read.getClass().getName() + "; at path " + jsonReader.getPreviousPath());
        }
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
        switch (this.kind) {
            case 0:
                Collection collection = (Collection) obj;
                if (collection == null) {
                    jsonWriter.nullValue();
                    return;
                }
                jsonWriter.beginArray();
                Iterator it = collection.iterator();
                while (it.hasNext()) {
                    ((com.google.gson.internal.bind.f) this.target).write(jsonWriter, it.next());
                }
                jsonWriter.endArray();
                return;
            default:
                ((TypeAdapterHolder) this.delegate).typeAdapter.write(jsonWriter, obj);
                return;
        }
    }

    public CollectionTypeAdapter(TypeAdapterHolder typeAdapterHolder, Class cls) {
        super();
        this.kind = 1;
        this.delegate = typeAdapterHolder;
        this.target = cls;
    }
}
