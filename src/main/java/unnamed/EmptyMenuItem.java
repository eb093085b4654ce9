/*
 * Implements MenuItem as an item with no state: every getter returns null, zero, the zero char or
 * false, and every setter drops its argument. The setters return null rather than the item, so a
 * caller that chains them, as in setTitle(t).setIcon(d), gets a NullPointerException on the second
 * call; setting a value and reading it back gives the same empty answer as before.
 */
package unnamed;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.ActionProvider;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

public final class EmptyMenuItem implements MenuItem {
    /**
     * Reports that no collapse happened; nothing is stored that could be notified.
     */
    @Override // android.view.MenuItem
    public final boolean collapseActionView() {
        return false;
    }

    @Override // android.view.MenuItem
    public final boolean expandActionView() {
        return false;
    }

    @Override // android.view.MenuItem
    public final ActionProvider getActionProvider() {
        return null;
    }

    @Override // android.view.MenuItem
    public final View getActionView() {
        return null;
    }

    /**
     * The zero char here and in getNumericShortcut means no shortcut key is assigned.
     */
    @Override // android.view.MenuItem
    public final char getAlphabeticShortcut() {
        return (char) 0;
    }

    /**
     * Group id, item id and order are all 0, the value of Menu.NONE, so the item reads as having
     * no id and no group.
     */
    @Override // android.view.MenuItem
    public final int getGroupId() {
        return 0;
    }

    @Override // android.view.MenuItem
    public final Drawable getIcon() {
        return null;
    }

    @Override // android.view.MenuItem
    public final Intent getIntent() {
        return null;
    }

    @Override // android.view.MenuItem
    public final int getItemId() {
        return 0;
    }

    @Override // android.view.MenuItem
    public final ContextMenu.ContextMenuInfo getMenuInfo() {
        return null;
    }

    @Override // android.view.MenuItem
    public final char getNumericShortcut() {
        return (char) 0;
    }

    @Override // android.view.MenuItem
    public final int getOrder() {
        return 0;
    }

    /**
     * Returns null, which agrees with hasSubMenu returning false; callers should test hasSubMenu
     * before using the result.
     */
    @Override // android.view.MenuItem
    public final SubMenu getSubMenu() {
        return null;
    }

    /**
     * Both titles are null, so code that shows or measures the title must handle null rather than
     * an empty string.
     */
    @Override // android.view.MenuItem
    public final CharSequence getTitle() {
        return null;
    }

    @Override // android.view.MenuItem
    public final CharSequence getTitleCondensed() {
        return null;
    }

    @Override // android.view.MenuItem
    public final boolean hasSubMenu() {
        return false;
    }

    @Override // android.view.MenuItem
    public final boolean isActionViewExpanded() {
        return false;
    }

    @Override // android.view.MenuItem
    public final boolean isCheckable() {
        return false;
    }

    @Override // android.view.MenuItem
    public final boolean isChecked() {
        return false;
    }

    /**
     * Disabled here and invisible below, so a menu that honours these flags hides the item and
     * does not deliver clicks to it.
     */
    @Override // android.view.MenuItem
    public final boolean isEnabled() {
        return false;
    }

    @Override // android.view.MenuItem
    public final boolean isVisible() {
        return false;
    }

    @Override // android.view.MenuItem
    public final MenuItem setActionProvider(ActionProvider actionProvider) {
        return null;
    }

    @Override // android.view.MenuItem
    public final MenuItem setActionView(View view) {
        return null;
    }

    @Override // android.view.MenuItem
    public final MenuItem setAlphabeticShortcut(char alphaChar) {
        return null;
    }

    @Override // android.view.MenuItem
    public final MenuItem setCheckable(boolean checkable) {
        return null;
    }

    @Override // android.view.MenuItem
    public final MenuItem setChecked(boolean checked) {
        return null;
    }

    @Override // android.view.MenuItem
    public final MenuItem setEnabled(boolean enabled) {
        return null;
    }

    @Override // android.view.MenuItem
    public final MenuItem setIcon(Drawable drawable) {
        return null;
    }

    @Override // android.view.MenuItem
    public final MenuItem setIntent(Intent intent) {
        return null;
    }

    @Override // android.view.MenuItem
    public final MenuItem setNumericShortcut(char numericChar) {
        return null;
    }

    /**
     * Not stored, so no expand or collapse callback ever fires; expandActionView likewise returns
     * false.
     */
    @Override // android.view.MenuItem
    public final MenuItem setOnActionExpandListener(MenuItem.OnActionExpandListener onActionExpandListener) {
        return null;
    }

    /**
     * The listener is discarded, so it is never invoked and there is no click handling to rely on.
     */
    @Override // android.view.MenuItem
    public final MenuItem setOnMenuItemClickListener(MenuItem.OnMenuItemClickListener onMenuItemClickListener) {
        return null;
    }

    @Override // android.view.MenuItem
    public final MenuItem setShortcut(char numericChar, char alphaChar) {
        return null;
    }

    /**
     * Discards the flags like setShowAsActionFlags, but returns nothing since the interface
     * declares it void.
     */
    @Override // android.view.MenuItem
    public final void setShowAsAction(int i) {
    }

    @Override // android.view.MenuItem
    public final MenuItem setShowAsActionFlags(int i) {
        return null;
    }

    /**
     * Resource-id overloads such as this one, setIcon(int) and setActionView(int) resolve nothing
     * and also return null.
     */
    @Override // android.view.MenuItem
    public final MenuItem setTitle(int i) {
        return null;
    }

    @Override // android.view.MenuItem
    public final MenuItem setTitleCondensed(CharSequence charSequence) {
        return null;
    }

    @Override // android.view.MenuItem
    public final MenuItem setVisible(boolean visible) {
        return null;
    }

    @Override // android.view.MenuItem
    public final MenuItem setActionView(int i) {
        return null;
    }

    @Override // android.view.MenuItem
    public final MenuItem setIcon(int i) {
        return null;
    }

    @Override // android.view.MenuItem
    public final MenuItem setTitle(CharSequence charSequence) {
        return null;
    }
}
