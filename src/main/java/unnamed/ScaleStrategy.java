/*
 * Gives a scale factor, and an integer from getSampleSize, for fitting a source of i by i2 into a
 * target of i3 by i4, through four shared instances picked by variant. Variant 1 takes the larger
 * ratio, variant 2 the smaller, variant 0 the smaller but at most 1, and variant 3 always 1; for
 * 400 by 200 into 100 by 100 these give 0.5, 0.25, 0.25 and 1.
 */
package unnamed;

public final class ScaleStrategy {
    public static final ScaleStrategy atLeast = new ScaleStrategy(2);
    public static final ScaleStrategy noUpscale = new ScaleStrategy(0);
    public static final ScaleStrategy cover = new ScaleStrategy(1);
    public static final ScaleStrategy none = new ScaleStrategy(3);
    /**
     * Must stay below cover: static fields initialize in textual order, so declaring it first
     * would store null.
     */
    public static final ScaleStrategy defaultStrategy = ScaleStrategy.cover;
    public static final ConfigOption option = ConfigOption.create(ScaleStrategy.defaultStrategy, "com.bumptech.glide.load.resource.bitmap.Downsampler.DownsampleStrategy");
    public static final boolean useFloatScale;
    public final int variant;

    static {
        useFloatScale = true;
    }

    public ScaleStrategy(int i) {
        this.variant = i;
    }

    public final int getSampleSize(int i, int i2, int i3, int i4) {
        switch (this.variant) {
            case 0:
                return getScaleFactor(i, i2, i3, i4) == 1.0f ? 2 : atLeast.getSampleSize(i, i2, i3, i4);
            case 1:
                return 2;
            case 2:
                return useFloatScale ? 2 : 1;
            default:
                return 2;
        }
    }

    public final float getScaleFactor(int i, int i2, int i3, int i4) {
        switch (this.variant) {
            case 0:
                return Math.min(1.0f, atLeast.getScaleFactor(i, i2, i3, i4));
            case 1:
                return Math.max((float) i3 / i, (float) i4 / i2);
            case 2:
                if (useFloatScale) {
                    return Math.min((float) i3 / i, (float) i4 / i2);
                }
                // For 300 by 100 into 100 by 100, max(1, 3) = 3 rounds down to the power of two 2,
                // giving 0.5.
                int max = Math.max(i2 / i4, i / i3);
                if (max == 0) {
                    return 1.0f;
                }
                return 1.0f / Integer.highestOneBit(max);
            default:
                return 1.0f;
        }
    }
}
