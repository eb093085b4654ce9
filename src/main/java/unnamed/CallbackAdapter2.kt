/*
 * Adapts one stored delegate to several callback interfaces, casting it to the type each callback
 * needs only when that callback runs. A delegate of another type therefore throws
 * ClassCastException at that moment, not at construction. The shared-element and window-inset
 * callbacks forward to the delegate. The fragment-result callback pushes a
 * HyperliquidConnectFragment onto the activity's back stack. The one-argument apply invokes the
 * delegate as a function. The two-argument apply compares the previous and next user resources and
 * clears stored accounts or the account cache when the user, the authorization or the token
 * changes.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.core.app.SharedElementCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentResultListener
import androidx.room.util.DBUtil
import com.zalveria.android.R
import com.zalveria.android.feature.account.add.presentation.AddAccountActivity
import com.zalveria.android.feature.appkit.presentation.HyperliquidConnectFragment
import com.zalveria.android.feature.user.core.domain.entity.UserModel
import com.zalveria.android.model.Resource
import com.vungle.ads.internal.ui.AdActivity

class CallbackAdapter(
    val delegate: Any?,
    val kind: Int
) : ListenerBridge, EventSink, SharedElementCallback.OnSharedElementsReadyListener, OnApplyWindowInsetsListener, FragmentResultListener {
    override fun onSharedElementsReady() =
        (delegate as android.app.SharedElementCallback.OnSharedElementsReadyListener).onSharedElementsReady()
    /**
     * Passes the cast delegate, the view and the insets to AdActivity.a and returns whatever that
     * gives back.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat = AdActivity.a(delegate as AdActivity, v, insets)
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        // Neither requestKey nor result is read, so any delivered result triggers the same
        // navigation.
        val activity: FragmentActivity = delegate as AddAccountActivity
        activity.supportFragmentManager.beginTransaction()
            .replace(R.id.container, HyperliquidConnectFragment())
            .addToBackStack(null)
            .commit()
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any): Any? = when (kind) {
        11 -> (delegate as (Any) -> Any?).invoke(t)
        12 -> (delegate as (Any) -> Any?).invoke(t)
        13 -> (delegate as (Any) -> Any?).invoke(t)
        24 -> (delegate as (Any) -> Any?).invoke(t)
        0 -> (delegate as (Any) -> Any?).invoke(t)
        8 -> (delegate as (Any) -> Any?).invoke(t)
        1 -> (delegate as (Any) -> Any?).invoke(t)
        6 -> (delegate as (Any) -> Any?).invoke(t)
        7 -> (delegate as (Any) -> Any?).invoke(t)
        3 -> (delegate as (Any) -> Any?).invoke(t)
        18 -> (delegate as (Any) -> Any?).invoke(t)
        21 -> (delegate as (Any) -> Any?).invoke(t)
        28 -> (delegate as (Any) -> Any?).invoke(t)
        26 -> (delegate as (Any) -> Any?).invoke(t)
        5 -> (delegate as (Any) -> Any?).invoke(t)
        10 -> (delegate as (Any) -> Any?).invoke(t)
        4 -> (delegate as (Any) -> Any?).invoke(t)
        // The only kind whose function result is discarded: apply returns true instead.
        27 -> { (delegate as (Any) -> Any?).invoke(t); true }
        14 -> (delegate as (Any) -> Any?).invoke(t)
        2 -> (delegate as (Any) -> Any?).invoke(t)
        15 -> (delegate as (Any) -> Any?).invoke(t)
        17 -> (delegate as (Any) -> Any?).invoke(t)
        9 -> (delegate as (Any) -> Any?).invoke(t)
        19 -> (delegate as (Any) -> Any?).invoke(t)
        16 -> (delegate as (Any) -> Any?).invoke(t)
        else -> (delegate as (Any) -> Any?).invoke(t)
    }

    // Clears local accounts when the user changes or loses authorization, and the cache when the token changes
    override fun apply(
        t: Any,
        u: Any
    ): Any? {
        val repository = delegate as AccountRepository2
        val accountDao = repository.accountDao
        val accountCache = repository.accountCache
        val prevUser = t as Resource<*>
        val nextUser = u as Resource<*>
        // Either data may be null; a null prev skips all clearing and just returns nextUser.
        val prev = prevUser.data as UserModel?
        val next = nextUser.data as UserModel?
        if (prev != null) {
            // Same user: a token change clears only the cache, and a loss of authorization also
            // deletes stored accounts and returns early.
            if (next != null && prev.userId == next.userId) {
                if (prev.authToken != next.authToken) {
                    accountCache.clear()
                }
                if (prev.isAuthorized && !next.isAuthorized) {
                    // Runs DatabaseBlock(11) synchronously against the DAO's database; the cache
                    // is cleared here only if the token also differed.
                    DBUtil.performBlocking((accountDao as AccountDaoImpl).database, false, true, DatabaseBlock(11))
                    return nextUser
                }
            } else {
                // Different user, or next data is null: both stored accounts and the cache are
                // wiped. Example: prev userId A and next userId B run both steps.
                DBUtil.performBlocking((accountDao as AccountDaoImpl).database, false, true, DatabaseBlock(11))
                accountCache.clear()
            }
        }
        // The next resource is always returned unchanged, so whoever calls this receives the
        // latest user value.
        return nextUser
    }
}
