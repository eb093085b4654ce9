/*
 * Pager adapter for an account's tabs, built from two parallel lists of fragment factories and
 * titles; only the current page's fragment is resumed.
 */
package unnamed

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.zalveria.android.R
import java.util.UUID

class TabsPagerAdapter(
    fragmentManager: FragmentManager,
    val context: Context,
    val xid: UUID,
    val exchangeId: String
) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /** Whether the account's tabs were added (AccountDetailsFragment.bindAccount adds them once). */
    var attached = false

    /**
     * Index i of this list and of pageTitles form one tab, so entries must be added in pairs or
     * getPageTitle can go out of bounds.
     */
    val fragmentFactories: MutableList<() -> Fragment> = mutableListOf()
    val pageTitles: MutableList<CharSequence> = mutableListOf()

    /**
     * The balance tab comes first (AssetFragment: the account's balances).
     */
    init {
        fragmentFactories.add { AssetFragment.newInstance(xid, exchangeId) }
        pageTitles.add(context.getString(R.string.balance_tab))
    }

    override fun getCount() = fragmentFactories.size
    /**
     * Builds a new fragment from the factory each time the pager asks for one.
     */
    override fun getItem(position: Int) = fragmentFactories[position].invoke()
    override fun getPageTitle(position: Int): CharSequence = pageTitles[position]
}
