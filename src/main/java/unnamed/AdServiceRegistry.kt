package unnamed

/**
 * Holds the ad services.
 *
 * @property adButlerService AdButler ad service.
 * @property appLovinService AppLovin ad service.
 * @property remoteConfigAdService Remote config ad service.
 */
class AdServiceRegistry(
    val adButlerService: AdService,
    val appLovinService: AdService,
    val remoteConfigAdService: AdService
)
