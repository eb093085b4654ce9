/*
 * Contract for turning a Bundle received with a Context into a NotificationProcessingState, which
 * may be null.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BundleProcessor {
    @Nullable
    NotificationProcessingState processBundleFromReceiver(
            @NotNull Context context,
            @NotNull Bundle bundle
    );
}
