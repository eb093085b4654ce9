/*
 * Table-level database operations whose arguments follow the SQLite pattern: a table name, an
 * optional selection clause with bound arguments, and ContentValues rows.
 */
package unnamed;

import android.content.ContentValues;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ContentDatabase {
    /**
     * The result is not returned here; the cursor is handed to block instead.
     */
    void query(@NotNull String tableName, @Nullable String[] columns, @Nullable String whereClause, @Nullable String[] whereArgs, @Nullable String groupBy, @Nullable String having, @Nullable String orderBy, @Nullable String limit, @NotNull Function1<? super DbCursor, Unit> block);

    /**
     * Returns an int, unlike delete, which reports no result.
     */
    int update(@NotNull String tableName, @NotNull ContentValues values, @Nullable String whereClause, @Nullable String[] whereArgs);

    void delete(@NotNull String tableName, @Nullable String whereClause, @Nullable String[] whereArgs);

    void insert(@NotNull String tableName, @Nullable String nullColumnHack, @Nullable ContentValues values);

    void insertOrThrow(@NotNull String tableName, @Nullable String nullColumnHack, @Nullable ContentValues values);
}
