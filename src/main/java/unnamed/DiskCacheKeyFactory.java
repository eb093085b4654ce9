/*
 * Maps a CacheKey to the hex string of a message digest fed by that key, and remembers results in
 * an LruCache2 built with 1000. computeKey borrows a DigestHasher from a pool of 10 and returns it
 * in finally, even when hashing throws. getKey reads the cache under its lock, computes outside
 * the lock and then stores the result.
 */
package unnamed;

public final class DiskCacheKeyFactory {
    public final LruCache2 cache = new LruCache2(1000L);
    public final HostContext digestPool = Pools2.createPool(10, new AppEventsHelper((byte) 0, 24));

    public final String computeKey(CacheKey diskCacheKey) {
        DigestHasher digestHasher = (DigestHasher) digestPool.acquire();
        String key;
        try {
            diskCacheKey.updateDiskCacheKey(digestHasher.digest);
            byte[] digest = digestHasher.digest.digest();
            char[] chars = ObjectsUtils.hexBuffer;
            synchronized (chars) {
                // Hex-encode the digest into the shared buffer
                for (int i = 0; i < digest.length; ++i) {
                    // Masking brings the byte into 0..255: byte -1 gives 255, whose nibbles 15 and
                    // 15 both select the last HEX_CHARS entry.
                    int value = digest[i] & 255;
                    int offset = i * 2;
                    char[] hexChars = ObjectsUtils.HEX_CHARS;
                    chars[offset] = hexChars[value >>> 4];
                    chars[offset + 1] = hexChars[value & 15];
                }

                // new String copies the whole shared buffer, so it is built inside the lock before
                // another thread can overwrite the chars.
                key = new String(chars);
            }
        } finally {
            digestPool.release(digestHasher);
        }

        return key;
    }

    public final String getKey(CacheKey cacheKey) {
        String key;
        String str;
        synchronized (cache) {
            str = (String) cache.get(cacheKey);
        }

        key = str;
        if (str == null) {
            // Because the computation runs outside the lock, two threads missing on the same key
            // may both compute it and both store the result.
            key = computeKey(cacheKey);
        }

        synchronized (cache) {
            cache.put(cacheKey, key);

            return key;
        }
    }
}
