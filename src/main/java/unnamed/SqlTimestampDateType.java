/*
 * Gson date type whose deserialize turns each parsed Date into a java.sql.Timestamp holding the
 * same millisecond instant.
 */
package unnamed;

import com.google.gson.internal.bind.DefaultDateTypeAdapter;

import java.sql.Timestamp;
import java.util.Date;

public final class SqlTimestampDateType extends DefaultDateTypeAdapter.DateType {
    public SqlTimestampDateType(Class dateClass) {
        super(dateClass);
    }

    @Override
    public final Date deserialize(Date value) {
        // Copies only getTime, so the Timestamp's nanosecond field holds just the millisecond
        // part.
        return new Timestamp(value.getTime());
    }
}
