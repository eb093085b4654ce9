/*
 * Subclasses supply a text description through describe.
 */
package unnamed;

public abstract class ExchangeAction {

    public abstract String describe();
}
