/*
 * Function1 that takes a String key and passes it, together with the Bundle fixed at construction,
 * to NavDeepLink.h when mode is 0 or to NavDestinationImpl.a for any other mode.
 */
package unnamed;

import android.os.Bundle;

import androidx.navigation.NavDeepLink;
import androidx.navigation.internal.NavDestinationImpl;

import kotlin.jvm.functions.Function1;

public final class BundleKeyCheck implements Function1 {
    public final Bundle bundle;
    public final int mode;

    public BundleKeyCheck(int i, Bundle bundle) {
        this.mode = i;
        this.bundle = bundle;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (mode) {
            case 0:
                // The argument must be a String in both branches; any other type throws
                // ClassCastException.
                String str = (String) obj;
                return NavDeepLink.h(bundle, str);
            default:
                String str2 = (String) obj;
                return NavDestinationImpl.a(bundle, str2);
        }
    }
}
