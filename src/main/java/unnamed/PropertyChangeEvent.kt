/*
 * Immutable record of one property change: path, property, old and new values.
 */
package unnamed

public class PropertyChangeEvent(
      public val model: PreferenceStore2,
      public val path: String,
      public val property: String,
      public val oldValue: Any?,
      public val newValue: Any?
)
