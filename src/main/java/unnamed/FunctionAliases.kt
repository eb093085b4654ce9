package unnamed

// Kotlin's SAM-conversion adapter interface under the names the decompiled observers use.
typealias FunctionAdapter5 = kotlin.jvm.internal.FunctionAdapter
typealias FunctionDelegate = kotlin.Function<*>
