/*
 * Six plural categories, ZERO through OTHER; ordinals follow declaration order.
 */
package unnamed;

public enum PluralCategory {
    ZERO, ONE, TWO, FEW, MANY, OTHER;
}
