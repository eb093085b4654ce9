/*
 * Tests one item against a MatchRule, returning true or false.
 */
package unnamed;

public interface ItemPredicate {
    boolean test(Object item1, MatchRule rule);
}
