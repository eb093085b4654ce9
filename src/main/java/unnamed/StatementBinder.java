/*
 * Binds boxed boolean, long and string values to statement parameters, identified by index.
 */
package unnamed;

public interface StatementBinder {

    void bindBoolean(int index, Boolean value);

    void bindLong(int index, Long value);

    void bindString(int index, String value);
}
