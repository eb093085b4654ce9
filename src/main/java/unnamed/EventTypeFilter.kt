/*
 * Filters or maps an event into a Maybe, in a mode fixed by the constructor used. With a Class,
 * the event passes through only if it is an instance of that class, and otherwise EmptyState is
 * returned.
 */
package unnamed

class EventTypeFilter : EventMapper {
  override fun map(event: Event): Maybe<Any?> {
    return when (kind) {
      0 -> (owner as Class<*>).let { eventClass ->
        if (eventClass.isInstance(event)) {
          Maybe.just(event)
        } else EmptyState
      }
      else -> (owner as EventToDataMapper).let { eventData ->
        val filtered = FilteredMaybe(eventData.mapToData(event),
            EventMapping(ActionLambda.fromNullable, 7), 1)
        MappedMaybe(filtered, EventMapping(ActionLambda.unwrapSuccessValue, 8), 1)
      }
    }
  }

  private val kind: Int

  private val owner: Any

  constructor(toDeserialization: EventToDataMapper) : super() {
    this.kind = 1
    this.owner = toDeserialization
  }

  constructor(clazz: Class<*>) : super() {
    this.kind = 0
    this.owner = clazz
  }
}
