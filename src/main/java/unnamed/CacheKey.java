/*
 * Cache key contract: value equality and hashing, plus writing key bytes into a MessageDigest,
 * with UTF-8 as the shared charset.
 */
package unnamed;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface CacheKey {
    public static final Charset CHARSET = Charset.forName("UTF-8");

    @Override
    boolean equals(Object obj);

    @Override
    int hashCode();

    void updateDiskCacheKey(MessageDigest messageDigest);
}
