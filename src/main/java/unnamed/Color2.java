/*
 * Fixed set of three color constants with no fields or behavior.
 */
package unnamed;

public enum Color2 {
    RED,
    GREEN,
    BLUE;

    Color2() {}
}
