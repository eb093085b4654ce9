/*
 * Computes an int Android thread priority for a given TaskInfo.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface ThreadPriorityProvider {

  int makeAndroidThreadPriority(@NotNull TaskInfo vungleThread);
}
