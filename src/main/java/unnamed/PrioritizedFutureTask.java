/*
 * FutureTask that runs its work with a null result and orders itself by the work's priority rank,
 * then by its sequence.
 */
package unnamed;

import java.util.concurrent.FutureTask;

public final class PrioritizedFutureTask extends FutureTask implements Comparable {
    public final PrioritizedWork work;

    public PrioritizedFutureTask(PrioritizedWork work) {
        super(work, null);
        this.work = work;
    }

    @Override
    public final int compareTo(Object obj) {
        PrioritizedFutureTask taskToCompare = (PrioritizedFutureTask) obj;
        PrioritizedWork work = this.work;
        int priority = work.priority;
        PrioritizedWork otherWork = taskToCompare.work;
        int otherPriority = otherWork.priority;
        // Equal priorities fall back to sequence, so the lower sequence sorts first; for example,
        // sequences 3 and 7 give -4.
        if (priority == otherPriority) {
            return work.sequence - otherWork.sequence;
        }
        // higher rank comes first
        return ComposeNodeHelper.priorityRank(otherPriority) - ComposeNodeHelper.priorityRank(priority);
    }
}
