package unnamed;

import android.app.slice.Slice;
import android.app.slice.SliceSpec;
import android.database.CursorWindow;
import android.media.session.MediaSessionManager;
import android.net.Uri;

/**
 * Thin wrappers over framework constructors. Some take their arguments in a different order than
 * the constructor.
 */
public abstract class FrameworkFactory {
    public static Slice.Builder createSliceBuilder(Uri uri, SliceSpec sliceSpec) {
        return new Slice.Builder(uri, sliceSpec);
    }

    public static SliceSpec createSliceSpec(String str) {
        // Spec revision is always 1.
        return new SliceSpec(str, 1);
    }

    public static CursorWindow createCursorWindow(long j, String str) {
        // Name and size are swapped relative to this method's parameters.
        return new CursorWindow(str, j);
    }

    public static MediaSessionManager.RemoteUserInfo createRemoteUserInfo(int i, int i2, String str) {
        return new MediaSessionManager.RemoteUserInfo(str, i, i2);
    }

    public static void noop() {
    }
}
