/*
 * Matches an element against one attribute condition, chosen by kind, on a prepared key and value.
 * The constructor prepares the value once. matchPair then compares it with the element's value for
 * that key, cost returns a fixed weight per kind, and toString prints the selector form. Kinds map
 * to operators as 0 "=", 1 "*=", 2 "$=", 3 "!=", and any other number "^=".
 */
package unnamed;

public final class AttributeSelector extends ItemNode {
    public final int kind;
    public final String key;
    public final String value;

    public AttributeSelector(String str, String str2, boolean z, int i) {
        this.kind = i;
        ColorUtils2.validate(str);
        ColorUtils2.validate(str2);
        this.key = AreaAction.normalize(str);
        boolean z2 = true;
        // A value counts as quoted only when the same quote character opens and closes it. A value
        // opened by a single quote and closed by a double quote is left as given.
        boolean z3 = str2.startsWith("'") && str2.endsWith("'");
        boolean z4 = str2.startsWith("\"") && str2.endsWith("\"");
        if (!z3 && !z4) {
            z2 = false;
        }
        str2 = z2 ? RxUtil.substringRange(1, 1, str2) : str2;
        // A quoted value goes through lowerCase unless z is set. An unquoted value, or any value
        // when z is set, goes through normalize.
        this.value = (z || !z2) ? AreaAction.normalize(str2) : AreaAction.lowerCase(str2);
    }

    @Override
    public final int cost() {
        switch (this.kind) {
            case 0:
                return 3;
            case 1:
                return 6;
            case 2:
                return 4;
            case 3:
                return 3;
            default:
                return 4;
        }
    }

    @Override
    public final boolean matchPair(MatchValue root, MatchValue element) {
        String value;
        switch (this.kind) {
            case 0:
                String str = this.key;
                if (element.hasKey(str)) {
                    // Equality ignores case and trims the element's value, so a stored value abc
                    // matches " ABC ".
                    return this.value.equalsIgnoreCase(element.get(str).trim());
                }
                return false;
            case 1:
                String str2 = this.key;
                if (element.hasKey(str2)) {
                    return AreaAction.lowerCase(element.get(str2)).contains(this.value);
                }
                return false;
            case 2:
                String str3 = this.key;
                if (element.hasKey(str3)) {
                    return AreaAction.lowerCase(element.get(str3)).endsWith(this.value);
                }
                return false;
            case 3:
                // Unlike the other kinds, kind 3 reads the value without checking hasKey first.
                value = element.get(this.key);
                return !this.value.equalsIgnoreCase(value);
            default:
                String str4 = this.key;
                if (element.hasKey(str4)) {
                    return AreaAction.lowerCase(element.get(str4)).startsWith(this.value);
                }
                return false;
        }
    }

    @Override
    public final String toString() {
        int i = this.kind;
        String str = this.key;
        String str2 = this.value;
        switch (i) {
            case 0:
                return JsonAdapterHelper.concat("[", str, "=", str2, "]");
            case 1:
                return JsonAdapterHelper.concat("[", str, "*=", str2, "]");
            case 2:
                return JsonAdapterHelper.concat("[", str, "$=", str2, "]");
            case 3:
                return JsonAdapterHelper.concat("[", str, "!=", str2, "]");
            default:
                return JsonAdapterHelper.concat("[", str, "^=", str2, "]");
        }
    }
}
