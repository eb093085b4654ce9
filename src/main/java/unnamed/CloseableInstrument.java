package unnamed;

/**
 * An instrument that can be closed.
 */
public interface CloseableInstrument extends AutoCloseable {}
