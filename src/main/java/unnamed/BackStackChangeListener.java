/*
 * Listens to a FragmentManager's back stack for one of two owners chosen by kind. Kind 0 holds an
 * IndicatorsActivity and puts its action bar title back to the indicators title when the stack
 * empties; any other kind hands the change to PreferenceHeaderFragmentCompat.g. The start,
 * progress, commit and cancel callbacks go to BackStackCallbacks whatever the kind.
 */
package unnamed;

import androidx.activity.BackEventCompat;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.preference.PreferenceHeaderFragmentCompat;

import com.zalveria.android.R;
import com.zalveria.android.ui.indicator.IndicatorsActivity;

public final class BackStackChangeListener implements FragmentManager.OnBackStackChangedListener {
    public final int kind;
    /**
     * Cast to IndicatorsActivity or PreferenceHeaderFragmentCompat by kind, so a mismatched pair
     * throws ClassCastException on the first change.
     */
    public final Object target;

    public BackStackChangeListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // androidx.fragment.app.FragmentManager.OnBackStackChangedListener
    public final void onBackStackChangeCancelled() {
        BackStackCallbacks.notifyBackStackChanged(this);
    }

    @Override // androidx.fragment.app.FragmentManager.OnBackStackChangedListener
    public final void onBackStackChangeCommitted(Fragment fragment, boolean pop) {
        BackStackCallbacks.notifyFragmentPopped(this, fragment, pop);
    }

    @Override // androidx.fragment.app.FragmentManager.OnBackStackChangedListener
    public final void onBackStackChangeProgressed(BackEventCompat backEventCompat) {
        BackStackCallbacks.notifyBackProgressed(this, backEventCompat);
    }

    @Override // androidx.fragment.app.FragmentManager.OnBackStackChangedListener
    public final void onBackStackChangeStarted(Fragment fragment, boolean pop) {
        BackStackCallbacks.notifyFragmentAttached(this, fragment, pop);
    }

    @Override // androidx.fragment.app.FragmentManager.OnBackStackChangedListener
    public final void onBackStackChanged() {
        switch (this.kind) {
            case 0:
                IndicatorsActivity activity = (IndicatorsActivity) this.target;
                int i = IndicatorsActivity.DEFAULT_POSITION;
                // Only an empty stack resets the title; while entries remain the title is not
                // touched.
                if (activity.getSupportFragmentManager().getBackStackEntryCount() == 0) {
                    ActionBar supportActionBar = activity.getSupportActionBar();
                    // An activity without an action bar returns null here, and the title step is
                    // skipped.
                    if (supportActionBar != null) {
                        supportActionBar.setTitle(activity.getString(R.string.indicators_title));
                    }
                }
                return;
            default:
                PreferenceHeaderFragmentCompat.g((PreferenceHeaderFragmentCompat) this.target);
                return;
        }
    }
}
