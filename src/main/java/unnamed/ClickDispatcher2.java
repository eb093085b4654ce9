/*
 * Click listener whose kind picks the behaviour. Kind 0 toggles the visible selector of the
 * MaterialCalendar held as target. Any other kind runs the menu action of the clicked navigation
 * bar item, then may mark that item as checked in the NavigationBarMenuView held as target.
 */
package unnamed;

import android.view.MenuItem;
import android.view.View;

import com.google.android.material.datepicker.MaterialCalendar;
import com.google.android.material.navigation.NavigationBarItemView;
import com.google.android.material.navigation.NavigationBarMenuView;

public final class ClickDispatcher2 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickDispatcher2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((MaterialCalendar) this.target).toggleVisibleSelector();
                return;
            default:
                // The clicked view itself must be a NavigationBarItemView; its item data is what
                // the menu acts on.
                NavigationBarItemView navigationBarItemView = (NavigationBarItemView) view;
                MenuItem itemData = navigationBarItemView.getItemData();
                NavigationBarMenuView navigationBarMenuView = (NavigationBarMenuView) this.target;
                boolean performItemAction = navigationBarMenuView.menu.performItemAction(itemData, navigationBarMenuView.presenter, 0);
                // The item is checked only if it exists and is checkable, and either the menu did
                // not perform the action or the item is already checked afterwards.
                if (itemData != null && itemData.isCheckable() && (!performItemAction || itemData.isChecked())) {
                    navigationBarMenuView.setCheckedItem(itemData);
                }
                return;
        }
    }
}
