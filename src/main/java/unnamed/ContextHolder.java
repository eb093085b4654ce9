/*
 * Serializable mutable holder for one int, 0 unless another value is given; toString prints that
 * number in decimal.
 */
package unnamed;

import java.io.Serializable;

public final class ContextHolder implements Serializable
{
    public int value;     // default value: 0
    public ContextHolder() { value = 0; }
    public ContextHolder(int v) { value = v; }

    @Override
    public final String toString() {
        return String.valueOf(value);
    }
}
