/*
 * Abstract type that adds no members to PolyDefaults.
 */
package unnamed;

public abstract class BaseProvider extends PolyDefaults {}
