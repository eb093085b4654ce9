/*
 * Supplier that asks the stored AppMobiusLoopFactory for either an event runner or an effect
 * runner, depending on kind.
 */
package unnamed;

import com.zalveria.android.util.mobius.AppMobiusLoopFactory;

public final class MobiusLoopSupplier implements Supplier2 {
    public final AppMobiusLoopFactory factory;
    public final int kind;

    public MobiusLoopSupplier(AppMobiusLoopFactory appMobiusLoopFactory, int i) {
        this.kind = i;
        this.factory = appMobiusLoopFactory;
    }

    /**
     * Each get calls the factory again; kind 0 selects the event runner and every other value
     * selects the effect runner.
     */
    @Override
    public final Object get() {
        int i = this.kind;
        AppMobiusLoopFactory appMobiusLoopFactory = this.factory;
        switch (i) {
            case 0:
                return AppMobiusLoopFactory.createEventRunner(appMobiusLoopFactory);
            default:
                return AppMobiusLoopFactory.createEffectRunner(appMobiusLoopFactory);
        }
    }
}
