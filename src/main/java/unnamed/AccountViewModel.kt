package unnamed

import androidx.lifecycle.LiveData
import com.zalveria.android.model.Success
import com.zalveria.android.util.toLiveData

/**
 * The profile screen's view model (ModuleInitializer case 9): the signed-in user's name, email and
 * sign-in type, the user loop's one-time effects as feedback, and the user store that the screen's
 * requests go to.
 */
class AccountViewModel(val eventBus: UserManager) : BaseViewModel() {

    /** Only a loaded user shows (as the screen's observer takes it, BranchingFunction1 case 3). */
    val state: LiveData<AccountState> = eventBus.userResource
        .filter { it is Success && it.data != null }
        .map { AccountState(it.data!!.displayName, it.data!!.email, it.data!!.plan, it.data!!.enabled2fa, it.data!!.isEmailVerified, it.data!!.hasPassword) }
        .toLiveData()

    val feedback: LiveData<AuthEffect> = eventBus.effects.toLiveData()
}

/** What the profile screen shows of the user. */
data class AccountState(
    val userName: String?,
    val email: String?,
    val accountType: AuthProvider?,
    val enabled2fa: Boolean,
    val isEmailVerified: Boolean? = null,
    val hasPassword: Boolean = false,
)
