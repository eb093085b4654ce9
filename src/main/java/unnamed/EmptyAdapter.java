/*
 * Adds nothing to AdapterBase; callers share the single INSTANCE.
 */
package unnamed;

public final class EmptyAdapter extends AdapterBase {
   public static final EmptyAdapter INSTANCE = new EmptyAdapter();
}
