/*
 * Abstract subtype of AppLockNavigator that declares no members of its own.
 */
package unnamed;

public abstract class AbstractMessageBase2 extends AppLockNavigator {
}
