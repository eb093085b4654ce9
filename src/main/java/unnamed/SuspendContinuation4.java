/*
 * Holds the suspended state of AreaShapeProcessor.process: saved values, the resume label and the
 * latest result.
 */
package unnamed;

public final class SuspendContinuation4 extends InterceptingContinuation {
   public Object first;
   public Object second;
   public ItemSpec flowCollector;
   public AreaShapeList temp1;
   public AreaShapeList temp2;
   public AreaShapeList temp3;
   public AreaShapeList temp4;
   public final AreaShapeProcessor outer;
   public Object result;
   public int label;
   public AreaShapeProcessor owner;

   public SuspendContinuation4(AreaShapeProcessor outer, InterceptingContinuation completion) {
      super(completion);
      this.outer = outer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit of label is set before re-entering process, and the other arguments are
      // passed as null, leaving this object as the carrier of process's state.
      this.label |= Integer.MIN_VALUE;
      return AreaShapeProcessor.process(this.outer, null, null, null, null, this);
   }
}
