/*
 * Turns an incoming event into an EventPipeline that joins the default mapping of the event with a
 * transform holding a MapperFunction that refers back to this mapper.
 */
package unnamed

/**
 * Maps an incoming event to the deserialized message data.
 */
public final class EventToDataMapper(
    @JvmField val messageAdapter: MessageAdapter2,
) : EventMapper() {
    /**
     * Points at the shared EventMapperDefaults object, so every instance maps through the same
     * defaults.
     */
    @JvmField val eventMapper: EventMapperDefaults = EventMapperDefaults

    /**
     * First applies the default mapping, then wraps the result with the message selector and a
     * transform that receives this instance.
     */
    override fun mapToData(event: Event): EventBase =
        eventMapper.map(event).let { mapped ->
            EventPipeline(
                MappedEvent(mapped, EventMapping(EventSelector.message, 6), 1),
                EventTransform(MapperFunction(this, 3), 23),
                1,
            )
        }
}
