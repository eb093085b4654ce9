/*
 * An abstract type that adds nothing of its own and only inherits AppLockNavigator's members.
 */
package unnamed;

public abstract class SafeMathCompat
  extends AppLockNavigator {
}
