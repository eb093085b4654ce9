package unnamed

import android.content.ComponentName
import android.content.Intent
import com.zalveria.android.feature.account.add.presentation.AddAccountActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The bottom navigation's drawer and toolbar state that BottomNavFragment observes; the screens it
 * asks for come out as [activityResult].
 */
class NavViewModel : ViewModel() {

    val connectionGroupEnabled = MutableLiveData<Boolean>()
    val isMarketOAuthLoggedIn = MutableLiveData<Boolean>()
    val basicCurrencyName = MutableLiveData<String>()
    val navigationVisibility = MutableLiveData<Boolean>()
    val drawerVisibility = MutableLiveData<Boolean>()
    val fabVisibility = MutableLiveData<Boolean>()
    val scrollToFavourite = MutableLiveData<Unit>()
    val activityResult = MutableLiveData<Intent>()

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
