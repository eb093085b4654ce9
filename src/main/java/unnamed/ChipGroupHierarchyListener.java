/*
 * Keeps a chip group's checkable group in step with its children. Each Chip added directly to the
 * group is given a generated id if it has none, then registered, and each removed Chip is
 * unregistered. Every add and remove event, whether or not it involves a Chip, is then passed on
 * to the optional listener, so this object sits in front of any listener the caller installs.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

public final class ChipGroupHierarchyListener
    implements ViewGroup.OnHierarchyChangeListener {

    public final ChipGroup chipGroup;
    /**
     * Optional downstream listener; while it is null, events stop here after the chip bookkeeping.
     */
    public ViewGroup.OnHierarchyChangeListener listener;

    public ChipGroupHierarchyListener(ChipGroup chipGroup) {
        this.chipGroup = chipGroup;
    }

    @Override
    public void onChildViewAdded(
        View parent,
        View child
    ) {
        if ((parent == this.chipGroup)
                && (child instanceof Chip)) {
            if (child.getId() == View.NO_ID) {
                child.setId(View.generateViewId());
            }

            this.chipGroup.checkableGroup.addCheckable(
                (Chip) child
            );
        }

        if (this.listener != null) {
            this.listener.onChildViewAdded(
                parent, child);
        }
    }

    @Override
    public void onChildViewRemoved(
        View parent,
        View child
    ) {
        if ((parent == this.chipGroup)
                && (child instanceof Chip)) {
            this.chipGroup.checkableGroup.removeCheckable(
                (Chip) child
            );
        }

        if (this.listener != null) {
            this.listener.onChildViewRemoved(
                parent, child);
        }
    }
}
