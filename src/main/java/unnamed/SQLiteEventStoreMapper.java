/*
 * Binds a timestamp to one of two static SQLiteEventStore functions so that it can be passed on as
 * a DbFunction. Kind 0 applies the function to an SQLiteDatabase, and any other kind applies it to
 * a Cursor.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;

public final class SQLiteEventStoreMapper implements DbFunction {

    public final int kind;
    public final long timestamp;

    public SQLiteEventStoreMapper(long timestamp, int transformed) {
        this.kind = transformed;
        this.timestamp = timestamp;
    }

    @Override
    public final Object apply(Object object) {
        switch (kind) {
            case 0:
                return SQLiteEventStore.O(timestamp, (SQLiteDatabase) object);
            default:
                return SQLiteEventStore.d(timestamp, (Cursor) object);
        }
    }
}
