/*
 * Backend alias operations in continuation-passing form: each takes an app id and an alias label
 * and value pair, plus a ContinuationHandle for the result. Each returns a nullable Object, and
 * either may throw BackendException.
 */
package unnamed;

import com.onesignal.common.exceptions.BackendException;

import java.util.Map;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;

public interface AliasService {
    @Nullable
    Object deleteAlias(@NotNull String appId, @NotNull String aliasLabel, @NotNull String aliasValue,
            @NotNull String labelToDelete, @NotNull ContinuationHandle<? super Unit> continuation) throws BackendException;

    @Nullable
    Object setAlias(@NotNull String appId, @NotNull String aliasLabel, @NotNull String aliasValue,
            @NotNull Map<String, String> aliases, @NotNull ContinuationHandle<? super Map<String, String>> continuation)
            throws BackendException, JSONException;
}
