/*
 * Callback contract that receives either a collected bid token or an error string.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface BidTokenListener {
    void onBidTokenCollected(@NotNull String bidToken);
    void onBidTokenError(@NotNull String error);
}
