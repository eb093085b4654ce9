/*
 * CloseableInstrument whose close does nothing, so it can be closed any number of times.
 */
package unnamed;

public final class NoOpCloseable implements CloseableInstrument {
    @Override
    public final void close() {
    }
}
