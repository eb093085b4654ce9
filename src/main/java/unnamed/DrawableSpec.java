/*
 * Abstract source of a Drawable icon and an ItemSpec; subclasses supply both.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public abstract class DrawableSpec {
    public abstract Drawable getIcon();

    public abstract ItemSpec getSpec();
}
