package com.zalveria.android.data

import android.content.Context
import unnamed.PreferenceStorage

class VersionStorage(context: Context) : PreferenceStorage(context) {

    /**
     * Defaults to this build's code, so a first install reads as no upgrade; the 6 is passed
     * through to intPreference unexplained.
     */
    private var versionCode: Int by intPreference(6030402, 6)

    // Version code saved by the previous launch, read before it is overwritten below
    val previousVersionCode = versionCode

    init {
        // Must run after previousVersionCode is captured; property initializers and init run in
        // declaration order.
        versionCode = 6030402
    }

    // True when the stored major version (version code / 10000) differs from this build's
    val isVersionMismatch = previousVersionCode / 10000 != 603
}
