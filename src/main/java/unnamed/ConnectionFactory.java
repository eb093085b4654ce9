/*
 * Builds a Connection for a request source and drawable spec, with a shared default factory.
 */
package unnamed;

public interface ConnectionFactory {
    public static final DefaultFactory DEFAULT = new DefaultFactory();

    Connection create(RequestSource requestSource, DrawableSpec drawableSpec);
}
