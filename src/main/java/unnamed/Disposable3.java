package unnamed;

/**
 * Represents a resource that can be disposed.
 */
public interface Disposable3 {
    /**
     * Disposes the resource.
     */
    void dispose();
}
