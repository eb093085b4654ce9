/*
 * Database function bound to an SQLiteEventStore and a TransportContext. When applied to an
 * SQLiteDatabase, it passes all three to one of two static store methods, selected by kind.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;

public final class EventStoreMapper implements DbFunction {
    public final int kind;
    public final SQLiteEventStore eventStore;
    public final TransportContext transportContext;

    public EventStoreMapper(SQLiteEventStore eventStore, TransportContext transportContext, int kind) {
        this.kind = kind;
        this.eventStore = eventStore;
        this.transportContext = transportContext;
    }

    @Override
    public final Object apply(Object database) {
        // Kind 0 selects the first method, and every other kind, such as 1 or -1, selects the
        // second.
        switch(this.kind) {
            case 0:
                // The argument is cast without a check, so an input that is not an SQLiteDatabase
                // throws ClassCastException.
                return SQLiteEventStore.s(this.eventStore, this.transportContext, (SQLiteDatabase)database);
            default:
                return SQLiteEventStore.h(this.eventStore, this.transportContext, (SQLiteDatabase)database);
        }
    }
}
