/*
 * Describes a range of Comparable values with a start, an inclusive end and a membership test.
 */
package unnamed;

public interface ComparableRange {
    Comparable getEndInclusive();

    Comparable getStart();

    boolean contains(Comparable value);
}
