/*
 * Declares an abstract subtype of BaseHolder2 that adds no members.
 */
package unnamed;

public abstract class ConcreteBase extends BaseHolder2 {}
