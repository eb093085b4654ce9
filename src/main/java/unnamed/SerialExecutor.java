/*
 * Queues commands under a lock on the queue and submits the shared drainTask to the delegate, with
 * state recording the submission's progress. Commands arriving in state 3 or 4 are only appended,
 * with no new submission. The sequence value read under the lock lets execute tell, after
 * submitting, whether the state it saw is still current.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.logging.Logger;

public final class SerialExecutor implements Executor {
   public static final Logger logger = Logger.getLogger(SerialExecutor.class.getName());
   public final Executor delegate;
   public final ArrayDeque queue = new ArrayDeque<>();
   /**
    * Starts at 1; execute sets 2 before submitting drainTask and 3 once the delegate accepts it,
    * if nothing changed in between.
    */
   public int state;
   public long sequence;
   public final IndexedTask drainTask = new IndexedTask(this, 17);

   public SerialExecutor(Executor executor) {
      this.state = 1;
      this.sequence = 0L;
      this.delegate = Preconditions.checkNotNull(executor);
   }

   @Override
   public final void execute(Runnable command) {
      Preconditions.checkNotNull(command);
      long sequence;
      RunnableDecorator decorator;
      synchronized(this.queue) {
         int state = this.state;
         // In states 3 and 4 the command is only appended; no wrapper is made and the delegate is
         // not called.
         if (state == 4 || state == 3) {
            this.queue.add(command);
            return;
         }

         sequence = this.sequence;
         // Only the command that triggers a submission is wrapped, so the catch block can find and
         // withdraw exactly this entry.
         decorator = new RunnableDecorator(command, 2);
         this.queue.add(decorator);
         this.state = 2;
      }

      try {
         this.delegate.execute(this.drainTask);
      } catch (RuntimeException | Error e) {
         synchronized(this.queue) {
            int state = this.state;
            // Withdrawal is tried only in states 1 and 2, and removeLastOccurrence searches from
            // the tail, where this entry was just added.
            boolean removed = (state == 1 || state == 2) && this.queue.removeLastOccurrence(decorator);
            // a rejection is swallowed only when the task was already taken off the queue
            if (!(e instanceof RejectedExecutionException) || removed) {
               throw e;
            }
         }
         return;
      }

      // The unlocked check skips the lock when state has already moved on; the locked recheck with
      // the saved sequence stops a later round's state from being overwritten.
      if (this.state == 2) {
         synchronized(this.queue) {
            if (this.sequence == sequence && this.state == 2) {
               this.state = 3;
            }
         }
      }
   }

   @Override
   public final String toString() {
      return "SequentialExecutor@" + System.identityHashCode(this) + "{" + this.delegate + "}";
   }
}
