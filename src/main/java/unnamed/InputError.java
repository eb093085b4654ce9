/*
 * Abstract base for input errors that passes an Either message up to LocalizedMessageResource.
 */
package unnamed;

import com.zalveria.android.util.Either;
import com.zalveria.android.util.LocalizedMessageResource;

public abstract class InputError
extends LocalizedMessageResource {
    public InputError(Either msg) {
        super(msg);
    }
}
