/*
 * A ModelLoader whose behaviour is set by sourceType. Type 0 accepts any model and keys and
 * fetches it directly. Type 1 treats the model as a File. Any other value handles nothing and
 * builds no load data.
 */
package unnamed;

import java.io.File;

public final class ByteBufferFileLoaderFactory implements ModelLoader {
    /**
     * Shared instance using type 0.
     */
    public static final ByteBufferFileLoaderFactory INSTANCE = new ByteBufferFileLoaderFactory(0);
    public final int sourceType;

    public ByteBufferFileLoaderFactory(int sourceType) {
        this.sourceType = sourceType;
    }

    @Override
    public final boolean handles(Object model) {
        switch (sourceType) {
            case 0 -> {
                return true;
            }
            case 1 -> {
                // A non-File model makes this cast throw ClassCastException rather than return
                // false.
                File file = (File) model;
                return true;
            }
            default -> {
                return false;
            }
        }
    }

    @Override
    public final LoaderData buildLoadData(Object model, int width, int height, Options options) {
        switch (sourceType) {
            case 0 -> {
                // Type 0 gives the fetcher mode 1 and type 1 gives it mode 0, so the fetcher mode
                // is not the same number as sourceType.
                return new LoaderData(new ModelKey(model), new ModelFetcher(model, 1));
            }
            case 1 -> {
                File file = (File) model;
                return new LoaderData(new ModelKey(file), new ModelFetcher(file, 0));
            }
            default -> {
                return null;
            }
        }
    }
}
