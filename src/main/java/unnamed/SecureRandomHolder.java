package unnamed;

import java.security.SecureRandom;

/**
 * Holds a shared SecureRandom instance.
 */
public abstract class SecureRandomHolder
{
	/**
	 * Created once at class initialization and shared by every caller.
	 */
	public static final SecureRandom secureRandom = new SecureRandom();
}
