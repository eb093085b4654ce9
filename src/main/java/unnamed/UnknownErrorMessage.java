/*
 * InputError carrying a string resource on the Right side of an Either; INSTANCE holds the
 * something_went_wrong resource.
 */
package unnamed;

import com.zalveria.android.R;
import com.zalveria.android.util.Either;

public final class UnknownErrorMessage extends InputError
{
    public static final UnknownErrorMessage INSTANCE = new UnknownErrorMessage(new Either.Right<>(
        R.string.something_went_wrong
    ));

    public UnknownErrorMessage(Either either)
    {
        super(either);
    }
}
