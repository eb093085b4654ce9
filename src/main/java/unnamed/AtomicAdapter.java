/*
 * Gson adapter that stores an AtomicLong as a plain JSON number and an AtomicLongArray as a JSON
 * array of numbers, handing each number to the delegate adapter. kind 0 selects the single-value
 * form, and every other kind selects the array form, in both read and write.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicLongArray;

public final class AtomicAdapter extends TypeAdapter {

   public final int kind;
   public final TypeAdapter delegate;


   public AtomicAdapter(TypeAdapter delegate, int kind) {
      this.kind = kind;
      this.delegate = delegate;
   }

   @Override
   public final Object read(JsonReader reader) throws IOException {
      switch (this.kind) {
      case 0:
         Number number = (Number)this.delegate.read(reader);
         return new AtomicLong(number.longValue());
      default:
         // The element count is unknown until endArray, so values are buffered as Longs first and
         // then copied into an AtomicLongArray of the exact size; [3, 5] gives length 2 and []
         // gives length 0.
         ArrayList list = new ArrayList();
         reader.beginArray();

         while (reader.hasNext()) {
            TypeAdapter adapter = this.delegate;
            list.add(Long.valueOf(((Number)adapter.read(reader)).longValue()));
         }

         reader.endArray();
         int size = list.size();
         AtomicLongArray array = new AtomicLongArray(size);

         for(int i = 0; i < size; ++i) {
            array.set(i, (Long)list.get(i));
         }

         return array;
      }
   }

   @Override
   public final void write(JsonWriter writer, Object value) throws IOException {
      switch (this.kind) {
      case 0:
         Long number = ((AtomicLong)value).get();
         this.delegate.write(writer, number);
         return;
      default:
         AtomicLongArray array = (AtomicLongArray)value;
         writer.beginArray();
         int length = array.length();

         for(int i = 0; i < length; ++i) {
            Long element = array.get(i);
            this.delegate.write(writer, element);
         }

         writer.endArray();
         return;
      }
   }
}
