/*
 * Serves one shared converter instance, and deserialization resolves back to that same instance.
 */
package unnamed;

import com.google.common.annotations.GwtIncompatible;
import com.google.common.annotations.J2ktIncompatible;
import com.google.common.base.Converter;

import java.io.Serializable;

/**
 * A reversible converter between {@code String} and {@code Double} using
 * {@code Double.valueOf(String)} and {@code Double.toString()}.
 */
public final class DoubleStringConverter extends Converter<String, Double> implements Serializable {
    public static final DoubleStringConverter INSTANCE = new DoubleStringConverter();

    @Override
    public Double doForward(String a) {
        // Double.valueOf throws NumberFormatException for text that is not a valid number.
        return Double.valueOf(a);
    }

    @Override
    public String doBackward(Double b) {
        // Guava's Converter passes null through without calling doBackward, so b is non-null here.
        return b.toString();
    }

    @Override
    public String toString() {
        return "Doubles.stringConverter()";
    }

    /**
     * Returning INSTANCE collapses a deserialized copy into the shared singleton, so identity
     * comparisons keep working.
     */
    private Object readResolve() {
        return INSTANCE;
    }

    @GwtIncompatible
    @J2ktIncompatible
    private static final long serialVersionUID = 1;
}
