/*
 * Bundles tracer, meter and logger providers, each wrapped in its own holder, with the
 * propagators, and shuts the providers down together. shutdown acts once. The first call starts
 * shutdown of all three providers and returns a future that combines their results. Later calls
 * log a message and return SettableFuture.TRUE_FUTURE without touching the providers. close calls
 * shutdown and waits up to ten seconds.
 */
package unnamed;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Logger;

/** A fully configured OpenTelemetry SDK. */
public final class OpenTelemetrySdk implements ValueProvider, Closeable {
  public static final Logger LOGGER = Logger.getLogger(OpenTelemetrySdk.class.getName());

  public final DelegatingProvider tracerProvider;
  public final BuilderRegistryAdapter meterProvider;
  public final LoggerProviderHolder loggerProvider;
  public final AppHelper propagators;

  /**
   * compareAndSet on this flag lets only the first caller, from any thread, go on to shut the
   * providers down.
   */
  public final AtomicBoolean shutdownStarted = new AtomicBoolean(false);

  public OpenTelemetrySdk(
      TracerProviderSource tracerProvider, BuilderSource meterProvider,
      LoggerProviderSource loggerProvider, AppHelper propagators) {
    this.tracerProvider = new DelegatingProvider(tracerProvider);
    this.meterProvider = new BuilderRegistryAdapter(meterProvider);
    this.loggerProvider = new LoggerProviderHolder(loggerProvider);
    this.propagators = propagators;
  }

  public SettableFuture shutdown() {
    if (!shutdownStarted.compareAndSet(false, true)) {
      LOGGER.info("Multiple shutdown calls");
      return SettableFuture.TRUE_FUTURE;
    }
    List<SettableFuture> results = new ArrayList<>();
    // All three shutdowns are started before any is waited on, in the order tracer, meter, logger.
    results.add(this.tracerProvider.provider.shutdown());
    results.add(this.meterProvider.builder.shutdown());
    results.add(this.loggerProvider.provider.shutdown());
    return SettableFuture.allAsList(results);
  }

  @Override
  public Session provide() {
    return meterProvider;
  }

  @Override
  public void close() {
    // Waits at most 10 seconds; close neither returns nor throws anything that tells whether
    // shutdown finished in that time.
    shutdown().awaitDone(10L, TimeUnit.SECONDS);
  }

  @Override
  public String toString() {
    return "OpenTelemetrySdk{"
        + "tracerProvider="
        + this.tracerProvider.provider
        + ", meterProvider="
        + this.meterProvider.builder
        + ", loggerProvider="
        + this.loggerProvider.provider
        + ", propagators="
        + this.propagators
        + "}";
  }
}
