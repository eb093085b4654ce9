/*
 * Passes a context and an input stream class unchanged to FileAndUriModelLoaderFactory.
 */
package unnamed;

import android.content.Context;

public final class ContextClassWrapper extends FileAndUriModelLoaderFactory {
    public ContextClassWrapper(Context context, Class inputStreamClass) {
        super(context, inputStreamClass);
    }
}
