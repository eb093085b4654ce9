/*
 * DbFunction bound to one SQLiteEventStore; apply forwards to a static method of that store, and
 * kind picks which one.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;

public final class EventStoreFunction implements DbFunction {
    public final int kind;
    public final SQLiteEventStore store;

    public EventStoreFunction(SQLiteEventStore store, int kind) {
        this.kind = kind;
        this.store = store;
    }

    @Override
    public final Object apply(Object obj) {
        // Kind 0 expects a SQLiteDatabase, while 1 and every other value expect a Cursor; an
        // argument of the wrong type throws ClassCastException.
        switch (this.kind) {
            case 0:
                return SQLiteEventStore.L(this.store, (SQLiteDatabase) obj);
            case 1:
                return SQLiteEventStore.q(this.store, (Cursor) obj);
            default:
                return SQLiteEventStore.o(this.store, (Cursor) obj);
        }
    }
}
