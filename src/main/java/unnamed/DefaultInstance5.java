/*
 * Shared singleton instance of a ConcreteBase subclass that adds no members.
 */
package unnamed;

public final class DefaultInstance5 extends ConcreteBase {
    public static final DefaultInstance5 INSTANCE = new DefaultInstance5();
}
