package unnamed

import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.functions.Consumer

/**
 * A hot source that is also a consumer: each accepted value goes to the observers subscribed at
 * that moment. It never completes or fails, so observers stay subscribed until they dispose.
 */
class ActionEventSink<T : Any> private constructor(private val relay: Relay<T>) : Observable<T>(), Consumer<T> {

    constructor() : this(PublishRelay.create<T>())

    override fun subscribeActual(observer: Observer<in T>) = relay.subscribe(observer)

    override fun accept(value: T) = relay.accept(value)

    /** The same observers, fed one value at a time when values are accepted from several threads. */
    fun toSerialized(): ActionEventSink<T> = ActionEventSink(relay.toSerialized())

    companion object {
        @JvmStatic
        fun <T : Any> create(): ActionEventSink<T> = ActionEventSink()
    }
}
