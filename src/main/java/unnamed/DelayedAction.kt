/*
 * Runs one deferred action chosen by kind. target is cast to the type that kind expects, and arg
 * is passed as an int. Kind 0 draws a colored badge over a toolbar's navigation button. Kind 1
 * shows a toast, and kind 5 rebinds one adapter row. Every other kind forwards target and arg to a
 * static method of a library class. A target that does not match its kind throws
 * ClassCastException when run.
 */
package unnamed

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.getNavigationButtonView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.sidesheet.SideSheetBehavior
import com.zalveria.android.R
import com.zalveria.android.ui.main.BottomNavFragment

class DelayedAction(val target: Any, val arg: Int, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val fragment = target as BottomNavFragment
                val binding = fragment.binding as BottomNavBinding?
                if (binding == null || !fragment.isAdded) {
                    return
                }
                val toolbar: MaterialToolbar = binding.toolbar
                val navigationButtonView: View? = toolbar.getNavigationButtonView()
                // The button can be absent when the toolbar has no navigation icon. It can also
                // still be detached, and then there is nothing to anchor the badge to.
                if (navigationButtonView == null || !navigationButtonView.isAttachedToWindow) {
                    return
                }
                val rect = Rect()
                navigationButtonView.getDrawingRect(rect)
                val drawable = BadgeDrawable.create(fragment.requireContext())
                // Here arg is a color resource id, resolved against the fragment's context. A text
                // color of -1 is the ARGB int with every bit set, which is opaque white.
                drawable.setBackgroundColor(ContextCompat.getColor(fragment.requireContext(), arg))
                drawable.setBadgeTextColor(-1)
                // The bounds start from the button's own drawing rect. updateBadgeCoordinates then
                // places the badge against the button with no custom parent, and the two dimension
                // offsets shift it.
                drawable.setBounds(rect)
                drawable.updateBadgeCoordinates(navigationButtonView, null)
                val dimensionPixelOffset =
                    fragment.resources.getDimensionPixelOffset(R.dimen.toolbar_home_badge_offset_vertical)
                val dimensionPixelOffset1 =
                    fragment.resources.getDimensionPixelOffset(R.dimen.toolbar_home_badge_offset_horizontal)
                drawable.setVerticalOffset(dimensionPixelOffset)
                drawable.setHorizontalOffset(dimensionPixelOffset1)
                // The badge is drawn through the view overlay, so it sits above the button without
                // affecting layout.
                navigationButtonView.overlay.add(drawable)
            }
            1 -> {
                // Here arg is a string resource id; a duration of 1 is Toast.LENGTH_LONG.
                Toast.makeText(target as Context, arg, 1).show()
            }
            2 -> {
                MaxAdPlacer.a(target as MaxAdPlacer, arg)
            }
            3 -> {
                ResourcesCompat.FontCallback.b(target as ResourcesCompat.FontCallback, arg)
            }
            4 -> {
                SideSheetBehavior.b(target as SideSheetBehavior<*>, arg)
            }
            5 -> {
                (target as WatchlistAdapter).notifyItemChanged(arg)
            }
            6 -> {
                com.applovin.impl.adview.a.r(target as com.applovin.impl.adview.a, arg)
            }
            7 -> {
                com.applovin.impl.sdk.j.b(target as com.applovin.impl.sdk.j.a, arg)
            }
            else -> {
                com.applovin.impl.p2.c(target as com.applovin.impl.p2, arg)
            }
        }
    }
}
