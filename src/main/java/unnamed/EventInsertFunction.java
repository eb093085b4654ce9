/*
 * Adapts an eleven-argument Kotlin function to EventQueries.f by casting each Object argument, in
 * order, to that method's Long, String or List type; a mismatched argument throws
 * ClassCastException.
 */
package unnamed;

import com.valtatix.android.sdk.storage.data.dao.EventQueries;

import java.util.List;

import kotlin.jvm.functions.Function11;

public final class EventInsertFunction implements Function11 {
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9, Object obj10, Object obj11) {
        return EventQueries.f((Long) obj, (String) obj2, (Long) obj3, (String) obj4, (String) obj5, (String) obj6, (List) obj7, (Long) obj8, (String) obj9, (String) obj10, (String) obj11);
    }
}
