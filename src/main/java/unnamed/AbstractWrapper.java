package unnamed;

/**
 * Abstract base that adds no members to MemoryCache.
 */
public abstract class AbstractWrapper implements MemoryCache {}
