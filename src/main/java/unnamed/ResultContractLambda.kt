package unnamed

import android.content.Intent

/**
 * Reads an activity result; kind 10 (the sign-in screen opened from the intro slides) tells
 * whether the user signed in.
 */
class ResultContractLambda(val kind: Int) : (Boolean, Int, Intent?) -> Boolean {
    override fun invoke(isSuccess: Boolean, resultCode: Int, intent: Intent?): Boolean = isSuccess
}
