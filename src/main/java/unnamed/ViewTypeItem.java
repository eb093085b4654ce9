/*
 * Reports its type name as the fixed string "view" to any caller of getTypeName.
 */
package unnamed;

public final class ViewTypeItem extends BaseViewType implements DefinitionProvider {
    @Override
    public final String getTypeName() {
        return "view";
    }
}
