/*
 * Fixes LoadableJsonFactory's constructor arguments, and create returns a new CarouselDefaults on
 * every call.
 */
package unnamed;

public class ProgressDefaults extends LoadableJsonFactory {

    public ProgressDefaults() {
        super(new DefaultValueProvider(22), null, null, 6, null);
    }

    private static final CarouselDefaults newCarouselDefaults() {
        return new CarouselDefaults();
    }

    public static CarouselDefaults create() {
        return newCarouselDefaults();
    }
}
