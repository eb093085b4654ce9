/*
 * Continuation for a suspending call: invokeSuspend records the resumed result, marks label and
 * re-enters SuspendingCall.execute with itself.
 */
package unnamed;

public final class SuspendContinuation2 extends InterceptingContinuation {

   public int label;
   public Object result;


   public SuspendContinuation2(ContinuationHandle completion) {
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      int current = this.label;
      // 1 << 31 is Integer.MIN_VALUE, so OR-ing it in sets only the sign bit and keeps the lower
      // label bits.
      int flag = 1 << 31;
      this.label = current | flag;
      SuspendingCall instance = SuspendingCall.INSTANCE;
      return SuspendingCall.execute(null, this);
   }
}
