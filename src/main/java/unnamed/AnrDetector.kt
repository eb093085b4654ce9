/*
 * Builds an AnrDetector backed by a ThreadMonitor over two ThreadSource instances, passing the
 * threshold and poll interval through unchanged.
 */
package unnamed

public fun createAnrDetector(
    platformProvider: PlatformProvider,
    logger: Logger,
    threshold: Long = 5000L,
    pollInterval: Long = 2000L,
): AnrDetector {
    return AnrDetectorImpl(
        ThreadMonitor(
            platformProvider,
            ThreadSource(platformProvider, 1),
            ThreadSource(platformProvider, 0),
        ),
        logger,
        threshold,
        pollInterval,
    )
}
