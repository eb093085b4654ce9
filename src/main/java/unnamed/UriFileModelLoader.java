/*
 * Model loader for Uri models on API 29 and above that UriSupport accepts. buildLoadData keys the
 * load by the Uri and hands a fetcher the application context, both loaders, the two int
 * arguments, the options and the data class.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

public final class UriFileModelLoader implements ModelLoader {
    public final Context context;
    public final ModelLoader fileLoader;
    public final ModelLoader streamLoader;
    public final Class dataClass;

    public UriFileModelLoader(Context context, ModelLoader modelLoader, ModelLoader modelLoader2, Class cls) {
        // Keeps the application context rather than the context passed in.
        this.context = context.getApplicationContext();
        this.fileLoader = modelLoader;
        this.streamLoader = modelLoader2;
        this.dataClass = cls;
    }

    @Override
    public final boolean handles(Object obj) {
        Uri uri = (Uri) obj;
        return Build.VERSION.SDK_INT >= 29 && UriSupport.isSupported(uri);
    }

    @Override
    public final ModelLoadData buildLoadData(Object obj, int i, int i2, Options options) {
        Uri uri = (Uri) obj;
        return new ModelLoadData(new SourceKey(uri), new UriFileFetcher(this.context, this.fileLoader, this.streamLoader, uri, i, i2, options, this.dataClass));
    }
}
