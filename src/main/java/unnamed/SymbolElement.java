package unnamed;

/**
 * Element named "symbol". It adds no fields.
 */
public final class SymbolElement extends ElementBase implements DefinitionProvider {
    public SymbolElement() {
        super();
    }

    @Override
    public final String elementName() {
        return "symbol";
    }
}
