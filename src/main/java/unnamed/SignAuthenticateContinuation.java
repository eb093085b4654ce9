/*
 * Holds the suspended state of an authenticate call on Repository2, with fields for the values
 * needed after resuming. invokeSuspend stores the value it resumed with, sets the sign bit of
 * label while keeping its lower bits, and calls authenticate again with every argument null and
 * this object as the continuation. The resumed call therefore has to take its data from these
 * fields rather than from its arguments.
 */
package unnamed;

import com.valtatix.android.internal.common.model.Expiry;
import com.valtatix.sign.common.model.vo.clientsync.session.SignRpc$SessionAuthenticate;

import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function1;

public final class SignAuthenticateContinuation extends InterceptingContinuation {
    public final Repository2 authenticator;
    public Expiry expiry;
    public int label;
    public LinkedHashMap namespaces;
    public Function1 onError;
    public Function1 onSuccess;
    public String pairingTopic;
    public Object result;
    public SignRpc$SessionAuthenticate request;
    public Topic callback;
    public String sessionTopic;

    public SignAuthenticateContinuation(Repository2 repository,
                                    ContinuationHandle continuation) {
        super(continuation);
        this.authenticator = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        Repository2 repository = this.authenticator;
        return repository.authenticate(null, null, null,
                null, null, null,
                null, this);
    }
}
