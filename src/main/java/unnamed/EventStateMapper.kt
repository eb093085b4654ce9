/*
 * Filters incoming events down to StateChangeEvent through the shared filter, then maps each one
 * to state with EventLambdas.toState, returning the mapped observable.
 */
package unnamed

class EventStateMapper : EventMapper() {
    override fun mapToState(event: BaseHolder2): AbstractObservable {
        val events = filterEventType.mapToData(event)
        val toState = EventLambdas.toState
        val mapper = MapFunctionAdapter(toState, 9)
        return MappedObservable(events, mapper, 1)
    }

    companion object {
        @JvmField
        val INSTANCE = EventStateMapper()

        @JvmField
        val filterEventType = EventTypeFilter(StateChangeEvent::class.java)
    }
}
