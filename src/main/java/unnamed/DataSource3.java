/*
 * Enumerates five data source kinds: local, remote and three kinds of cache.
 */
package unnamed;

public enum DataSource3 {
  LOCAL,
  REMOTE,
  DATA_DISK_CACHE,
  RESOURCE_DISK_CACHE,
  MEMORY_CACHE,
}
