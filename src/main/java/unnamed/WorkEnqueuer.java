/*
 * Starts enqueueing work for a topic from a non-null context, with a priority, an optional JSON
 * payload, a submission id, and flags for skipping throttling and reporting reach. It returns a
 * boolean.
 */
package unnamed;

import android.content.Context;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public interface WorkEnqueuer {

	boolean beginEnqueueingWork(@NotNull Context androidContext, @NotNull String topic, int priority, @Nullable JSONObject data,
	                            long submissionId, boolean doNotThrottle, boolean reportReach);
}
