/*
 * Callable over a FirebaseRemoteConfig: mode 0 returns the result of FirebaseRemoteConfig.j on it.
 * Any other mode returns its getInfo result.
 */
package unnamed;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.concurrent.Callable;

public final class RemoteConfigCallable implements Callable {

	public final int mode;
	public final FirebaseRemoteConfig config;

	public RemoteConfigCallable(FirebaseRemoteConfig firebaseRemoteConfig, int i) {
		this.mode = i;
		this.config = firebaseRemoteConfig;
	}

	@Override
	public final Object call() {
		switch (mode) {
			case 0:
				return FirebaseRemoteConfig.j(config);
			default:
				return config.getInfo();
		}
	}
}
