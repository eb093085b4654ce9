/*
 * A Guava Ticker that reads zero on every call, so elapsed time measured with it stays zero.
 */
package unnamed;

import com.google.common.base.Ticker;

public final class ZeroTicker extends Ticker {
    @Override // com.google.common.base.Ticker
    public final long read() {
        return 0L;
    }
}
