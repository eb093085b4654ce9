/*
 * Contract for a player that loads a nullable source and reports, possibly null, whether an ad can
 * play.
 */
package unnamed;

import org.jetbrains.annotations.Nullable;

public interface AdPlayer {
    @Nullable
    Boolean canPlayAd();

    void load(@Nullable String source);
}
