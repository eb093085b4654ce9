/*
 * Function reference that logs a Throwable through Logger5.instance.e and returns Unit; an
 * argument that is not a Throwable throws ClassCastException.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ThrowableReportFunction extends FunctionReferenceBase implements Function1 {
    public ThrowableReportFunction(int i, Object obj, Class cls, String str, String str2, int i2) {
        super(i, obj, cls, str, str2, i2);
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable throwable = (Throwable) obj;
        Logger5.instance.e(throwable);
        return Unit.INSTANCE;
    }
}
