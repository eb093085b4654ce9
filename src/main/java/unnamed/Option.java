/*
 * Named option that carries a value and a digest updater, with its identity taken from the key
 * alone.
 */
package unnamed;

import android.text.TextUtils;

public final class Option {
    public final String key;
    public final Object value;
    public final DigestUpdater updater;
    public volatile byte[] keyBytes;
    /**
     * Shared updater that of uses when no other updater is given.
     */
    public static final TypedDelegate DEFAULT_UPDATER = new TypedDelegate(21);

    public Option(String key, Object value, DigestUpdater updater) {
        // Null and empty keys are rejected, so equals, hashCode and toString can use the key
        // without a null check.
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("Must not be null or empty");
        } else {
            this.key = key;
            this.value = value;
            this.updater = updater;
        }
    }

    /**
     * The value comes before the key in this factory's parameters.
     */
    public static Option of(Object value, String key) {
        return new Option(key, value, DEFAULT_UPDATER);
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof Option) {
            Option other = (Option) o;
            // Options with the same key are equal even when their values or updaters differ.
            return this.key.equals(other.key);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }

    @Override
    public final String toString() {
        return TextJoiner.join(new StringBuilder("Option{key='"), this.key, "'}");
    }
}
