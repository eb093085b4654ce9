/*
 * Continuation for a suspending call on a SuspendingWorker. The saved fields hold state across a
 * suspension. invokeSuspend records the resumed value, marks the call as resumed, and re-enters
 * the worker's work method with this same object, returning whatever it returns.
 */
package unnamed;

public final class ChainedContinuation extends BaseContinuation {
    public final SuspendingWorker owner;
    public Object savedSecond;
    public SuspendingWorker savedNode;
    public Object savedFirst;
    public Object result;
    public int suspendFlags;
    public ChainedContinuation(SuspendingWorker worker, BaseContinuation completion) {
        super(completion);
        this.owner = worker;
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // high bit marks a resumed call
        this.suspendFlags |= 0x80000000;
        SuspendingWorker owner = this.owner;
        Object outcome = owner.work(this);
        return outcome;
    }
}
