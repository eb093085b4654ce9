/*
 * Coroutine body that starts pairing on the given topic. invoke builds a fresh copy through create
 * and runs invokeSuspend at once. invokeSuspend calls the pairing interface once and returns
 * without suspending. Before the call, onSuccess is wrapped in a PairErrorHandler and onError in a
 * RoutingFunction.
 */
package unnamed;

import com.valtatix.android.Core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class PairingCoroutine extends CoroutineLambda implements Function2 {
  /**
   * Holds the PairingClient whose pairing interface is called.
   */
  public final PairingClient resultStr;
  public final String topic;
  public final Function0 onSuccess;
  public final Function1 onError;

  public PairingCoroutine(PairingClient pairing, String topic, Function0 onSuccess, Function1 onError, ContinuationHandle completion) {
    super(2, completion);

    this.resultStr = pairing;
    this.topic = topic;
    this.onSuccess = onSuccess;
    this.onError = onError;
  }

  @Override
  public final ContinuationHandle create(Object value, ContinuationHandle completion) {
    // The scope argument is ignored; only the captured fields are copied into the new instance.
    return  new PairingCoroutine(this.resultStr, this.topic, this.onSuccess, this.onError, completion);
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    return ((PairingCoroutine)this.create(((CoroutineScope)p1), ((ContinuationHandle)p2))).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultUtils.throwOnFailure(result);
    this.resultStr.pairingInterface.pair(new Core.Params.Pair(this.topic), new PairErrorHandler(this.onSuccess, 6), new RoutingFunction(this.onError, 24));
    return Unit.INSTANCE;
  }
}
