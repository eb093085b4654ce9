/*
 * Static helpers, each of which constructs one Android framework object from its arguments: a
 * slice builder, a slice spec, a cursor window or a remote media user info.
 */
package unnamed;

import android.app.slice.Slice;
import android.app.slice.SliceSpec;
import android.database.CursorWindow;
import android.media.session.MediaSessionManager;
import android.net.Uri;

public abstract class FrameworkFactory {
    public static Slice.Builder createSliceBuilder(Uri uri, SliceSpec sliceSpec) {
        return new Slice.Builder(uri, sliceSpec);
    }

    public static SliceSpec createSliceSpec(String type) {
        // The spec revision passed is always 1.
        return new SliceSpec(type, 1);
    }

    public static CursorWindow createCursorWindow(long windowSizeBytes, String name) {
        // Arguments are swapped: the framework constructor takes the window name first, then the
        // size.
        return new CursorWindow(name, windowSizeBytes);
    }

    public static MediaSessionManager.RemoteUserInfo createRemoteUserInfo(int pid, int uid, String packageName) {
        // The framework constructor takes the package name first, then pid and uid.
        return new MediaSessionManager.RemoteUserInfo(packageName, pid, uid);
    }

    public static void noop() {
    }
}
