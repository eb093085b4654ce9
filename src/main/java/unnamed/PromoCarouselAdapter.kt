/*
 * Each page view is also the key object the ViewPager tracks. instantiateItem inflates a page,
 * fills it, adds it to the container and returns it, and destroyItem removes that same view. The
 * item list is fixed at construction, so the page count follows it.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.PagerAdapter
import com.zalveria.android.R
import com.zalveria.android.feature.promo.data.entity.PromoContent
import com.zalveria.android.util.extensions.glide

/** The pages of a promo's carousel: each item's image (when it has one), title and text. */
class PromoCarouselAdapter(
    private val items: List<PromoContent.PromoBody.PromoCarouselItem>,
    private val fragment: Fragment,
) : PagerAdapter() {

    override fun getCount(): Int = items.size

    /**
     * Because pages are their own keys, a view matches only the exact object that instantiateItem
     * returned for it.
     */
    override fun isViewFromObject(view: View, item: Any): Boolean = view === item

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = items[position]
        // The page is inflated unattached so that it is added exactly once, by the explicit
        // addView below.
        val page = LayoutInflater.from(fragment.requireContext()).inflate(R.layout.layout_promo_pager_item, container, false)
        val image = page.requireViewById<ImageView>(R.id.image)
        // A page whose item has no platform url keeps a hidden image view, and glide is not called
        // for it.
        image.isVisible = item.platformUrl != null
        item.platformUrl?.let { url -> image.context.glide { load(url).into(image) } }
        page.requireViewById<TextView>(R.id.title).text = item.title
        page.requireViewById<TextView>(R.id.text).text = item.text
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        // The item is the view returned by instantiateItem, so casting it back to View is safe.
        container.removeView(item as View)
    }
}
