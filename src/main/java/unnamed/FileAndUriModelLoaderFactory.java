/*
 * Builds a model loader that accepts both File and Uri models for one data class: build asks the
 * registry for a File loader and a Uri loader for that class and joins them, with the stored
 * context, in a UriFileModelLoader.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.Serializable;

public abstract class FileAndUriModelLoaderFactory implements ModelLoaderFactory {
    public Object context;
    public Serializable modelClass;

    public FileAndUriModelLoaderFactory(Context context, Class clazz) {
        this.context = context;
        this.modelClass = clazz;
    }

    @Override
    public ModelLoader build(ModelRegistry modelRegistry) {
        // The fields are stored under loose types, so the context and the class are cast back here
        // before use.
        Class dataClass = (Class) this.modelClass;
        return new UriFileModelLoader(
                (Context) context,
                modelRegistry.buildModelLoader(File.class, dataClass),
                modelRegistry.buildModelLoader(Uri.class, dataClass),
                dataClass);
    }

    public FileAndUriModelLoaderFactory() {}
}
