/*
 * Escapes nothing: strings come back unchanged, null throws NullPointerException, and returning
 * null for each character tells CharEscaper that no replacement is needed.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.escape.CharEscaper;

public final class IdentityEscaper extends CharEscaper {
    @Override // com.google.common.escape.CharEscaper
    public final String escape(String string) {
        return Preconditions.checkNotNull(string);
    }

    @Override // com.google.common.escape.CharEscaper
    public final char[] escape(char c) {
        return null;
    }
}
