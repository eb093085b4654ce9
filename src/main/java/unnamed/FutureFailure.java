package unnamed;

import com.google.common.base.Preconditions;

/** Holds the throwable that a future failed with. */
public final class FutureFailure {
	/**
	 * Shared instance for failures without a more specific cause.
	 */
	public static final FutureFailure FAILURE = new FutureFailure(new FutureException("Failure occurred while trying to finish a future.", 0));
	
	public final Throwable cause;
	
	/**
	 * A null exception is rejected at construction with NullPointerException, so cause is never
	 * null.
	 */
	public FutureFailure(final Throwable exception) {
		cause = Preconditions.checkNotNull(exception);
	}
}
