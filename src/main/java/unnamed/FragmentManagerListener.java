/*
 * Consumer that forwards each value, with the stored manager, to one of four static
 * FragmentManager methods chosen by kind. Kind 0 casts the value to Configuration, 1 to Integer, 2
 * to MultiWindowModeChangedInfo, and any other kind to PictureInPictureModeChangedInfo. A value of
 * the wrong type for the kind fails with ClassCastException.
 */
package unnamed;

import android.content.res.Configuration;

import androidx.core.app.MultiWindowModeChangedInfo;
import androidx.core.app.PictureInPictureModeChangedInfo;
import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentManager;

public final class FragmentManagerListener implements Consumer {

    public final int kind;
    public final FragmentManager manager;

    public FragmentManagerListener(FragmentManager manager, int kind) {

        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public final void accept(Object value) {

        switch (kind) {

            case     0:

                FragmentManager.f(manager, (Configuration) value);

                return;

            case     1:

                FragmentManager.a(manager, (Integer) value);

                return;

            case     2:

                FragmentManager.e(manager, (MultiWindowModeChangedInfo) value);

                return;

            default:

                FragmentManager.d(manager, (PictureInPictureModeChangedInfo) value);

                return;

        }
    }
}
