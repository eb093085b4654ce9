/*
 * Adds a single char symbol getter to the Resolvable contract.
 */
package unnamed;

public interface SymbolProvider extends Resolvable {

    char getSymbol();
}
