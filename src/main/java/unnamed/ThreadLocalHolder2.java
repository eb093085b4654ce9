/*
 * Holds one ThreadLocal per instance, so each thread sees its own value.
 */
package unnamed;

public final class ThreadLocalHolder2 {
    public final ThreadLocal value = new ThreadLocal<>();
}
