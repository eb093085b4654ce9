/*
 * Holds the suspension state for RespondSessionRequestUseCase.deleteRequestAndEmit. On resume it
 * stores the result and calls that method again, passing itself.
 */
package unnamed;

public final class ContinuationImpl extends InterceptingContinuation {

	public final RespondSessionRequestUseCase owner;
	public Object result;
	public int label;
	public long longResult;

	public ContinuationImpl(RespondSessionRequestUseCase instance, InterceptingContinuation interceptingContinuation) {
		super(interceptingContinuation);
		this.owner = instance;
	}

	@Override
	public Object invokeSuspend(Object obj) {

		this.result = obj;
		// Setting the sign bit marks the label so the re-entered method sees a resume rather than
		// a fresh call.
		this.label |= Integer.MIN_VALUE;
		return RespondSessionRequestUseCase.deleteRequestAndEmit(owner, 0L, this);
	}
}
