package unnamed

import io.reactivex.rxjava3.core.Single

/**
 * The app's request service over the socket: sends a request and answers with the server's reply
 * that carries the request's responseId. A reply with a code other than "OK" fails the single
 * with the error class that ResponseError.fromResponse maps the code to.
 */
interface RequestService {
    fun send(request: AbstractResponseEvent): Single<IncomingEvent>
}
