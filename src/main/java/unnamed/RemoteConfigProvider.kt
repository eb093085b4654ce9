package unnamed

/** The remote settings under the name their users ask Koin for. */
typealias RemoteConfigProvider = RemoteConfigSource
