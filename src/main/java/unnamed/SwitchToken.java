/*
 * A DefinitionBase subclass whose name is always the fixed string "switch".
 */
package unnamed;

public final class SwitchToken extends DefinitionBase {
    @Override
    public final String name() {
        return "switch";
    }
}
