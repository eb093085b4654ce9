/*
 * A BaseSession subclass that only holds an event mapper, a connection, an IO scheduler and a call
 * adapter.
 */
package unnamed

class EventStreamSource(private val eventMapper: EventMapper,
                        private val connection: BiFunction2,
                        private val scheduler: IoScheduler,
                        private val streamAdapter: CallAdapter): BaseSession()
