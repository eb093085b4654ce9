/*
 * Maps events to their state by keeping only StateChangeEvent2 instances and taking each one's
 * state.
 */
package unnamed

object EventStateMapper2: EventMapper() {
    val filterEventType = EventTypeFilter(StateChangeEvent2::class.java as Class<Any>)
    override fun mapToState(event: BaseHolder2): AbstractObservable {
         return filterEventType.mapToData(event)
                .map { it.state }
    }
}
