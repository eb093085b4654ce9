/*
 * Mutable holder for image request fields; only setSize validates what it stores.
 */
package unnamed;

import android.net.Uri;

import java.util.ArrayList;

public final class ImageRequest {

    public Uri uri;

    public int width;

    public int height;

    public int count;

    public boolean enabled;

    public ArrayList items;

    /**
     * One side may be zero but not both: (0, 200) is kept, (0, 0) throws, and a rejected call
     * leaves the old size untouched.
     */
    public final void setSize(int width, int height) {
        if (width < 0) {
            throw new IllegalArgumentException("Width must be positive number or 0.");
        }
        if (height < 0) {
            throw new IllegalArgumentException("Height must be positive number or 0.");
        }
        if (height == 0 && width == 0) {
            throw new IllegalArgumentException("At least one dimension has to be positive number.");
        }
        this.width = width;
        this.height = height;
    }

}
