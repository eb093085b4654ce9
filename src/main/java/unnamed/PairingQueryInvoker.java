/*
 * Twelve-argument function that casts its arguments to the expected types and forwards them to one
 * of three static PairingQueries methods picked by mode. Mode 0 and mode 1 each pick one method,
 * and any other value picks the third. Each argument must already be of its cast type or be null,
 * otherwise the cast throws ClassCastException.
 */
package unnamed;

import com.valtatix.android.sdk.storage.data.dao.PairingQueries;

import java.util.List;

import kotlin.jvm.functions.Function12;

public final class PairingQueryInvoker implements Function12 {
    public final int mode;

    public PairingQueryInvoker(int i) {
        this.mode = i;
    }

    @Override
    public final Object invoke(Object topic, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9, Object obj10, Object obj11) {
        switch (this.mode) {
            case 0:
                return PairingQueries.d((String) topic, (Long) obj, (String) obj2, (String) obj3, (String) obj4, (String) obj5, (Boolean) obj6, (String) obj7, (String) obj8, (String) obj9, (List) obj10, (String) obj11);
            case 1:
                return PairingQueries.l((String) topic, (Long) obj, (String) obj2, (String) obj3, (String) obj4, (String) obj5, (Boolean) obj6, (String) obj7, (String) obj8, (String) obj9, (List) obj10, (String) obj11);
            default:
                return PairingQueries.j((String) topic, (Long) obj, (String) obj2, (String) obj3, (String) obj4, (String) obj5, (Boolean) obj6, (String) obj7, (String) obj8, (String) obj9, (List) obj10, (String) obj11);
        }
    }
}
