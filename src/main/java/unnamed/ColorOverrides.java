/*
 * Returns the shared GlideConstants color resources override on API level 30 or higher and null
 * below that. The two branches, 30 to 33 and 34 and up, yield the same value.
 */
package unnamed;

import android.os.Build;

import com.google.android.material.color.ColorResourcesOverride;

public abstract class ColorOverrides {

    public static ColorResourcesOverride getOverride() {
        ColorResourcesOverride colorResourcesOverride = 
			GlideConstants.colorOverride;
			
        int i = Build.VERSION.SDK_INT;
        return (((!(30 <= i) ? false : i <= 33)) ? colorResourcesOverride : i >= 34 ? colorResourcesOverride : null);
    }
}
