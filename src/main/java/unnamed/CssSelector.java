/*
 * Models one CSS selector step, made of a combinator, an optional tag name, attribute conditions
 * and pseudo parts, and renders it back to selector text. Attributes are added through
 * addAttribute, which creates the list on first use; pseudos starts null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class CssSelector {
    public ArrayList attributes;
    public int combinator;
    public ArrayList pseudos;
    public String tagName;

    public CssSelector(int combinator, String tagName) {
        this.combinator = 0;
        this.tagName = null;
        this.attributes = null;
        this.pseudos = null;
        // A combinator of 0 is stored as 1; toString writes nothing for 1, "> " for 2 and "+ " for
        // 3.
        this.combinator = combinator == 0 ? 1 : combinator;
        this.tagName = tagName;
    }

    public final void addAttribute(int i, String str, String str2) {
        if (this.attributes == null) {
            this.attributes = new ArrayList();
        }
        // The operation comes first in this method but second in the SelectorAttribute
        // constructor.
        this.attributes.add(new SelectorAttribute(str, i, str2));
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        int i = this.combinator;
        if (i == 2) {
            sb.append("> ");
        } else if (i == 3) {
            sb.append("+ ");
        }
        String str = this.tagName;
        if (str == null) {
            // A null tag renders as the universal selector "*".
            str = "*";
        }
        sb.append(str);
        ArrayList arrayList = this.attributes;
        if (arrayList != null) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                SelectorAttribute attribute = (SelectorAttribute) it.next();
                sb.append('[');
                String str2 = attribute.name;
                String str3 = attribute.value;
                sb.append(str2);
                // The int from ordinalOf picks the operator: 1 gives "=", 2 gives "~=" and 3 gives
                // "|=". Any other value prints only the name, so name lang, operation 3 and value
                // en render as [lang|=en]. Values are appended unquoted.
                int operation = ComposeNodeHelper.ordinalOf(attribute.operation);
                if (operation != 1) {
                    if (operation != 2) {
                        if (operation == 3) {
                            sb.append("|=");
                            sb.append(str3);
                        }
                    } else {
                        sb.append("~=");
                        sb.append(str3);
                    }
                } else {
                    sb.append('=');
                    sb.append(str3);
                }
                sb.append(']');
            }
        }
        ArrayList arrayList2 = this.pseudos;
        if (arrayList2 != null) {
            Iterator it2 = arrayList2.iterator();
            while (it2.hasNext()) {
                sb.append(':');
                // Each pseudo part is appended through its toString after a colon.
                sb.append((Matcher2) it2.next());
            }
        }
        return sb.toString();
    }
}
