package unnamed

import com.squareup.moshi.Moshi

/**
 * Creates [MoshiAdapter] instances from a [Moshi] instance.
 */
private val moshiConstructor: (Moshi) -> MoshiAdapter = ::MoshiAdapter
