/*
 * Collects the settings for a BatchSpanProcessor, starting from defaults that callers may
 * overwrite through the public fields. build clamps the batch size to the queue size and then
 * passes everything to the BatchSpanProcessor constructor.
 */
package unnamed;

import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class BatchSpanProcessorBuilder {

    public static final Logger LOGGER = Logger.getLogger(BatchSpanProcessorBuilder.class.getName());

    public final SpanExporter exporter;
    public long scheduleDelayNanos;
    public int maxQueueSize;
    public int maxExportBatchSize;
    public long exporterTimeoutNanos;
    public final Session clock;

    public BatchSpanProcessorBuilder(final SpanExporter exporter) {

        // Defaults are a 1000 ms delay (1,000,000,000 ns), a queue of 2048, a batch of 512 and a
        // 30000 ms export timeout (30,000,000,000 ns).
        scheduleDelayNanos = TimeUnit.MILLISECONDS.toNanos(1000);
        maxQueueSize = 2048;
        maxExportBatchSize = 512;
        exporterTimeoutNanos = TimeUnit.MILLISECONDS.toNanos(30000);
        clock = ExtendedNoopMeterProvider.DEFAULT_PROVIDER;
        this.exporter = exporter;
    }

    public final BatchSpanProcessor build() {

        int i = this.maxExportBatchSize;
        int j = this.maxQueueSize;

        // Example: a batch of 4096 with a queue of 2048 logs the warning and sets the batch to
        // 2048; the change stays on this builder for later builds.
        if (i > j) {

            LOGGER.log(Level.WARNING, "maxExportBatchSize should not exceed maxQueueSize. Setting maxExportBatchSize to {0} instead of {1}", new Object[] {j, this.maxExportBatchSize});

            this.maxExportBatchSize = this.maxQueueSize;
        }

        var p0 = BatchSpanProcessor.c;
        var p1 = this.scheduleDelayNanos;
        var p2 = this.maxQueueSize;
        var p3 = this.maxExportBatchSize;
        var p4 = this.exporterTimeoutNanos;
        var p5 = this.exporter;
        var p6 = this.clock;

        // The constructor takes exporter, clock, delay, queue size, batch size and timeout, in
        // that order.
        return new BatchSpanProcessor(p5, p6, p1, p2, p3, p4);
    }
}
