/*
 * Holds a single shared instance of this AppContextHolder subclass, created at class load.
 */
package unnamed;

// Singleton
public final class DefaultInstance6 extends AppContextHolder {

    public static final DefaultInstance6 INSTANCE = new DefaultInstance6();
}
