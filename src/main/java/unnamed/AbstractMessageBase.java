/*
 * Abstract base that adds nothing to PolyDefaults; subclasses inherit its behavior unchanged.
 */
package unnamed;

public abstract class AbstractMessageBase extends PolyDefaults {}
