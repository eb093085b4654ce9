/*
 * Callback contract for applying one key/value string pair to a Guava CacheBuilderSpec.
 */
package unnamed;

import com.google.common.cache.CacheBuilderSpec;

@SuppressWarnings("ALL")
public interface CacheSpecSetter{void setSpecEntry(final CacheBuilderSpec spec,final String key,final String value);}
