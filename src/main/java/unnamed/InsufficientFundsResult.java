/*
 * InputError subclass whose shared constant wraps the fixed message "Insufficient funds" in a
 * Left.
 */
package unnamed;

import com.zalveria.android.util.Either;

public final class InsufficientFundsResult extends InputError {
    public static final InsufficientFundsResult INSUFFICIENT_FUNDS = new InsufficientFundsResult(new Either.Left<>("Insufficient funds"));

    public InsufficientFundsResult(Either customError) {
        super(customError);
    }
}
