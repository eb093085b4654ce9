/*
 * Abstract subtype of AppLockNavigator that declares no members of its own.
 */
package unnamed;

public abstract class AbstractRecord extends AppLockNavigator {
}
