/*
 * Fetches RemoteParams for a non-null string and a nullable second string, resuming through the
 * continuation and possibly throwing BackendException.
 */
package unnamed;

import com.onesignal.common.exceptions.BackendException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ParamsFetcher {
    @Nullable
    Object fetchParams(@NotNull String str, @Nullable String str2, @NotNull ContinuationHandle<? super RemoteParams> continuation) throws BackendException;
}
