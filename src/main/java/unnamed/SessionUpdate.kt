/*
 * Event carrying a session topic and its namespaces in insertion order.
 */
package unnamed

import java.util.LinkedHashMap

data class UpdatedSession(
      val topic: String,
      val namespaces: LinkedHashMap<String, Namespace>
  ): BaseEvent()
