/*
 * Three phases with no fields or behavior; callers compare the constants directly.
 */
package unnamed;

public enum NewYearPhase {
    DUAL_DATING,
    AFTER_NEW_YEAR,
    BEFORE_NEW_YEAR
}
