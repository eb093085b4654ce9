/*
 * DefinitionBase subtype that is also a DefinitionProvider, and whose getTypeName always returns
 * "defs".
 */
package unnamed;

public final class DefinitionsType extends DefinitionBase implements DefinitionProvider {

    @Override
    public final String getTypeName() {
        return "defs";
    }

}
