/*
 * Abstract type that adds no members to AppLockNavigator.
 */
package unnamed;

public abstract class BaseRecord extends AppLockNavigator {}
