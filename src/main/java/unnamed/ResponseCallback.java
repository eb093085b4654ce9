/*
 * Callback pair that receives either a call's failure throwable or its response.
 */
package unnamed;

import org.jetbrains.annotations.Nullable;

public interface ResponseCallback {
    void onFailure(@Nullable Call2 call, @Nullable Throwable throwable);

    void onResponse(@Nullable Call2 call, @Nullable Response2 response);
}
