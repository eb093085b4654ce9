package unnamed

/** The ad sources an advert comes from (the `providers` of the advert config, in order of trial). */
enum class AdProvider {
    AdButler,
    AppLovin,
    RemoteConfig
}
