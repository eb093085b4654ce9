/*
 * Declares a final, memberless class that only implements Placeholder.
 */
package unnamed;

public final class PlaceholderImpl implements Placeholder {}
