/*
 * Empty abstract base for Glide MemoryCache implementations; it adds no members.
 */
package unnamed;

import com.bumptech.glide.load.engine.cache.MemoryCache;

public abstract class AbstractWrapper implements MemoryCache {}
