/*
 * Provides one shared factory whose create method hands the component container to
 * AnalyticsConnectorRegistrar.zza and returns that call's result as is, adding no state or checks
 * of its own.
 */
package unnamed;

import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class AnalyticsRegistrarFactory implements ComponentFactory {
    public static final AnalyticsRegistrarFactory INSTANCE = new AnalyticsRegistrarFactory();

    @Override // com.google.firebase.components.ComponentFactory
    public final Object create(ComponentContainer componentContainer) {
        return AnalyticsConnectorRegistrar.zza(componentContainer);
    }
}
