/*
 * Abstract class with no members, usable only as a common supertype.
 */
package unnamed;

@SuppressWarnings("ALL")
public abstract class EmptyBase{}
