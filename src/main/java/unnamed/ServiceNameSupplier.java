/*
 * Supplies a service description chosen by kind. Kind 0 returns the serviceName of the
 * AbstractExecutionThreadService held inside a ServiceHolder. Any other kind casts the service to
 * k and returns its e's serviceName, a space, then its state.
 */
package unnamed;

import com.google.common.base.Supplier;
import com.google.common.util.concurrent.AbstractExecutionThreadService;
import com.google.common.util.concurrent.AbstractService;

public final class ServiceNameSupplier implements Supplier {
    public final int kind;
    public final AbstractService service;

    public ServiceNameSupplier(AbstractService abstractService, int kind) {
        this.kind = kind;
        this.service = abstractService;
    }

    @Override // com.google.common.base.Supplier
    public final Object get() {
        switch (this.kind) {
            case 0:
                return ((AbstractExecutionThreadService) ((ServiceHolder) this.service).service).serviceName();
            default:
                com.google.common.util.concurrent.k wrapper = (com.google.common.util.concurrent.k) this.service;
                return wrapper.e.serviceName() + " " + wrapper.state();
        }
    }
}
