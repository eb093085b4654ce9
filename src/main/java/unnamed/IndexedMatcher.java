/*
 * Extends DateFieldSpec with an index lookup for a temporal and an index-based acceptance test.
 */
package unnamed;

public interface IndexedMatcher extends DateFieldSpec {
    int indexOf(Object temporal);

    boolean accept(Candidate candidate, int index);
}
