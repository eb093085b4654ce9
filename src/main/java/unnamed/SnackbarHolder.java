/*
 * Wraps a single BaseTransientBottomBar so it can be passed wherever a SnackbarCallbackSource is
 * expected.
 */
package unnamed;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public final class SnackbarHolder implements SnackbarCallbackSource {
    public final BaseTransientBottomBar snackbar;

    public SnackbarHolder(BaseTransientBottomBar baseTransientBottomBar) {
        this.snackbar = baseTransientBottomBar;
    }
}
