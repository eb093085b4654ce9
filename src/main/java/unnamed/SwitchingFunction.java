/*
 * A java.util.function.Function whose behaviour is picked by kind at construction, with two
 * captured objects cast as each branch needs. Kinds 2 and 1 forward to static helpers on
 * FileAlterationObserver and CompositeFileComparator. Kind 0 builds an element from a key and adds
 * the created object to a shared set. Any other kind attaches a node to a tree. andThen and
 * compose delegate to the j$ default implementations.
 */
package unnamed;

import j$.util.function.Function$_CC;

import java.io.File;
import java.util.Comparator;
import java.util.Set;
import java.util.function.Function;

import org.apache.commons.io.comparator.CompositeFileComparator;
import org.apache.commons.io.monitor.FileAlterationObserver;
import org.apache.commons.io.monitor.FileEntry;

public final class SwitchingFunction implements Function {

    public final int kind;
    public final Object first;
    public final Object second;

    public SwitchingFunction(final int kind, final Object first, final Object second)
    {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Function andThen(Function function)
    {
        return Function$_CC.$default$andThen(this, function);
    }

    @Override
    public final Object apply(final Object obj)
    {
        Object returnValue;

        switch (kind)
        {
            case 2:
            {
                returnValue = FileAlterationObserver.e((FileAlterationObserver) first, (FileEntry) second, (File) obj);
                break;
            }

            case 1:
            {
                // Both files come from the constructor; only the Comparator is the call's input.
                returnValue = CompositeFileComparator.e((File) first, (File) second, (Comparator) obj);
                break;
            }

            case 0:
            {
                final PromoColumnAdapters adapters = (PromoColumnAdapters) this.first;
                final Payload payload = (Payload) this.second;
                final String key = (String) obj;

                int defaultValue = ElementType.defaultValue;

                // A null payload is replaced by SortedImmutableSet.EMPTY, so create never gets
                // null as its fourth argument; the two middle arguments are always null.
                final ElementType element = ElementType.create(key, null, null, payload == null ? SortedImmutableSet.EMPTY : payload);
                // The factory runs outside the lock and only the add is synchronized, so
                // concurrent callers can build elements at the same time but insert them one at a
                // time.
                final Object created = ((Function) adapters.factory).apply(element);
                // If entries already holds an equal object, add leaves the set unchanged but the
                // newly created object is still returned.
                synchronized (adapters.lock)
                {
                    ((Set) adapters.entries).add(created);
                }

                returnValue = created;
                break;
            }

            default:
            {
                // Any kind other than 0, 1 or 2 lands here, negative values included.
                final Object node = ((NodeLinker) this.first).tree.attach((MatchValue) this.second, (ParentLinkedNode) obj);

                return node;
            }
        }

        return returnValue;
    }

    public Function compose(Function function)
    {
        return Function$_CC.$default$compose(this, function);
    }
}
