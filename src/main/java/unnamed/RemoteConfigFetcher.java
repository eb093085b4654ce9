/*
 * Function1 that drives the Firebase Remote Config of a RemoteConfigSource in two steps. Variant 0
 * starts fetchAndActivate and registers a success listener. That listener wraps a new variant-1
 * instance for the same source, and variant 1 then pushes the source's minimum fetch interval into
 * the config settings.
 */
package unnamed;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RemoteConfigFetcher implements Function1 {
    // 0 fetches and activates the config, 1 applies the fetch interval after a successful fetch.
    public final int variant;
    public final RemoteConfigSource configSource;

    public RemoteConfigFetcher(RemoteConfigSource remoteConfigSource, int i) {
        this.variant = i;
        this.configSource = remoteConfigSource;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                RemoteConfigSource remoteConfigSource = this.configSource;
                // Only a success listener is attached, so a failed fetch never applies the
                // interval settings.
                remoteConfigSource.getRemoteConfig().fetchAndActivate().addOnSuccessListener(new SessionSingleMapper(new RemoteConfigFetcher(remoteConfigSource, 1), 10));
                return Unit.INSTANCE;
            default:
                RemoteConfigSource remoteConfigSource2 = this.configSource;
                // The interval is read from the source at call time, not when the listener was
                // created.
                remoteConfigSource2.getRemoteConfig().setConfigSettingsAsync(new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(remoteConfigSource2.getFetchIntervalSeconds()).build());
                // Both branches return Unit to satisfy the Function1 return type.
                return Unit.INSTANCE;
        }
    }
}
