/*
 * Mutable holder for a single String, which is null until assigned.
 */
package unnamed;

public final class TextHolder
{
    public String value;

    public TextHolder() {
        super();
    }
}
