/*
 * Adapts three static CoreProtocol calls to a two-argument Kotlin function, casting the arguments
 * to Scope and ParametersHolder and picking the call by the selector fixed at construction.
 */
package unnamed;

import com.valtatix.android.CoreProtocol;

import kotlin.jvm.functions.Function2;

public final class CoreProtocolInvoker implements Function2 {
	public final int selector;
	public final CoreProtocol protocol;
	
	public CoreProtocolInvoker(final CoreProtocol protocol, final int field) {
		selector = field;
		this.protocol = protocol;
	}
	
	@Override
	public final Object invoke(final Object p1, Object p2) {
		final Scope where = ( Scope ) p1;
		final ParametersHolder params = ( ParametersHolder ) p2;
		switch ( selector ) {
			case 0:
				return CoreProtocol.o(protocol, where, params);
			case 1:
				return CoreProtocol.k(protocol, where, params);
			// Any selector other than 0 or 1 falls through to l.
			default:
				return CoreProtocol.l(protocol, where, params);
		}
	}
}
