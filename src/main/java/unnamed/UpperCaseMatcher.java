/*
 * CharMatcher singleton that matches exactly the characters Character.isUpperCase accepts, with a
 * descriptive toString.
 */
package unnamed;

import com.google.common.base.CharMatcher;

public final class UpperCaseMatcher extends CharMatcher {

    public static final UpperCaseMatcher INSTANCE = new UpperCaseMatcher();

    @Override
    public final boolean matches(char c) {
        return Character.isUpperCase(c);
    }

    @Override
    public final String toString() {
        return "CharMatcher.javaUpperCase()";
    }
}
