package unnamed

/** okio's ByteString under the name the decompiled files use. */
typealias ByteString2 = okio.ByteString
