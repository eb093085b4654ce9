/*
 * Creates named threads in a mode fixed by the constructor. Mode 0 wraps each task in
 * BackgroundRunnable, builds the thread with a default factory and names it with the given prefix
 * plus the next value of the caller's AtomicLong. Mode 1 uses a default factory captured at
 * construction and numbers threads from 1 after the PlayBillingLibrary- prefix.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory5 implements ThreadFactory {
   public final int mode;
   public final Object source;
   public final Number counter;

   public NamedThreadFactory5(String name, AtomicLong threadCounter) {
      this.mode = 0;

      this.source = name;
      this.counter = threadCounter;
   }

   public NamedThreadFactory5(BillingClientImpl clientImpl) {
      this.mode = 1;

      this.source = Executors.defaultThreadFactory();
      this.counter = new AtomicInteger(1);
   }

   @Override
   public final Thread newThread(Runnable r) {
      switch (this.mode) {
         case 0:
            ThreadFactory delegate = Executors.defaultThreadFactory();

            r = new BackgroundRunnable(r);

            Thread newThread = delegate.newThread(r);
            // getAndIncrement hands out each number once, even across threads. With prefix worker-
            // and a counter at 0, the first two threads are worker-0 and worker-1, and factories
            // given the same AtomicLong share one sequence.
            newThread.setName((String) this.source + ((AtomicLong) this.counter).getAndIncrement());
            return newThread;

         default:
            AtomicInteger threadNumber = (AtomicInteger) this.counter;
            ThreadFactory delegateFactory = (ThreadFactory) this.source;

            Thread thread = delegateFactory.newThread(r);
            thread.setName("PlayBillingLibrary-" + threadNumber.getAndIncrement());
            return thread;
      }
   }
}
