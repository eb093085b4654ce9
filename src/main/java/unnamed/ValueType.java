/*
 * Eight kinds of value: four scalars and an array form of each.
 */
package unnamed;

public enum ValueType {
    STRING,
    BOOLEAN,
    LONG,
    DOUBLE,
    STRING_ARRAY,
    BOOLEAN_ARRAY,
    LONG_ARRAY,
    DOUBLE_ARRAY
}
