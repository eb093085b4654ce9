/*
 * Adapts one of three static PairingQueries methods to Function1. The index, fixed at
 * construction, selects g for 0, c for 1 and p for any other value. Each call passes the stored
 * function and queries along with the argument cast to Cursor2.
 */
package unnamed;

import com.valtatix.android.sdk.storage.data.dao.PairingQueries;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function12;

public final class PairingQueriesFunction implements Function1 {
    public final int index;
    public final Function12 function;
    public final PairingQueries queries;

    public PairingQueriesFunction(Function12 function, PairingQueries queries, int i) {
        this.index = i;
        this.function = function;
        this.queries = queries;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0:
                // The argument must be a Cursor2, or the cast throws ClassCastException.
                return PairingQueries.g(this.function, this.queries, (Cursor2) obj);
            case 1:
                return PairingQueries.c(this.function, this.queries, (Cursor2) obj);
            default:
                return PairingQueries.p(this.function, this.queries, (Cursor2) obj);
        }
    }
}
