/*
 * Adapts an extractors factory to a three-argument form. The uri and the map are ignored, and only
 * the result of zza is returned.
 */
package unnamed;

import android.net.Uri;

import com.google.android.gms.internal.ads.zzaff;
import com.google.android.gms.internal.ads.zzafl;

import java.util.Map;

public abstract class ExtractorFactory {

    public static zzaff[] createExtractors(zzafl extractorsFactory, Uri uri, Map map) {
        return extractorsFactory.zza();
    }
}
