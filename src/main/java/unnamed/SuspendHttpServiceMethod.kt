/*
 * Adapts a service call for a suspend function: it wraps the call through the adapter, takes the
 * continuation from the arguments, and awaits the result, with isBodyNullable choosing whether a
 * null body is allowed.
 */
package unnamed

import okhttp3.Call

class SuspendHttpServiceMethod(
    requestFactory: ServiceRequestFactory,
    callFactory: Call.Factory,
    converter: Converter2,
    val adapter: CallCreator,
    val isBodyNullable: Boolean,
) : HttpServiceMethod(requestFactory, callFactory, converter) {
    override fun adapt(call: ServiceCall, arguments: Array<Any?>): Any? {
        val call = adapter.create(call) as RetrofitCall

        // The continuation is expected as the last argument, so an empty array throws here.
        val continuation = arguments[arguments.size - 1] as ContinuationHandle
        try {
            return if (this.isBodyNullable) {
                Action3.awaitNullable(call, continuation)
            } else {
                Action3.await(call, continuation)
            }
        } catch (e: VirtualMachineError) {
            throw e
        } catch (e: ThreadDeath) {
            throw e
        } catch (e: LinkageError) {
            throw e
        } catch (e: Throwable) {
            // Any other throwable is delivered through the continuation, and the suspended marker
            // is returned so the caller resumes with that exception.
            Action3.suspendAndThrow(e, continuation)
            return CoroutineSingletons.COROUTINE_SUSPENDED
        }
    }
}
