/*
 * Declares an empty, module-internal class that carries no state or behavior.
 */
package unnamed

internal class DefaultArgsMarker
