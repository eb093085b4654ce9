/*
 * Provides one shared instance of this AppLockNavigator subclass, created when the class loads.
 */
package unnamed;

public final class DefaultInstance3 extends AppLockNavigator {
   public static final DefaultInstance3 INSTANCE = new DefaultInstance3();
}
