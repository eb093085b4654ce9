/*
 * Callback contract for an ad's lifecycle, from loading through start, impression, clicks and
 * leaving the app to the end.
 */
package unnamed;

import com.vungle.ads.VungleError;

import org.jetbrains.annotations.NotNull;

public interface VungleAdEventListener {
    void onAdClicked(@NotNull com.vungle.ads.b ad);

    void onAdEnd(@NotNull com.vungle.ads.b ad);

    /**
     * Both failure callbacks also receive a VungleError alongside the ad.
     */
    void onAdFailedToLoad(@NotNull com.vungle.ads.b ad, @NotNull VungleError vungleError);

    void onAdFailedToPlay(@NotNull com.vungle.ads.b ad, @NotNull VungleError vungleError);

    void onAdImpression(@NotNull com.vungle.ads.b ad);

    void onAdLeftApplication(@NotNull com.vungle.ads.b ad);

    void onAdLoaded(@NotNull com.vungle.ads.b ad);

    void onAdStart(@NotNull com.vungle.ads.b ad);
}
