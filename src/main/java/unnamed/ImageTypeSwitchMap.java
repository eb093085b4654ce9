/*
 * Builds a lookup from Glide ImageType ordinals to small case numbers: WEBP maps to 1, WEBP_A to
 * 2, ANIMATED_WEBP to 3, and every other type stays 0.
 */
package unnamed;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;

public abstract class ImageTypeSwitchMap {
    public static final int[] $SwitchMap$com$bumptech$glide$load$ImageHeaderParser$ImageType;

    static {
        int[] mapping = new int[ImageType.values().length];
        // Each entry is guarded separately, so a constant absent from the runtime enum leaves its
        // slot at 0 instead of failing class initialization.
        try {
            mapping[ImageType.WEBP.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            mapping[ImageType.WEBP_A.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            mapping[ImageType.ANIMATED_WEBP.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $SwitchMap$com$bumptech$glide$load$ImageHeaderParser$ImageType = mapping;
    }
}
