/*
 * InputError with a shared instance whose Either holds the network_error string resource id on its
 * Right side.
 */
package unnamed;

import com.zalveria.android.R;
import com.zalveria.android.util.Either;

public final class IoErrorMessage extends InputError {

    public final static IoErrorMessage INSTANCE = new IoErrorMessage(new Either.Right<>(R.string.network_error));

    public IoErrorMessage(Either either) {
        super(either);
    }
}
