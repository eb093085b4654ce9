/*
 * Element named marker holding four FontSize handles, a size and an active flag as public fields,
 * with no other behavior.
 */
package unnamed;

public final class MarkerElement extends ElementBase implements DefinitionProvider {
    public FontSize startHandle;
    public FontSize endHandle;
    public FontSize topHandle;
    public FontSize bottomHandle;
    public Float size;
    public boolean active;

    public MarkerElement() {
        super();
    }

    @Override
    public final String elementName() {
        return "marker";
    }
}
