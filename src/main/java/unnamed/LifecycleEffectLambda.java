/*
 * Packs a key, a LifecycleOwner, a Function1 block and two flag ints into a two-argument function
 * called with a Composer and an int. The kind picks the target: 0 forwards all stored values plus
 * the call arguments to LifecycleEffectKt.n, and any other value forwards them to
 * LifecycleEffectKt.s.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LifecycleEffectKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LifecycleEffectLambda implements Function2 {
    public final int kind;
    public final Object key;
    public final LifecycleOwner owner;
    public final Function1 block;
    public final int changedFlags;
    public final int otherFlags;

    public LifecycleEffectLambda(Object key, LifecycleOwner owner, Function1 block, int changedFlags, int otherFlags, int kind) {
        this.kind = kind;
        this.key = key;
        this.owner = owner;
        this.block = block;
        this.changedFlags = changedFlags;
        this.otherFlags = otherFlags;
    }

    @Override
    public final Object invoke(Object object, Object o) {
        // Every non-zero kind takes the default branch.
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) object;
                // The second argument must be an Integer, since null fails on unboxing and any
                // other type fails the cast.
                int intValue = (Integer) o;
                return LifecycleEffectKt.n(this.key, this.owner, this.block, this.changedFlags, this.otherFlags, composer, intValue);
            }
            default: {
                Composer composer = (Composer) object;
                int intValue = (Integer) o;
                return LifecycleEffectKt.s(this.key, this.owner, this.block, this.changedFlags, this.otherFlags, composer, intValue);
            }
        }
    }
}
