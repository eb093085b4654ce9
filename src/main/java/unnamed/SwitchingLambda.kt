/*
 * A single zero-argument lambda class whose invoke picks one of five actions by kind and casts
 * receiver and argument to the types that action needs. Kinds 0 and 1 work on Database2. Kind 2
 * unregisters an install listener from AppUpdateManager. Kind 3 pops the current back stack entry
 * from a bottom sheet navigator. Any other kind dispatches an event. A receiver or argument of the
 * wrong type throws ClassCastException.
 */
package unnamed

import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.sqlite.db.SupportSQLiteDatabase
import com.google.accompanist.navigation.material.BottomSheetNavigator
import com.google.android.play.core.appupdate.AppUpdateManager
import kotlin.jvm.internal.Lambda

@Suppress("UNCHECKED_CAST")
class SwitchingLambda(
    val kind: Int,
    val receiver: Any?,
    val argument: Any?,
) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                val db = receiver as Database2
                // Uses argument when there is no open helper or it gives null; a null argument
                // then throws NullPointerException.
                db.openHelper?.writableDatabase ?: (argument as SupportSQLiteDatabase?)!!
            }
            1 -> {
                val db = receiver as Database2
                SqliteStatementBinder(db.database().compileStatement(argument as String))
            }
            2 -> {
                (receiver as AppUpdateManager)
                    .unregisterListener(argument as InstallStateDispatcher)
                Unit
            }
            3 -> {
                (receiver as BottomSheetNavigator)
                    .state.popWithTransition(
                        (argument as State<NavBackStackEntry?>).value!!,
                        false,
                    )
                Unit
            }
            else -> {
                (receiver as EventDispatcher).dispatch(argument as Event)
                Unit
            }
        }
    }
}
