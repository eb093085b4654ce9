/*
 * Groups the runtime platform with the service factory so both travel as one value.
 */
package unnamed

class PlatformServices(
    val runtimePlatform: Platform,
    val serviceFactory: ServiceFactory,
)
