/*
 * Closes the watched socket when its scheduled timeout fires and reports the timeout as
 * SocketTimeoutException, keeping any original IOException as its cause.
 */
package unnamed

import java.io.IOException
import java.net.Socket
import java.net.SocketTimeoutException
import java.util.logging.Level

class SocketTimeout(val socket: Socket) : ScheduledTimeout() {
  override fun newTimeoutException(e: IOException?): IOException {
    val ioe = SocketTimeoutException("timeout")
    if (e != null) {
      ioe.initCause(e)
    }
    return ioe
  }

  override fun timedOut() {
    try {
      socket.close()
    } catch (e: Exception) {
      logger.log(Level.WARNING, "Failed to close timed out socket $socket", e)
    } catch (e: AssertionError) {
      // Assertion errors that isAssertionError rejects are rethrown; the rest are logged.
      if (!unnamed.isAssertionError(e)) throw e
      logger.log(Level.WARNING, "Failed to close timed out socket $socket", e)
    }
  }
}
