package unnamed

import android.view.View

/**
 * What a tab screen asks of the bottom navigation that hosts it (BottomNavFragment): the floating
 * action button the tabs share.
 */
interface BottomNavHost {
    fun showFab()
    fun hideFab()
    fun slideFabIn()
    fun slideFabOut()
    fun addFabClickListener(fabId: Int, listener: View.OnClickListener)
    fun removeFabClickListener(fabId: Int, listener: View.OnClickListener)
}
