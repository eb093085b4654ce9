/*
 * Gson adapter that reads and writes java.sql.Date values as strings in the pattern "MMM d, yyyy",
 * using the default locale and time zone. FACTORY offers it only for that exact raw type. Each
 * adapter shares one SimpleDateFormat, so every use of it is synchronized on the adapter.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public final class SqlDateAdapter extends TypeAdapter {
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override // com.google.gson.TypeAdapterFactory
        public final TypeAdapter create(Gson gson, TypeToken typeToken) {
            // Exact class match, so subclasses are not served; returning null lets Gson try other
            // factories.
            if (typeToken.getRawType() == Date.class) {
                return new SqlDateAdapter(0);
            }
            return null;
        }
    };
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM d, yyyy");

    private SqlDateAdapter() {
    }

    public SqlDateAdapter(int i) {
        this();
    }

    @Override // com.google.gson.TypeAdapter
    public final Object read(JsonReader jsonReader) throws IOException {
        // A JSON null is consumed and read as a null Date.
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            return null;
        }
        String nextString = jsonReader.nextString();
        synchronized (this) {
            TimeZone timeZone = this.dateFormat.getTimeZone();
            try {
                try {
                    // Only the parsed instant's milliseconds are kept; a parse failure becomes a
                    // JsonSyntaxException carrying the text and the JSON path.
                    return new Date(this.dateFormat.parse(nextString).getTime());
                } catch (ParseException e) {
                    throw new JsonSyntaxException("Failed parsing '" + nextString + "' as SQL Date; at path " + jsonReader.getPreviousPath(), e);
                }
            } finally {
                // parse can change the formatter's time zone, so the saved zone is put back even
                // when parsing fails.
                this.dateFormat.setTimeZone(timeZone);
            }
        }
    }

    @Override // com.google.gson.TypeAdapter
    public final void write(JsonWriter jsonWriter, Object value) throws IOException {
        Date date = (Date) value;
        if (date == null) {
            jsonWriter.nullValue();
            return;
        }
        String format;
        synchronized (this) {
            format = this.dateFormat.format(date);
        }
        jsonWriter.value(format);
    }
}
