/*
 * Shared singleton of this ConcreteBase subclass, reached through INSTANCE and created when the
 * class initialises.
 */
package unnamed;

public final class DefaultInstance4 extends ConcreteBase {

   public static final DefaultInstance4 INSTANCE = new DefaultInstance4();
}
