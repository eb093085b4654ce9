package unnamed

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.zalveria.android.R
import java.util.UUID

class TabsPagerAdapter(
    fragmentManager: FragmentManager,
    private val context: Context,
    private val xid: UUID,
    private val exchangeId: String
) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * Never read or set here.
     */
    private var attached = false

    private val fragmentFactories: MutableList<() -> Fragment> = mutableListOf()
    private val pageTitles: MutableList<CharSequence> = mutableListOf()

    /**
     * Only the balance tab is registered, so getCount is always one.
     */
    init {
        fragmentFactories.add { AssetFragment.newInstance(xid, exchangeId) }
        pageTitles.add(context.getString(R.string.balance_tab))
    }

    override fun getCount() = fragmentFactories.size
    /**
     * Each call builds a new fragment; the pager keeps earlier instances itself.
     */
    override fun getItem(position: Int) = fragmentFactories[position].invoke()
    override fun getPageTitle(position: Int): CharSequence = pageTitles[position]
}
