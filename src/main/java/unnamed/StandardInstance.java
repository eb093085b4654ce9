/*
 * Single shared instance of an AppContextHolder subclass that adds no members.
 */
package unnamed;

public final class StandardInstance extends AppContextHolder {
    public static final StandardInstance INSTANCE = new StandardInstance();
}
