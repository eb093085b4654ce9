/*
 * Wraps an AreaShapeList as a no-argument Kotlin function whose behavior is chosen by kind: 0
 * returns LabelKt.b of the target, and any other value passes the target's value, cast to
 * Closeable, to _UtilCommonKt.b and returns Unit.
 */
package unnamed;

import androidx.compose.material3.LabelKt;

import java.io.Closeable;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.internal._UtilCommonKt;
import okhttp3.internal.ws.RealWebSocket;

public final class CallableAdapter implements Function0 {
    public final int kind;
    public final AreaShapeList target;

    public CallableAdapter(AreaShapeList areaShapeList, int i) {
        this.kind = i;
        this.target = areaShapeList;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return LabelKt.b(this.target);
            default:
                List list = RealWebSocket.y;
                _UtilCommonKt.b((Closeable) this.target.value);
                return Unit.INSTANCE;
        }
    }
}
