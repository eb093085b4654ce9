package unnamed

/**
 * A forwarding filesystem that creates the parent directory of a file before a sink to that
 * file is opened.
 */
internal class ParentDirCreatingFileSystem(delegate: Dispatchers2) :
  zn3(delegate) {
  /**
   * Only sink creation is intercepted; other operations go straight to the delegate.
   */
  override fun B(file: CacheDirectory): xi9 {
    // Ensure the sink's parent directory exists.
    file.parent?.let { ensureDirectory(it) }
    return super.B(file)
  }
}
