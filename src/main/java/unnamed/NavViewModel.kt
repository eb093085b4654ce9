package unnamed

import android.content.ComponentName
import android.content.Intent
import com.zalveria.android.feature.account.add.presentation.AddAccountActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.squareup.moshi.Moshi
import com.zalveria.android.model.Success
import com.zalveria.android.model.entities.Community
import com.zalveria.android.util.toLiveData
import org.koin.core.component.inject

/**
 * The bottom navigation's drawer and toolbar state that BottomNavFragment observes; the screens it
 * asks for come out as [activityResult].
 */
class NavViewModel : BaseViewModel() {

    val connectionGroupEnabled = MutableLiveData<Boolean>()
    val isMarketOAuthLoggedIn = MutableLiveData<Boolean>()
    val basicCurrencyName = MutableLiveData<String>()
    val navigationVisibility = MutableLiveData<Boolean>()
    val drawerVisibility = MutableLiveData<Boolean>()
    val fabVisibility = MutableLiveData<Boolean>()
    val scrollToFavourite = MutableLiveData<Unit>()
    val activityResult = MutableLiveData<Intent>()

    /** The Telegram communities that TelegramCommunitiesTask loads for the drawer's dialog. */
    val communities = MutableLiveData<List<Community>>()
    val preferences: Lazy<RemoteConfigSource> = inject()
    val moshi: Lazy<Moshi> = inject()

    /** The signed-in user's plan for the drawer's rows; none (Demo) while no one or an anonymous user is signed in. */
    val userStatus: LiveData<UserStatus> = inject<UserManager>().value.userResource
        .filter { it is Success }
        .map { it.data?.takeIf { user -> user.isRegistered }?.tier ?: UserStatus.Demo }
        .distinctUntilChanged()
        .toLiveData()

    /** A tap on the toolbar goes back to the favourites (the watchlist tab). */
    fun onToolbarClicked() {
        scrollToFavourite.value = Unit
    }

    /** The add-account link of an exchange opens its add-account screen. */
    fun openDeepLink(exchangeId: String) {
        activityResult.value = addAccountIntent(exchangeId)
    }
}

/** The add-account screen opened straight on one exchange. */
fun addAccountIntent(exchangeId: String): Intent = Intent()
    .setComponent(
        ComponentName("com.zalveria.android", AddAccountActivity::class.java.name),
    )
    .putExtra("key_extra_exchange", exchangeId)
