/*
 * InputError subtype whose shared accountHint instance carries the account_hint string resource
 * wrapped as an Either.Right.
 */
package unnamed;

import com.zalveria.android.R;
import com.zalveria.android.util.Either;

public final class AccountHintResult extends InputError {
    public static final AccountHintResult accountHint = new AccountHintResult(new Either.Right<>(R.string.account_hint));

    public AccountHintResult(Either either) {
        super(either);
    }
}
