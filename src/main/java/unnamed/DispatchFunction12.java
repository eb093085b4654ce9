/*
 * Kotlin one-argument function that casts its argument to DispatchTarget and forwards it, with
 * owner, to one of two DispatchOwner.Handlers methods.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

@SuppressWarnings("ALL")
public final class DispatchFunction12 implements Function1 {
   public final int kind;
   public final DispatchOwner owner;

    @Override
    public final Object invoke(Object target) {
        // kind 0 picks dispatchPrimary, and any other value, such as 1 or -5, picks
        // dispatchSecondary. A non-DispatchTarget argument throws ClassCastException.
        switch (kind) {
            case 0:
                return DispatchOwner.Handlers.dispatchPrimary(this.owner, (DispatchTarget) target);
            default:
                return DispatchOwner.Handlers.dispatchSecondary(this.owner, (DispatchTarget) target);
        }
    }

    public DispatchFunction12(DispatchOwner owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
}
