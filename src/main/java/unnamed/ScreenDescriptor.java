/*
 * Subclasses must build screen content; view model, navigation and analytics screen are optional
 * and return null unless overridden.
 */
package unnamed;

import com.zalveria.android.util.analytics.Analytics;

public abstract class ScreenDescriptor {
    public UserStatus getViewModel() {
        return null;
    }

    public RestrictionType getNavigation() {
        return null;
    }

    public Analytics.Screen getAnalyticsScreen() {
        return null;
    }

    public abstract LimitState createContent();
}
