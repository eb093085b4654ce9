/*
 * Adapts a Throwable callback into a Function1. invoke hands the error, the stored onError
 * function and the interactor to one of two static RelayJsonRpcInteractor methods, chosen by
 * classId.
 */
package unnamed;

import com.valtatix.android.internal.common.json_rpc.domain.relay.RelayJsonRpcInteractor;

import kotlin.jvm.functions.Function1;

public final class RelayErrorHandler implements Function1 {
    public final int classId;
    public final Function1 onError;
    public final RelayJsonRpcInteractor interactor;

    public RelayErrorHandler(Function1 function1, RelayJsonRpcInteractor relayJsonRpcInteractor, int i) {
        this.classId = i;
        this.onError = function1;
        this.interactor = relayJsonRpcInteractor;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                return RelayJsonRpcInteractor.h(this.onError, this.interactor, (Throwable) obj);
            default:
                // Any classId other than 0 lands here; a non-Throwable argument fails the cast.
                return RelayJsonRpcInteractor.f(this.onError, this.interactor, (Throwable) obj);
        }
    }
}
