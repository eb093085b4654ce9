/*
 * Single Function1 whose behaviour is picked by an integer kind, applying one captured target to
 * the argument. Kinds 1 and 2 render one member of a JSONObject or one element of a JSONArray as
 * text through Preconditions2.stringify. Kinds 3 to 8 pass an index and the target to lazy grid,
 * list and staggered-grid interval helpers, and any other kind hands a NavDestination to
 * NavGraphImpl.b. Every exception escapes as thrown.
 */
package unnamed;

import androidx.compose.foundation.lazy.LazyListIntervalContent;
import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridIntervalContent;
import androidx.compose.runtime.ComposerImpl;
import androidx.navigation.NavDestination;
import androidx.navigation.internal.NavGraphImpl;

import kotlin.jvm.functions.Function1;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DispatchFunction5 implements Function1 {

    public final int kind;
    public final Object target;

    public DispatchFunction5(Object target, int functionId) {
        this.kind = functionId;
        this.target = target;
    }

    @Override
    public final Object invoke(Object o) {
        try {
            switch (kind) {
                case 0:
                    return ComposerImpl.e(target, o);
                case 1: {
                    String it = (String) o;
                    var object = (JSONObject) target;
                    // Builds a JSON member from a key and its value, e.g. key "id" yields
                    // "\"id\":" followed by the stringified value; org.json's get throws for an
                    // absent key.
                    return TextUtil.concat("\"", it, "\":", Preconditions2.stringify(object.get(it)));
                }
                case 2: {
                    // The argument is an index into the target array, unboxed from Integer.
                    int it = (Integer) o;
                    var array = (JSONArray) target;
                    return Preconditions2.stringify(array.get(it));
                }
                case 3:
                    return LazyGridIntervalContent.b((Integer) o, target);
                case 4:
                    return LazyGridIntervalContent.f((Integer) o, target);
                case 5:
                    return LazyListIntervalContent.d((Integer) o, target);
                case 6:
                    return LazyListIntervalContent.b((Integer) o, target);
                case 7:
                    return LazyStaggeredGridIntervalContent.d((Integer) o, target);
                case 8:
                    return LazyStaggeredGridIntervalContent.b((Integer) o, target);
                default:
                    return NavGraphImpl.b(target, (NavDestination) o);
            }
        } catch (Throwable t) {
            // sneakyThrow never returns, so this throw exists only to end the catch block for the
            // compiler.
            throw sneakyThrow(t);
        }
    }

    // Rethrows checked exceptions (e.g. from the JSON lookups) without wrapping them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original Throwable propagates unchanged.
        throw (T) thrown;
    }

}
