/*
 * Maps AdSession.PlaybackState ordinals to case numbers 1 to 7, from NEW through ERROR, so code
 * can switch on the enum as an int. The assignments are unguarded, so a constant missing at
 * runtime makes class initialization fail. Any state not listed stays 0.
 */
package unnamed;

public abstract class PlaybackStateSwitchMap {

	public static final int[] SWITCH_MAP_0 = new int[AdSession.PlaybackState.values().length];

	static {
		SWITCH_MAP_0[AdSession.PlaybackState.NEW.ordinal()] = 1;
		SWITCH_MAP_0[AdSession.PlaybackState.LOADING.ordinal()] = 2;
		SWITCH_MAP_0[AdSession.PlaybackState.READY.ordinal()] = 3;
		SWITCH_MAP_0[AdSession.PlaybackState.PLAYING.ordinal()] = 4;
		SWITCH_MAP_0[AdSession.PlaybackState.IMPRESSION_LOGGED.ordinal()] = 5;
		SWITCH_MAP_0[AdSession.PlaybackState.FINISHED.ordinal()] = 6;
		SWITCH_MAP_0[AdSession.PlaybackState.ERROR.ordinal()] = 7;
	}
}
