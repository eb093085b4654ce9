/*
 * Holds one DefaultOptions instance in a read-only property named builder.
 */
package unnamed

class BuilderHolder (
    val builder: DefaultOptions
)
