/*
 * Wraps starting and stopping work. startWork passes null as the second argument, stopWork reports
 * STOP_REASON_UNKNOWN, and stopWorkWithReason forwards the caller's reason unchanged.
 */
package unnamed

import androidx.work.WorkInfo
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkLauncher

/**
 * Static helpers that call WorkLauncher with its default arguments.
 */
object WorkLauncherHelper {
    
    @JvmStatic
    fun startWork(launcher: WorkLauncher, token: StartStopToken) {
        launcher.startWork(token, null)
    }
    
    @JvmStatic
    fun stopWork(launcher: WorkLauncher, token: StartStopToken) {
        launcher.stopWork(token, WorkInfo.STOP_REASON_UNKNOWN)
    }
    
    @JvmStatic
    fun stopWorkWithReason(launcher: WorkLauncher, token: StartStopToken, stopReason: Int) {
        launcher.stopWork(token, stopReason)
    }
}
