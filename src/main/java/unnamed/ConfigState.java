/*
 * Mutable holder of one configuration item's title, subtitle, icon, listener and six boolean
 * flags, with no logic of its own.
 */
package unnamed;

public final class ConfigState {
    public IconResource icon;
    public boolean isEnabled;
    public boolean isExpanded;
    public boolean isLocked;
    public boolean isRequired;
    public boolean isSelected;
    public boolean isVisible;
    public ConfigListener listener;
    public String subtitle;
    public String title;
}
