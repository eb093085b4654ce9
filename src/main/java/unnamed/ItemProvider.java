/*
 * Returns the ConfigurableHandler for a given integer position.
 */
package unnamed;

public interface ItemProvider {
    ConfigurableHandler getItem(int position);
}
