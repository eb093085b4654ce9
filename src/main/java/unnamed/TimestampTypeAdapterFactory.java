/*
 * Gson factory that serves java.sql.Timestamp by wrapping Gson's own Date adapter in a
 * DateTimestampAdapter.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.sql.Timestamp;
import java.util.Date;

public class TimestampTypeAdapterFactory implements TypeAdapterFactory {
    @Override
    public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        // Only the exact Timestamp class matches; returning null tells Gson to try its other
        // factories.
        if (typeToken.getRawType() != Timestamp.class) {
            return null;
        }
        TypeAdapter<Date> delegate = gson.getAdapter(Date.class);
        return (TypeAdapter<T>) new DateTimestampAdapter(delegate);
    }
}
