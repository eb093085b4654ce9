/*
 * Function1 that passes each received Throwable to Logger5.instance.e and returns Unit; its
 * constructor arguments go straight to FunctionReferenceImpl.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ThrowableLogger extends FunctionReferenceImpl implements Function1 {
    @Override
    public final Object invoke(Object o) {
        Throwable th = (Throwable) o;
        Logger5.instance.e(th);
        return Unit.INSTANCE;
    }

    public ThrowableLogger(int i, Object obj, Class cls, String str, String str2, int i2) {
        super(i, obj, cls, str, str2, i2);
    }
}
