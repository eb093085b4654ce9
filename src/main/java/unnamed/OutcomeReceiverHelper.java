/*
 * Holds a static handleError whose body is empty, so calls have no effect.
 */
package unnamed;

import androidx.core.os.OutcomeReceiverCompat;

public abstract class OutcomeReceiverHelper {
    public static void handleError(OutcomeReceiverCompat outcomeReceiverCompat, Throwable th) {
    }
}
