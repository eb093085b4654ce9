/*
 * A fixed failure result for ad SDK initialisation: isSuccess always returns false, and getMessage
 * builds its text from the stored cause through DynamicLoaderFactory on each call.
 */
package unnamed;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory;

public final class InitFailureResult implements AudienceNetworkAds.InitResult {
    public final Throwable cause;

    public InitFailureResult(Throwable cause) {
        this.cause = cause;
    }

    @Override // com.facebook.ads.AudienceNetworkAds.InitResult
    public final boolean isSuccess() {
        return false;
    }

    @Override // com.facebook.ads.AudienceNetworkAds.InitResult
    public final String getMessage() {
        return DynamicLoaderFactory.createErrorMessage(this.cause);
    }
}
