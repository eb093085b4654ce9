/*
 * Exposes a shared instance of this class, created once when the class initializes.
 */
package unnamed;

public final class SharedSingleton extends Base
{
    public static final SharedSingleton INSTANCE;

    static
    {
        INSTANCE = new SharedSingleton();
    }
}
