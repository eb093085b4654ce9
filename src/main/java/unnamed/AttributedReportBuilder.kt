/*
 * Builds a telemetry SDK instance from a map of attributes. The map becomes the resource, and
 * platform values configure a storage that is wrapped with a timeout and handed to an exporter.
 * That exporter feeds the only processor of a log emitter provider, which is set on a fresh
 * builder whose result is returned. Each call creates a new chain, and only platformProvider is
 * kept between calls.
 */
package unnamed

class AttributedReportBuilder(
    @JvmField val platformProvider: PlatformProvider,
    osTopLevelFields: OsFieldsProvider,
    osPerEventFields: OsFieldsProvider
) : ChartRenderer(osTopLevelFields, osPerEventFields), TelemetrySdkFactory {

    override fun buildReport(attributes: Map<String?, String?>): TelemetrySdk {
        // The values of the unused static reads below are not needed.
        val sdkLogger = TelemetrySdk.logger
        val builder = SdkBuilder(26)
        builder.settings = DefaultSettings.INSTANCE
        val resource = AttributesConverter.toResource(attributes)
        val crashStoragePath = platformProvider.getCrashStoragePath()
        val minFileAgeForReadMillis = platformProvider.getMinFileAgeForReadMillis()
        // The age goes first and the path second, the reverse of the order in which they were
        // fetched.
        val storage = ErrorMapper2.createStorage(minFileAgeForReadMillis, crashStoragePath)
        val timeout = StorageExporter.DEFAULT_TIMEOUT
        val timedStorage = TimedStorage(storage, timeout)
        val exporter = StorageExporter(timedStorage)
        val providerLogger = LogEmitterProvider.logger
        val processors = ArrayList<Any?>()
        val defaultResource = TelemetryResource.DEFAULT
        val extraItems = ArrayList<Any?>()
        RuntimeChecks.verify()
        val processorName = ProcessorDefaults.NAME
        processors.add(ProcessorBuilder(exporter).build())
        val supplier = DefaultSupplier(28)
        val emitterProvider = LogEmitterProvider(resource, supplier, processors, ItemList(extraItems))
        builder.logEmitterProvider = emitterProvider
        return builder.build()
    }

}
