/*
 * A SocketConnectionState that carries the Throwable behind a failure, whose toString shows only
 * its simple class name, e.g. "Failed IOException".
 */
package unnamed

class FailedResult(val exception: Throwable) :
    SocketConnectionState() {
    override fun toString(): String = "Failed ${exception::class.java.simpleName}"
}
