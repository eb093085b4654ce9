/*
 * Function reference that casts each argument to ModelResourceEventBase, passes it to the
 * receiver's EventConsumer.accept, and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ConsumerFunction extends FunctionReferenceBase implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        // An argument of another type throws ClassCastException here.
        ModelResourceEventBase event = (ModelResourceEventBase) obj;
        ((EventConsumer) this.receiver).accept(event);
        return Unit.a;
    }

    public ConsumerFunction(int i, Object obj, Class cls, String str, String str2, int i2) {
        super(i, obj, cls, str, str2, i2);
    }
}
