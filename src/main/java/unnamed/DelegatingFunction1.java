/*
 * Adapts a stored Function1 into a one-argument callback whose behaviour is fixed by kind. Most
 * kinds cast the argument to the type that kind expects and pass it, with the function, to a
 * static helper. Kinds 15 to 17 instead wrap a Throwable in an ErrorResult and hand it to the
 * function directly.
 */
package unnamed;

import androidx.compose.animation.core.SuspendAnimationKt;
import androidx.compose.material3.SearchBarDefaults;
import androidx.compose.material3.SliderKt;
import androidx.compose.material3.SliderRange;
import androidx.compose.material3.SwipeToDismissBoxState;
import androidx.compose.material3.SwipeToDismissBoxValue;
import androidx.compose.runtime.snapshots.SnapshotIdSet;
import androidx.compose.runtime.snapshots.SnapshotKt;
import androidx.compose.ui.focus.FocusState;
import androidx.room.RoomRawQuery;
import androidx.sqlite.SQLiteStatement;

import com.valtatix.android.internal.common.json_rpc.domain.relay.RelayJsonRpcInteractor;
import com.valtatix.android.pairing.client.PairingProtocol;
import com.valtatix.android.relay.RelayClient;
import com.valtatix.android.verify.domain.ResolveAttestationIdUseCase;
import com.valtatix.android.verify.model.VerifyContext;
import com.zalveria.android.util.extensions.RxExtKt;

import io.reactivex.Flowable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DelegatingFunction1 implements Function1 {
    /**
     * Selects the branch in invoke and never changes after construction.
     */
    public final int kind;
    public final Function1 function;

    public DelegatingFunction1(Function1 function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        // Each branch casts the argument without checking, so an argument of the wrong type for
        // the kind throws ClassCastException; a null argument passes the cast.
        switch (this.kind) {
            case 0:
                // Kinds 0 to 4 expect a Throwable.
                return PairingProtocol.e(this.function, (Throwable) argument);
            case 1:
                return PairingProtocol.c(this.function, (Throwable) argument);
            case 2:
                return RelayClient.f(this.function, (Throwable) argument);
            case 3:
                return RelayJsonRpcInteractor.k(this.function, (Throwable) argument);
            case 4:
                return RelayJsonRpcInteractor.c(this.function, (Throwable) argument);
            case 5:
                // Kinds 5 to 10 expect a VerifyContext.
                return ResolveAttestationIdUseCase.h(this.function, (VerifyContext) argument);
            case 6:
                return ResolveAttestationIdUseCase.a(this.function, (VerifyContext) argument);
            case 7:
                return ResolveAttestationIdUseCase.b(this.function, (VerifyContext) argument);
            case 8:
                return ResolveAttestationIdUseCase.g(this.function, (VerifyContext) argument);
            case 9:
                return ResolveAttestationIdUseCase.f(this.function, (VerifyContext) argument);
            case 10:
                return ResolveAttestationIdUseCase.d(this.function, (VerifyContext) argument);
            case 11:
                // Kind 11 expects a SQLiteStatement, 12 a Flowable, and 13 and 14 a FocusState.
                return RoomRawQuery.b(this.function, (SQLiteStatement) argument);
            case 12:
                return RxExtKt.invokeWith(this.function, (Flowable) argument);
            case 13:
                return SearchBarDefaults.b(this.function, (FocusState) argument);
            case 14:
                return SearchBarDefaults.l(this.function, (FocusState) argument);
            case 15:
                // Kinds 15 to 17 share this path: the function's own result is dropped and Unit is
                // returned, e.g. an IOException reaches the function as ErrorResult(IOException).
                this.function.invoke(new ErrorResult((Throwable) argument));
                return Unit.INSTANCE;
            case 16:
                this.function.invoke(new ErrorResult((Throwable) argument));
                return Unit.INSTANCE;
            case 17:
                this.function.invoke(new ErrorResult((Throwable) argument));
                return Unit.INSTANCE;
            case 18:
                return SliderKt.j(this.function, (SliderRange) argument);
            case 19:
                return SnapshotKt.b(this.function, (SnapshotIdSet) argument);
            case 20:
                // Here the argument comes first and the function second, the reverse of the other
                // helpers; the argument must be a Long.
                return SuspendAnimationKt.e((Long) argument, this.function);
            default:
                // Any kind above 20 or below 0 lands here and expects a SwipeToDismissBoxValue.
                return SwipeToDismissBoxState.Companion.c((SwipeToDismissBoxValue) argument, this.function);
        }
    }
}
