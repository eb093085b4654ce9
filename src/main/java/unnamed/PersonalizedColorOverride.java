/*
 * Applies a map of color resource overrides together with the Material 3 personalized-colors theme
 * overlay. wrapContextIfPossible tries this on a new themed wrapper and returns that wrapper only
 * when ColorResourcesApplier.applyColors reports success, otherwise the original context.
 * applyIfPossible applies the colors to the given context itself and adds the overlay only on
 * success.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.view.ContextThemeWrapper;

import com.google.android.material.R;
import com.google.android.material.color.ColorResourcesOverride;
import com.google.android.material.color.ThemeUtils;

import java.util.Map;

public final class PersonalizedColorOverride implements ColorResourcesOverride {
    @Override
    public final Context wrapContextIfPossible(Context context, Map map) {
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(context, R.style.ThemeOverlay_Material3_PersonalizedColors);
        // Gives the wrapper its own resources before applying the colors. This call must come
        // before anything asks the wrapper for resources, or ContextThemeWrapper throws
        // IllegalStateException.
        contextThemeWrapper.applyOverrideConfiguration(new Configuration());
        if (ColorResourcesApplier.applyColors(contextThemeWrapper, map)) {
            return contextThemeWrapper;
        }
        return context;
    }

    @Override
    public final boolean applyIfPossible(Context context, Map map) {
        if (ColorResourcesApplier.applyColors(context, map)) {
            ThemeUtils.applyThemeOverlay(context, R.style.ThemeOverlay_Material3_PersonalizedColors);
            return true;
        }
        return false;
    }
}
