/*
 * A Function1 that routes one asynchronous result to one of four static
 * ResolveAttestationIdUseCase handlers. The mode chosen at construction picks the handler, and the
 * stored resolver, request and callback are passed along with the argument.
 */
package unnamed;

import com.valtatix.android.internal.common.model.WCRequest;
import com.valtatix.android.verify.domain.ResolveAttestationIdUseCase;
import com.valtatix.android.verify.domain.VerifyResult;

import kotlin.jvm.functions.Function1;

public final class AttestationResolveFunction implements Function1 {

	/**
	 * Selects the handler. Modes 0 and 2 expect a VerifyResult, while mode 1 and every other value
	 * expect a Throwable.
	 */
	public final int mode;
	public final ResolveAttestationIdUseCase resolver;
	public final WCRequest request;
	public final Function1 callback;

	public AttestationResolveFunction(ResolveAttestationIdUseCase instance, WCRequest wCRequest, Function1 function1, int i) {
		this.mode = i;
		this.resolver = instance;
		this.request = wCRequest;
		this.callback = function1;
	}

	public final Object invoke(Object obj) {
		// The cast follows the mode, so passing an argument of the other type throws
		// ClassCastException.
		switch (mode) {
			case 0:
				return ResolveAttestationIdUseCase.j(resolver, request, callback, (VerifyResult) obj);
			case 1:
				return ResolveAttestationIdUseCase.i(resolver, request, callback, (Throwable) obj);
			case 2:
				return ResolveAttestationIdUseCase.e(resolver, request, callback, (VerifyResult) obj);
			default:
				return ResolveAttestationIdUseCase.c(resolver, request, callback, (Throwable) obj);
		}
	}
}
