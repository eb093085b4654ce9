/*
 * Resumes a suspended SuspendingWorker.execute call: it stores the resumed value, marks label, and
 * calls execute again with itself.
 */
package unnamed;

public final class SuspendingContinuation extends InterceptingContinuation {
   public final SuspendingWorker owner;
   public Object result;
   public int label;

   public SuspendingContinuation(SuspendingWorker owner, InterceptingContinuation interceptor) {
      super(interceptor);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets only the top bit of label and leaves its other bits as they were.
      this.label |= 0x80000000;
      return this.owner.execute(this);
   }
}
