package unnamed;

public interface StatementBinder {

    /**
     * Boxed types let a caller pass null.
     */
    void bindBoolean(int index, Boolean b);

    void bindLong(int index, Long l);

    void bindString(int index, String str);
}
