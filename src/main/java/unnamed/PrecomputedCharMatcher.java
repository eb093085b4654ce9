/*
 * CharMatcher wrapper over DelegatingCharMatcher whose precomputed() hands back this same instance
 * instead of a new matcher.
 */
package unnamed;

import com.google.common.base.CharMatcher;

public class PrecomputedCharMatcher extends DelegatingCharMatcher {
    // Already precomputed, so it returns itself.
    @Override
    public final CharMatcher precomputed() {
        return this;
    }

    public PrecomputedCharMatcher(CharMatcher matcher) {
        super(matcher);
    }
}
