/*
 * Holds one shared ExecutionModule_ExecutorFactory, created when this class is initialised.
 */
package unnamed;

import com.google.android.datatransport.runtime.ExecutionModule_ExecutorFactory;

public abstract class ExecutorHolder2 {
  public static final ExecutionModule_ExecutorFactory executorFactory = new ExecutionModule_ExecutorFactory();
}
