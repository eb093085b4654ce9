/*
 * Coroutine lambda that forwards events to an AppKit modal delegate in one of two modes, chosen by
 * kind. Kind 0 takes a connection state event and reports it through onConnectionStateChange. Any
 * other kind takes a session-related entry and dispatches it by runtime type to the matching
 * delegate callback. invoke builds a fresh instance through create, with the argument as payload,
 * and runs that instance's body at once.
 */
package unnamed;

import com.valtatix.appkit.client.AppKit$ModalDelegate;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModalDelegateDispatcher extends CoroutineLambda implements Function2 {
    public final AppKit$ModalDelegate delegate;
    /**
     * Set by create before the body runs, then cast in invokeSuspend according to kind.
     */
    public Object payload;
    public final int kind;

    public ModalDelegateDispatcher(AppKit$ModalDelegate delegate, ContinuationHandle continuationHandle, int kind) {
        super(2, continuationHandle);
        this.kind = kind;
        this.delegate = delegate;
    }

    public final ContinuationHandle create(Object obj, ContinuationHandle continuationHandle) {
        // Any non-zero kind is copied as 1, so kinds 1 and 2 behave the same.
        if (this.kind != 0) {
            ModalDelegateDispatcher dispatcher = new ModalDelegateDispatcher(
                    this.delegate, continuationHandle, 1
            );

            dispatcher.payload = obj;
            return dispatcher;
        }

        ModalDelegateDispatcher dispatcher = new ModalDelegateDispatcher(
                this.delegate, continuationHandle, 0
        );

        dispatcher.payload = obj;
        return dispatcher;
    }

    public final Object invoke(Object obj, Object obj2) {
        if (this.kind != 0) {
            // The casts require a BaseEntry in the non-zero mode and a ConnectionStateEvent in
            // mode 0; any other type throws ClassCastException.
            ModalDelegateDispatcher dispatcher = (
                    ModalDelegateDispatcher
            ) create((BaseEntry) obj, (ContinuationHandle) obj2);

            return dispatcher.invokeSuspend(Unit.INSTANCE);
        }

        ModalDelegateDispatcher dispatcher = (
                ModalDelegateDispatcher
        ) create((ConnectionStateEvent) obj, (ContinuationHandle) obj2);

        return dispatcher.invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        if (this.kind != 0) {
            BaseEntry event = (BaseEntry) this.payload;
            CoroutineSingletons singletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            rz4.T(obj);

            // The first matching test wins, so an event that is an instance of several listed
            // types goes to the earliest branch. An event that matches none reaches no callback
            // and still returns Unit.
            if (event instanceof WalletSession) {
                this.delegate.onSessionApproved((WalletSession) event);
            } else if (event instanceof Success3) {
                this.delegate.onSessionDelete((BaseWrapper) event);
            } else if (event instanceof WrappedThrowable) {
                this.delegate.onError((WrappedThrowable) event);
            } else if (event instanceof ItemEvent) {
                this.delegate.onSessionRejected((ItemEvent) event);
            } else if (event instanceof SessionExtendEvent) {
                this.delegate.onSessionExtend((SessionExtendEvent) event);
            } else if (event instanceof SessionEvent) {
                this.delegate.onSessionEvent((SessionEvent) event);
            } else if (event instanceof Event2) {
                this.delegate.onSessionEvent((Event2) event);
            } else if (event instanceof SessionRequestResponse2) {
                this.delegate.onSessionRequestResponse((SessionRequestResponse2) event);
            } else if (event instanceof SessionUpdate) {
                this.delegate.onSessionUpdate((SessionUpdate) event);
            } else if (event instanceof ExpiredRequest) {
                this.delegate.onRequestExpired((ExpiredRequest) event);
            } else if (event instanceof ExpiredProposal2) {
                this.delegate.onProposalExpired((ExpiredProposal2) event);
            } else if (event instanceof AbstractBaseModel) {
                this.delegate.onSessionAuthenticateResponse((AbstractBaseModel) event);
            } else if (event instanceof SiweAuthenticationEvent) {
                this.delegate.onSIWEAuthenticationResponse((SiweAuthenticationEvent) event);
            }

            return Unit.INSTANCE;
        }

        ConnectionStateEvent event = (ConnectionStateEvent) this.payload;
        CoroutineSingletons singletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        rz4.T(obj);

        this.delegate.onConnectionStateChange(event);
        return Unit.INSTANCE;
    }
}
