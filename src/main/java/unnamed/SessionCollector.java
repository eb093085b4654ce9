/*
 * Collects WCResponse values from a flow and reports each one to the callback as a ResultBox. A
 * JSON-RPC result is boxed as it is, while a JSON-RPC error becomes a failure holding a Throwable
 * with the error's message. Any other response type throws NoWhenBranchMatchedException, and emit
 * always returns Unit.
 */
package unnamed;

import com.valtatix.android.internal.common.JsonRpcResponse;
import com.valtatix.android.internal.common.model.WCResponse;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Result$Companion;
import kotlin.Unit;

import kotlinx.coroutines.flow.FlowCollector;

public final class SessionCollector implements FlowCollector {
   public final SwitchedFunction callback;

   public SessionCollector(SwitchedFunction callback) {
      this.callback = callback;
   }

   @Override
   public final Object emit(Object value, ContinuationHandle continuationHandle) {
      JsonRpcResponse responseType = ((WCResponse) value).getResponse();

      if (responseType instanceof JsonRpcResponse.JsonRpcResult) {
         this.callback.invoke(new ResultBox(responseType));
      } else if (responseType instanceof JsonRpcResponse.JsonRpcError) {
         Throwable throwable = new Throwable(((JsonRpcResponse.JsonRpcError) responseType).getErrorMessage());

         Result$Companion emitResult = ResultBox.companion;

         Result resultFailure = ResultKt.createFailure(throwable);

         ResultBox resultBox = new ResultBox(resultFailure);
         this.callback.invoke(resultBox);
      } else {
         throw new NoWhenBranchMatchedException();
      }
      return Unit.INSTANCE;
   }
}
