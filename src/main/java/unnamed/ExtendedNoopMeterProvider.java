/*
 * A meter provider that ignores the names it is given. getMeter always returns one shared builder,
 * and get always returns one shared meter. DEFAULT_PROVIDER is whatever ByteUtils.loadIfAvailable
 * returns for a new instance of this class and the incubator provider's class name.
 */
package unnamed;

public final class ExtendedNoopMeterProvider
    implements Session {

    public static final Session DEFAULT_PROVIDER = (Session) ByteUtils.loadIfAvailable(
        new ExtendedNoopMeterProvider(),
        "io.opentelemetry.api.incubator.metrics.ExtendedDefaultMeterProvider");

    public static final NoopMeterBuilder NOOP_METER = new NoopMeterBuilder(13);

    @Override
    public MeterBuilder getMeter(String instrumentationName) {
        return ExtendedNoopMeterProvider.NOOP_METER;
    }

    @Override
    public Meter get(String name) {
        return TypeProviders.INSTANCE;
    }
}
