/*
 * Two-argument function holding a connection type and a variant number. invoke casts its arguments
 * to Scope and ParametersHolder and forwards them, together with the stored connection type, to
 * CoreNetworkModuleKt. Variant 0 selects p, and every other value selects e.
 */
package unnamed;

import com.valtatix.android.internal.common.di.CoreNetworkModuleKt;
import com.valtatix.android.relay.ConnectionType;

import kotlin.jvm.functions.Function2;

public final class ConnectionAwareFunction implements Function2 {
    public final int variant;
    public final ConnectionType connectionType;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object object0, Object object1) {
        switch(this.variant) {
            case 0:
                return CoreNetworkModuleKt.p(this.connectionType, ((Scope)object0), ((ParametersHolder)object1));
            case 1:
            default:
                return CoreNetworkModuleKt.e(this.connectionType, ((Scope)object0), ((ParametersHolder)object1));
        }
    }

    public ConnectionAwareFunction(ConnectionType conType, int i) {
        this.variant = i;
        this.connectionType = conType;
    }
}
