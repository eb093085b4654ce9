/*
 * Wraps a Gson TypeAdapter so that JSON null maps to Java null in both directions without the
 * delegate ever seeing it.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class NullSafeTypeAdapter extends TypeAdapter {
   public final TypeAdapter delegate;

   public NullSafeTypeAdapter(TypeAdapter delegate) {
      super();
      this.delegate = delegate;
   }

   @Override
   public final Object read(JsonReader reader) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
         // The null token must be consumed here; otherwise the reader stays on it and the next
         // read sees it again.
         reader.nextNull();
         return null;
      } else {
         return this.delegate.read(reader);
      }
   }

   @Override
   public final void write(JsonWriter writer, Object object) throws IOException {
      if (object == null) {
         writer.nullValue();
      } else {
         this.delegate.write(writer, object);
      }
   }

   @Override
   public final String toString() {
      // The delegate's own toString is embedded, so nested wrappers show their whole chain.
      return "NullSafeTypeAdapter[" + this.delegate + "]";
   }
}
