/*
 * Handles values of three kinds for an ErrorHandlerHolder, with one class serving all three
 * through the kind field. Each invoke call builds a fresh instance through create, which keeps the
 * client and kind and stores the incoming value in payload, then runs invokeSuspend on that copy
 * with Unit. Kind 0 turns socket events into the client's connection state. Kinds 1 and 2 only log
 * the received value, and only when the client has logging enabled.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ConnectionStateCollector extends CoroutineLambda implements Function2 {
    public final int kind;
    public final ErrorHandlerHolder client;
    /**
     * Assigned on the new copy in create, and invokeSuspend casts it to the input type for its
     * kind.
     */
    public Object payload;

    public ConnectionStateCollector(ErrorHandlerHolder errorHandlerHolder, ContinuationHandle continuationHandle, int kind) {
        super(2, continuationHandle);
        this.kind = kind;
        this.client = errorHandlerHolder;
    }

    @Override
    public final ContinuationHandle create(Object object, ContinuationHandle continuationhandle) {
        // Any kind other than 0 or 1 is copied as kind 2, so an unexpected kind value is not kept
        // in the copy.
        switch (kind) {
            case 0: {
                ConnectionStateCollector errorHandlerHolder = new ConnectionStateCollector(client, (ContinuationHandle) continuationhandle, 0);
                errorHandlerHolder.payload = object;
                return errorHandlerHolder;
            }
            case 1: {
                ConnectionStateCollector errorHandlerHolder = new ConnectionStateCollector(client, (ContinuationHandle) continuationhandle, 1);
                errorHandlerHolder.payload = object;
                return errorHandlerHolder;
            }
            default: {
                ConnectionStateCollector errorHandlerHolder = new ConnectionStateCollector(client, (ContinuationHandle) continuationhandle, 2);
                errorHandlerHolder.payload = object;
                return errorHandlerHolder;
            }
        }
    }

    @Override
    public final Object invoke(Object socketEvent, Object continuationhandle) {
        // The branches differ only in the cast of the first argument, which happens before create,
        // so a value of the wrong type throws ClassCastException.
        switch (kind) {
            case 0:
                return ((ConnectionStateCollector) this.create((SocketEvent) socketEvent, (ContinuationHandle) continuationhandle)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((ConnectionStateCollector) this.create((SubscribeResult) socketEvent, (ContinuationHandle) continuationhandle)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((ConnectionStateCollector) this.create((ResultKindD) socketEvent, (ContinuationHandle) continuationhandle)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object object) {
        switch (kind) {
            case 0: {
                SocketEvent socketEvent = (SocketEvent) payload;
                j32 coroutineSingleton = j32.COROUTINE_SUSPENDED;
                rz4.T(object);
                // An open event sets NotLoading, and a closed or failed connection publishes a
                // LoadStateError built from the event. Any other event leaves the state as it was.
                if (socketEvent instanceof SocketOpenEvent) {
                    client.getConnectionState$foundation().setValue(LoadStateNotLoading.a);
                } else if (socketEvent instanceof ConnectionClosedEvent || socketEvent instanceof OnConnectionFailed) {
                    // Runs before the error state is set, so the acked set is already empty when
                    // that state is published.
                    client.getAckedTopics$foundation().clear();
                    client.getConnectionState$foundation().setValue(new LoadStateError(ErrorHandlerHolder._access$getError(client, socketEvent)));
                }
                return Unit.INSTANCE;
            }
            case 1: {
                SubscribeResult subscribeResult = (SubscribeResult) payload;
                j32 coroutineSingleton = j32.COROUTINE_SUSPENDED;
                rz4.T(object);
                // The log text is built only when logging is on.
                if (client.isLoggingEnabled()) {
                    client.getLogger().log("SubscribeResult 1: " + subscribeResult);
                }
                return Unit.INSTANCE;
            }
            default: {
                ResultKindD subscribeResult = (ResultKindD) payload;
                j32 coroutineSingleton = j32.COROUTINE_SUSPENDED;
                rz4.T(object);
                if (client.isLoggingEnabled()) {
                    client.getLogger().log("SubscribeResult 2: " + subscribeResult);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
