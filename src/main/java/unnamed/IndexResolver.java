/*
 * Extends BaseResolver with one method that derives an int index from an Options value.
 */
package unnamed;

public interface IndexResolver extends BaseResolver {
    int resolveIndex(Options options);
}
