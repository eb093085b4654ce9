/*
 * A text node of an HTML tree: it is named "#text", writes its value with entity escaping, and
 * clones as its own type.
 */
package unnamed;

public class StringKey extends MatchContext {
    /**
     * True only for a non-empty builder whose last character is a space.
     */
    public static boolean endsWithSpace(StringBuilder sb) {
        return sb.length() != 0 && sb.charAt(sb.length() - 1) == ' ';
    }

    @Override
    public StringKey cloneNode() {
        return (StringKey) super.cloneNode();
    }

    @Override
    public Object clone() {
        return cloneNode();
    }

    @Override
    public String nodeName() {
        return "#text";
    }

    @Override
    public void outerHtml(LoopEffect loopEffect, OutputSettings outputSettings) {
        Entities.escape(loopEffect, getValue(), outputSettings, 1);
    }

    @Override
    public final String toString() {
        return html();
    }

    public StringKey(String text) {
        super(text);
    }
}
