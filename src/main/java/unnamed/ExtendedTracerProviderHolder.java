/*
 * Supplier whose get always returns NoOpTracerProvider.INSTANCE. INSTANCE is built through
 * ApiAvailability.ifClassPresent, using the incubator ExtendedDefaultTracerProvider class name.
 */
package unnamed;

public final class ExtendedTracerProviderHolder implements TracerProviderSupplier {

	public static final TracerProviderSupplier INSTANCE = (TracerProviderSupplier) ApiAvailability.ifClassPresent(
			new ExtendedTracerProviderHolder(), "io.opentelemetry.api.incubator.trace.ExtendedDefaultTracerProvider");

	@Override
	public final TracerProviderHolder get() {
		return NoOpTracerProvider.INSTANCE;
	}
}
