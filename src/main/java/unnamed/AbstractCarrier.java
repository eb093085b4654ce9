/*
 * Abstract AppLockNavigator subclass that declares no members of its own.
 */
package unnamed;

public abstract class AbstractCarrier extends AppLockNavigator {}
