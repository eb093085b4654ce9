/*
 * Wraps one of three static PairingProtocol calls on the stored protocol as a no-argument function
 * and returns that call's result: kind 0 calls h, kind 1 calls d.
 */
package unnamed;

import com.valtatix.android.pairing.client.PairingProtocol;

import kotlin.jvm.functions.Function0;

public final class PairingProtocolInvoker implements Function0 {

    public final int kind;
    public final PairingProtocol protocol;

    public PairingProtocolInvoker(PairingProtocol protocol, int kind) {
        this.kind = kind;
        this.protocol = protocol;
    }

    @Override
    public final Object invoke() {
        return switch (kind) {
            case 0 -> PairingProtocol.h(protocol);
            case 1 -> PairingProtocol.d(protocol);
            // Every other kind, including negatives, calls a.
            default -> PairingProtocol.a(protocol);
        };
    }
}
