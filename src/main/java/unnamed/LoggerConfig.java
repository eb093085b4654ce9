/*
 * Stateless value type whose instances are all equal, share one hash and print as enabled=true;
 * INSTANCE is the shared one.
 */
package unnamed;

public final class LoggerConfig {

	public static final LoggerConfig INSTANCE = new LoggerConfig();

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof LoggerConfig)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {

		int h$ = 1;
		h$ *= 1000003;
		// 1231 is Boolean.hashCode(true), matching the fixed enabled flag shown in toString.
		h$ ^= 1231;
		return h$;
	}

	@Override
	public String toString() {
		return "LoggerConfig{enabled=" + true + '}';
	}
}
