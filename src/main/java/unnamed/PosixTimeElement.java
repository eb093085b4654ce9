/*
 * Single enum constant for a Long-typed element read from a net.time4j.d value. getValue reads
 * field a of the reader. The bounds come from the static fields c and d, and printWith builds a
 * new value from seconds.
 */
package unnamed;

public enum PosixTimeElement implements ReadableKey, ValueRule {
    POSIX_TIME;

    @Override
    public final Object getMinimum() {
        // getMinimum(reader) reuses the same bound c, and getMaximum and appendTo both return d.
        return net.time4j.d.c;
    }

    @Override
    public final Object getMaximum() {
        return net.time4j.d.d;
    }

    @Override
    public final ReadableKey getNext(ValueReader valueReader) {
        // Both neighbours of this key are FractionKey.FRACTION.
        return FractionKey.FRACTION;
    }

    @Override
    public final ReadableKey getPrevious(ValueReader valueReader) {
        return FractionKey.FRACTION;
    }

    @Override
    public final char getSymbol() {
        // Character 0 means this element has no format symbol.
        return (char) 0;
    }

    @Override
    public final boolean isSortable() {
        return false;
    }

    @Override
    public final Object getValue(ValueReader valueReader) {
        return ((net.time4j.d) valueReader).a;
    }

    @Override
    public final boolean matches(ValueReader valueReader, Object obj) {
        Long l = (Long) obj;
        long seconds;
        // Accepts only a non-null value inside the inclusive range [c, d]. A value equal to c
        // matches, while c minus 1 and null both return false.
        if (l != null && (seconds = l.longValue()) >= net.time4j.d.c && seconds <= net.time4j.d.d) {
            return true;
        }
        return false;
    }

    @Override
    public final Object appendTo(ValueReader valueReader) {
        return net.time4j.d.d;
    }

    @Override
    public final Object getMinimum(ValueReader valueReader) {
        return net.time4j.d.c;
    }

    @Override
    public final Class getType() {
        return Long.class;
    }

    @Override
    public final boolean isNumeric() {
        return false;
    }

    @Override
    public final Object printWith(ValueReader valueReader, Object obj, boolean z) {
        Long l = (Long) obj;
        net.time4j.d time = (net.time4j.d) valueReader;
        if (l != null) {
            // Combines the seconds with the reader's d() result, tagged SourceItem.POSIX. A null
            // value is rejected with an exception.
            return net.time4j.d.Q(l, time.d(), SourceItem.POSIX);
        }
        throw new IllegalArgumentException("Missing elapsed seconds.");
    }

    @Override
    public final boolean isTextual() {
        return false;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // Orders two sources by this element's Long values. If a source returns null, the
        // compareTo call throws NullPointerException.
        Long l = (Long) ((ValueSource) obj).get(this);
        Long value = (Long) ((ValueSource) obj2).get(this);
        return l.compareTo(value);
    }
}
