/*
 * Coroutine body that turns each WSSConnectionState into a ConnectionEvent for the callback. The
 * client's c field, which this code fills with an AtomicBoolean, keeps the last connected status
 * it reported. invoke builds a fresh copy through create, stores the state in it and runs
 * invokeSuspend at once; invokeSuspend never returns the suspended marker. After the first state,
 * only changes are reported: connected to failed, connected to closed, or not connected to
 * Connected. A repeat of the same status is dropped.
 */
package unnamed;

import com.valtatix.android.relay.WSSConnectionState;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ConnectionStateCollector2 extends CoroutineLambda implements Function2 {
    /**
     * Holds the incoming state that create stores; invokeSuspend reads it once at the start.
     */
    public Object state;
    public final com.valtatix.sign.client.e signClient;
    public final Function1 callback;

    public ConnectionStateCollector2(com.valtatix.sign.client.e signClientLibrary, Function1 callback, ContinuationHandle continuationHandle) {
        super(2, continuationHandle);
        this.signClient = signClientLibrary;
        this.callback = callback;
    }

    @Override
    public final ContinuationHandle create(Object val, ContinuationHandle continuationHandle) {
        // Each call gets its own instance, so the state of one call does not overwrite the state
        // of another.
        ConnectionStateCollector2 connectionStateCollector2 = new ConnectionStateCollector2(this.signClient, this.callback, continuationHandle);
        connectionStateCollector2.state = val;
        return connectionStateCollector2;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((ConnectionStateCollector2) this.create(((WSSConnectionState) value), ((ContinuationHandle) continuation))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        WSSConnectionState state = (WSSConnectionState)this.state;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the resumed result carries a failure, before any state is handled.
        ResultUtils.throwOnFailure($result);
        com.valtatix.sign.client.e signClient = this.signClient;
        // The first state ever seen is always reported. The new flag starts true only when that
        // state is Connected, and false otherwise.
        if(signClient.c == null) {
            signClient.c = new AtomicBoolean(state instanceof WSSConnectionState.Connected);
            if(state instanceof WSSConnectionState.Disconnected.ConnectionFailed) {
                this.callback.invoke(new ConnectionEvent(false, new ConnectionFailed(((WSSConnectionState.Disconnected.ConnectionFailed)state).getThrowable())));
            }
            else if(state instanceof WSSConnectionState.Disconnected.ConnectionClosed) {
                Function1 callback = this.callback;
                String message = ((WSSConnectionState.Disconnected.ConnectionClosed)state).getMessage();
                // A closed state that carries no message falls back to a fixed text.
                if(message == null) {
                    message = "Connection closed";
                }
                callback.invoke(new ConnectionEvent(false, new ClosedReason(message)));
            }
            else {
                // Any first state other than failed or closed, Connected included, gets the
                // default event.
                this.callback.invoke(new ConnectionEvent());
            }
        }
        else if(signClient.c.get() && (state instanceof WSSConnectionState.Disconnected.ConnectionFailed)) {
            AtomicBoolean isConnected = signClient.c;
            if(isConnected != null) {
                isConnected.set(false);
            }
            this.callback.invoke(new ConnectionEvent(false, new ConnectionFailed(((WSSConnectionState.Disconnected.ConnectionFailed)state).getThrowable())));
        }
        else {
            AtomicBoolean isConnected2 = signClient.c;
            if(isConnected2 != null && isConnected2.get() && (state instanceof WSSConnectionState.Disconnected.ConnectionClosed)) {
                AtomicBoolean isConnected3 = signClient.c;
                if(isConnected3 != null) {
                    isConnected3.set(false);
                }
                Function1 callback2 = this.callback;
                String message2 = ((WSSConnectionState.Disconnected.ConnectionClosed)state).getMessage();
                if(message2 == null) {
                    message2 = "Connection closed";
                }
                callback2.invoke(new ConnectionEvent(false, new ClosedReason(message2)));
            }
            else {
                AtomicBoolean isConnected4 = signClient.c;
                // Reconnection: a Connected state after a reported drop sets the flag back to true
                // and sends the default event. A Connected state while already connected matches
                // no branch and sends nothing.
                if(isConnected4 != null && !isConnected4.get() && (state instanceof WSSConnectionState.Connected)) {
                    AtomicBoolean isConnected5 = signClient.c;
                    if(isConnected5 != null) {
                        isConnected5.set(true);
                    }
                    this.callback.invoke(new ConnectionEvent());
                }
            }
        }
        return Unit.INSTANCE;
    }
}
