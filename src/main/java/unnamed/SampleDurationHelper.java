package unnamed;

import com.google.android.gms.internal.ads.zzmt;

/**
 * Default implementations of {@link zzmt} callbacks.
 */
public abstract class SampleDurationHelper {
	/**
	 * Returns 1,000,000 when {@code zze()} is 1 and {@code zzaa()} or {@code zzab()} holds,
	 * otherwise 10,000.
	 */
	public static long getSampleDurationUs(final zzmt interceptor, final long selects,
	                                       final long durationUs) {
		// Neither selects nor durationUs affects the result.
		final int lastState = interceptor.zze();
		boolean isLastStateSkippable = lastState == 1;

		if (isLastStateSkippable) {
			isLastStateSkippable = interceptor.zzaa() || interceptor.zzab();
		}

		return isLastStateSkippable ? 1000000L : 10000L;
	}

	/**
	 * Always returns {@code false}.
	 */
	public static boolean isSkippable(final zzmt cirrus, final long positionUs) {
		// Ignores positionUs.
		return false;
	}

	/**
	 * Ignores the speed and pitch; overriding is the only way to react.
	 */
	public static void setPlaybackParams(final zzmt player, float speed, float pitch) {
	}

	public static void onPlaybackStarted(final zzmt cirrus) {
	}

	public static void onPlaybackStopped(final zzmt cirrus) {
	}
}
