package unnamed

import android.content.Context
import com.chibatching.kotpref.KotprefModel
import com.chibatching.kotpref.pref.AbstractPref

/**
 * Base of the app-wide preference files: Kotpref's KotprefModel, stored under the subclass's name.
 */
abstract class BaseGlobalSettings(context: Context) : KotprefModel(context) {

    override val kotprefName: String = javaClass.simpleName

    fun createOnboardingState(initValue: Boolean = false): AbstractPref<Boolean> = booleanPref(initValue)

    fun createIntState(initValue: Int = 0): AbstractPref<Int> = intPref(initValue)
}
