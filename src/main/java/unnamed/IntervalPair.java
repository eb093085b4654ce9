/*
 * An immutable pair of Bounds, start and end, compared by value and printed as start, a hyphen,
 * then end.
 */
package unnamed;

import j$.util.Objects;

public final class IntervalPair
{
    public static final IntervalPair EMPTY;
    public final Bounds end;
    public final Bounds start;

    public IntervalPair(Bounds scope, Bounds scope1)
    {
        start = scope;
        end = scope1;
    }

    public final boolean equals(Object obj)
    {
        if(this == obj)
            return true;
        // Only the exact same class compares equal, so a subclass instance never matches.
        if(obj != null && this.getClass() == obj.getClass())
        {
            obj = (IntervalPair)obj;
            return start.equals(((IntervalPair) (obj)).start) && end.equals(((IntervalPair) (obj)).end);
        } else
        {
            return false;
        }
    }

    public final int hashCode()
    {
        // Hashes start before end, so swapping the two generally changes the hash.
        return Objects.hash(start, end);
    }

    public final String toString()
    {
        return start + "-" + end;
    }

    static 
    {
        // EMPTY uses one shared Bounds(-1, -1, -1) for both ends.
        Bounds scope = new Bounds(-1, -1, -1);
        EMPTY = new IntervalPair(scope, scope);
    }
}
