/*
 * Shared defaults built once at class load; defaultSources puts the same defaultProvider instance
 * ahead of a new DefaultSource, which relies on defaultProvider being initialized first in
 * declaration order.
 */
package unnamed;

import j$.util.DesugarCollections;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public abstract class SharedDefaults {
    public static final Placeholder defaultProvider = new Placeholder();
    public static final Set defaultKeys = Collections.singleton(ItemKind.DEFAULT);
    public static final List defaultItems = Collections.singletonList(new EmptyPlaceholder());
    public static final List defaultSources = DesugarCollections.unmodifiableList(Arrays.asList(new Source[]{SharedDefaults.defaultProvider, new DefaultSource()}));
}
