/*
 * Holds a shared static reference to the Gray1 color constant.
 */
package unnamed;

import com.zalveria.android.model.enums.Color;

public abstract class ColorConstants {
    public static final Color gray1 = Color.Gray1;
}
