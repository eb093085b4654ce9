/*
 * Dispatches one untyped argument by kind to one of eight flag-taking targets, casting it to the
 * type that target expects.
 */
package unnamed

import androidx.compose.material3.z
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.room.support.AutoClosingRoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import com.google.firebase.auth.AuthResult
import com.valtatix.android.CoreProtocol

/**
 * One-argument function that passes the captured [flag] on to the lambda body chosen by [kind].
 */
class SwitchFunction12 : Function1<Any?, Any?> {
    val kind: Int
    val flag: Boolean

    /**
     * Kind is fixed at 2, the auth-result branch, whatever source is given.
     */
    constructor(authSource: FirebaseAuthSource, flag: Boolean) {
        kind = 2
        this.flag = flag
    }

    constructor(flag: Boolean, kind: Int) {
        this.kind = kind
        this.flag = flag
    }

    /**
     * An argument of the wrong type throws ClassCastException at the cast, and any kind other than
     * 0 to 6 reaches the last branch.
     */
    override fun invoke(o: Any?): Any? = when (kind) {
        0 -> AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.t(flag, o as SupportSQLiteDatabase)
        1 -> CoreProtocol.j(flag, o as ProtocolTarget)
        2 -> {
            val result = o as AuthResult
            // A result without a user throws instead of building a user result.
            val user = result.user
                ?: throw IllegalStateException("Firebase AuthResult contains null user")
            FirebaseAuthSource.toUserResult(user, flag)
        }
        3 -> FlagSection.Item.Actions.applyFlag(flag, o as FlagItem)
        4 -> FlagLambdas.applyPrimary(flag, o as FlagTarget)
        5 -> FlagLambdas.applySecondary(flag, o as FlagTarget)
        6 -> OptionFlagLambdas.applyOption(flag, o as OptionTarget)
        else -> z(flag, o as SemanticsPropertyReceiver)
    }
}
