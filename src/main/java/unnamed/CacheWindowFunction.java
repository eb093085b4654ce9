/*
 * Adapts a CacheWindowLogic and its scope to a two-argument Kotlin function. invoke unboxes both
 * arguments as ints and forwards them, together with logic and scope, to one of two static
 * CacheWindowLogic helpers chosen by kind, which is fixed at construction.
 */
package unnamed;

import androidx.compose.foundation.lazy.layout.CacheWindowLogic;
import androidx.compose.foundation.lazy.layout.CacheWindowScope;

import kotlin.jvm.functions.Function2;

public final class CacheWindowFunction implements Function2 {
    public final int kind;
    public final CacheWindowLogic logic;
    public final CacheWindowScope scope;

    public CacheWindowFunction(CacheWindowLogic cacheWindowLogic, CacheWindowScope cacheWindowScope, int i) {
        this.kind = i;
        this.logic = cacheWindowLogic;
        this.scope = cacheWindowScope;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int first = (Integer) obj;
        int second = (Integer) obj2;
        // kind 0 selects b, and any other value selects a.
        switch (this.kind) {
            case 0:
                return CacheWindowLogic.b(this.logic, this.scope, first, second);
            default:
                return CacheWindowLogic.a(this.logic, this.scope, first, second);
        }
    }
}
