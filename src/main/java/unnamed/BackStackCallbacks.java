/*
 * Groups static callback bodies for a back stack listener; each method ignores its listener and
 * all its other arguments and returns at once, so callers may invoke them in any order and any
 * number of times with no effect.
 */
package unnamed;

import androidx.activity.BackEventCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Default no-op implementations of {@link FragmentManager.OnBackStackChangedListener} callbacks.
 */
public abstract class BackStackCallbacks {

    public static void notifyFragmentPopped(
            FragmentManager.OnBackStackChangedListener onBackStackChangedListener,
            Fragment fragment,
            boolean willInterceptTransition
    ) {
    }

    public static void notifyBackStackChanged(
            FragmentManager.OnBackStackChangedListener onBackStackChangedListener
    ) {
    }

    public static void notifyFragmentAttached(
            FragmentManager.OnBackStackChangedListener onBackStackChangedListener,
            Fragment fragment,
            boolean willInterceptTransition
    ) {
    }

    /**
     * Unlike the fragment callbacks, this one receives a BackEventCompat, which is likewise
     * unused.
     */
    public static void notifyBackProgressed(
            FragmentManager.OnBackStackChangedListener onBackStackChangedListener,
            BackEventCompat backEvent
    ) {
    }
}
