/*
 * Abstract subtype of AppLockNavigator adding no fields or methods.
 */
package unnamed;

public abstract class BaseSerializer extends AppLockNavigator {
}
