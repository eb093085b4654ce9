/*
 * Static helpers that forward to a RewardedVideoAdApi to get its load and show configuration
 * builders.
 */
package unnamed;

import com.facebook.ads.Ad;
import com.facebook.ads.FullScreenAd;
import com.facebook.ads.internal.api.RewardedVideoAdApi;

public abstract class RewardedVideoAdConfigs {
    public static Ad.LoadConfigBuilder loadAdConfig(RewardedVideoAdApi api) {
        return api.buildLoadAdConfig();
    }

    public static FullScreenAd.ShowConfigBuilder showAdConfig(RewardedVideoAdApi api) {
        return api.buildShowAdConfig();
    }
}
