package unnamed;

import com.valtatix.android.CoreProtocol;

import kotlin.jvm.functions.Function1;
import org.koin.core.module.Module;

public final class ProtocolDispatchFunction implements Function1 {
    public final int kind;
    public final CoreProtocol protocol;

    public ProtocolDispatchFunction(CoreProtocol coreProtocol, int i) {
        this.kind = i;
        this.protocol = coreProtocol;
    }

    @Override
    public final Object invoke(Object obj) {
        // kind picks the call: 0 calls a, 1 calls m, and any other value calls n. The argument
        // must be a Module.
        switch (this.kind) {
            case 0:
                return CoreProtocol.a(this.protocol, (Module) obj);
            case 1:
                return CoreProtocol.m(this.protocol, (Module) obj);
            default:
                return CoreProtocol.n(this.protocol, (Module) obj);
        }
    }
}
