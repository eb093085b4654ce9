/*
 * Gson TypeAdapter that writes java.sql.Time as a 12-hour clock string and parses the same pattern
 * back. FACTORY hands out a new adapter only when Gson asks for exactly Time, and returns null
 * otherwise so Gson keeps searching. Both directions share one SimpleDateFormat per adapter, so
 * every format or parse runs while holding the adapter's own lock.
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
import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public final class SqlTimeAdapter extends TypeAdapter<Time> {
    public static final TypeAdapterFactory FACTORY;
    public final SimpleDateFormat timeFormat;

    static {
        FACTORY = new TypeAdapterFactory() {
            @Override
            @SuppressWarnings("unchecked")
            public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
                // The raw class must be Time itself, so subclasses of Time are not matched.
                if (typeToken.getRawType() == Time.class) {
                    return (TypeAdapter<T>) new SqlTimeAdapter(0);
                }
                return null;
            }
        };
    }

    private SqlTimeAdapter() {
        // Uses the default locale and time zone. The a field adds AM or PM, so 15:45:10 is written
        // as 03:45:10 PM.
        this.timeFormat = new SimpleDateFormat("hh:mm:ss a");
    }

    /**
     * The int argument is ignored, and the call just delegates to the private constructor.
     */
    public SqlTimeAdapter(int unused) {
        this();
    }

    @Override // com.google.gson.TypeAdapter
    public final void write(JsonWriter jsonWriter, Time time) throws IOException {
        // A null Time is written as JSON null rather than as a string.
        if (time == null) {
            jsonWriter.nullValue();
            return;
        }
        String formatted;
        // SimpleDateFormat is not thread-safe
        synchronized (this) {
            formatted = this.timeFormat.format(time);
        }
        jsonWriter.value(formatted);
    }

    @Override // com.google.gson.TypeAdapter
    public final Time read(JsonReader jsonReader) throws IOException {
        // A JSON null is consumed and returned as a null Time; any other token goes to nextString.
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            return null;
        }
        String text = jsonReader.nextString();
        Time time;
        // SimpleDateFormat is not thread-safe
        synchronized (this) {
            SimpleDateFormat simpleDateFormat = this.timeFormat;
            // The zone is saved here and restored in finally, so a parse that fails still leaves
            // the shared format with its original zone.
            TimeZone timeZone = simpleDateFormat.getTimeZone();
            try {
                Date date = simpleDateFormat.parse(text);
                // The pattern has no date fields, so only the time of day is meaningful and the
                // date falls on the epoch day.
                time = new Time(date.getTime());
            }
            catch (ParseException parseException) {
                // Parse failures become a JsonSyntaxException carrying the text and the JSON path,
                // with the ParseException as its cause.
                throw new JsonSyntaxException("Failed parsing '" + text + "' as SQL Time; at path " + jsonReader.getPreviousPath(), parseException);
            }
            finally {
                simpleDateFormat.setTimeZone(timeZone);
            }
        }
        return time;
    }
}
