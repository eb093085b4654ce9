/*
 * Converter that ignores a response body's content, closing the body and returning null.
 */
package unnamed;

import java.io.IOException;

import kotlin.Unit;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.Nullable;

public final class ResponseBodyVoidConverter implements ResponseConverter {
    @Override
    public Object convert(Object obj) throws IOException {
        return convert((ResponseBody) obj);
    }

    @Nullable
    public Void convert(@Nullable ResponseBody responseBody) throws IOException {
        // A null body yields null without closing anything.
        if (responseBody != null) {
            try {
                responseBody.close();
                Unit unit = Unit.INSTANCE;
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    // On failure the body is handed to closeFinally with the error before that
                    // error propagates.
                    AppLockNavigator.closeFinally(responseBody, th);
                }
            }
            responseBody.close();
        }
        return null;
    }
}
