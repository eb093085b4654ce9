/*
 * Callback that empties the List it receives; any other argument type fails the cast.
 */
package unnamed;

import java.util.List;

public final class ListClearer implements ResultConsumer2 {
    @Override
    public final void invoke(Object it) {
        ((List) it).clear();
    }
}
