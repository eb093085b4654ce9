/*
 * Holds a service-methods map built in one of three ways: kept as given, copied into an
 * unmodifiable snapshot, or copied into a new mutable map.
 */
package unnamed

import java.util.Collections

class ServiceMethodMap {
    val serviceMethods: Map<*, *>

    constructor(serviceMethods: Map<*, *>) {
        this.serviceMethods = serviceMethods
    }

    constructor(source: ServiceMethodsBuilder) {
        this.serviceMethods = Collections.unmodifiableMap(HashMap(source.methods))
    }

    constructor(source: MutableServiceMethods) {
        this.serviceMethods = source.methods.toMutableMap()
    }
}
