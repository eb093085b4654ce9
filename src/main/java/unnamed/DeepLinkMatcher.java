/*
 * Wraps one of two NavDestinationImpl checks of a string against a NavDeepLink as a Function1;
 * variant 0 calls d and any other value calls c.
 */
package unnamed;

import androidx.navigation.NavDeepLink;
import androidx.navigation.internal.NavDestinationImpl;

import kotlin.jvm.functions.Function1;

public final class DeepLinkMatcher implements Function1 {
    // Selects which deep link check runs
    public final int variant;
    public final NavDeepLink deepLink;

    public DeepLinkMatcher(NavDeepLink deepLink, int variant) {
        this.variant = variant;
        this.deepLink = deepLink;
    }

    @Override
    public final Object invoke(Object o) {
        boolean matches;
        switch (variant) {
            case 0:
                matches = NavDestinationImpl.d(deepLink, (String) o);
                break;
            default:
                matches = NavDestinationImpl.c(deepLink, (String) o);
                break;
        }
        // The boolean result is returned boxed as a Boolean.
        return matches;
    }
}
