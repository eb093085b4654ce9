/*
 * Menu item with an icon, id and text, any of which may be null.
 */
package unnamed;

import org.jetbrains.annotations.Nullable;

public interface MenuItemData {

    @Nullable
    String getIcon();

    @Nullable
    String getId();

    @Nullable
    String getText();
}
