package unnamed

/**
 * generalName defaults to name. Subclasses produce the descriptor in build.
 */
abstract class NewsSource(
    val name: String,
    val generalName: String = name,
    val label: String? = null,
    val detail: String? = null,
    val hint: String? = null
) {

    abstract fun build(): SourceDescriptor
}
