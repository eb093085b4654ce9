/*
 * Lists two period units, DAY with ordinal 0 and YEAR with ordinal 1.
 */
package unnamed;

public enum Period2 {
	DAY,
	YEAR,
}
