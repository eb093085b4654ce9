/*
 * Resource holder for one of three payloads: a byte array, a File or a Bitmap. kind records which
 * constructor was used and steers every accessor.
 */
package unnamed;

import android.graphics.Bitmap;

import java.io.File;

public final class ResourceWrapper implements Resource2 {
    public final Object data;
    /**
     * 0 for byte[], 1 for File, 2 for Bitmap; only the constructors set it.
     */
    public final int kind;

    public ResourceWrapper(byte[] data) {
        kind = 0;

        Preconditions2.checkNotNull(data, "Argument must not be null");
        this.data = data;
    }

    public ResourceWrapper(File data) {
        kind = 1;

        Preconditions2.checkNotNull(data, "Argument must not be null");
        this.data = data;
    }

    public ResourceWrapper(Bitmap data) {
        kind = 2;
        this.data = data;
    }

    public final Object get() {
        switch (kind) {
            case 0: {
                return (byte[]) data;
            }
            case 1: {
                return (File) data;
            }
            default: {
                return (Bitmap) data;
            }
        }
    }
    public final Class getResourceClass() {
        switch (kind) {
            case 0: {
                return byte[].class;
            }
            case 1: {
                // Uses the runtime class of the File object, so a File subclass reports its own
                // class.
                return ((File) data).getClass();
            }
            default: {
                return Bitmap.class;
            }
        }
    }

    public final int getSize() {
        switch (kind) {
            case 0: {
                // The size of a byte array is its length in bytes.
                return ((byte[]) data).length;
            }
            case 1: {
                // A File counts as size 1, whatever its length on disk.
                return 1;
            }
            default: {
                return ObjectsUtils.getBitmapByteSize((Bitmap) data);
            }
        }
    }

    public final void recycle() {
        // No kind releases anything here.
        switch (kind) {
            case 0: {
                break;
            }
            case 1: {
                break;
            }
            default: {
                break;
            }
        }
    }
}
