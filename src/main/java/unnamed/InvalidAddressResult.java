/*
 * InputError subclass with a shared INVALID_ADDRESS instance whose Either.Left carries a fixed
 * invalid-address message.
 */
package unnamed;

import com.zalveria.android.util.Either;

public final class InvalidAddressResult extends InputError {
    public static final InvalidAddressResult INVALID_ADDRESS = new InvalidAddressResult(new Either.Left("Invalid Solana Address"));

    public InvalidAddressResult(Either either) {
        super(either);
    }
}
