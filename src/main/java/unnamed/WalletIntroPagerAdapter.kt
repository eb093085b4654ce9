/*
 * Supplies the wallet intro pages to a ViewPager. Each page is inflated for the item at its
 * position, filled with title, text and an optional image, and added to the container. The
 * inflated view itself is the page key, so isViewFromObject compares by identity and destroyItem
 * removes that same view.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.zalveria.android.R
import com.zalveria.android.feature.wallet.presentation.WalletIntroFragment
import com.zalveria.android.feature.wallet.presentation.model.WalletIntroItem
import com.zalveria.android.util.extensions.glide
import com.zalveria.android.util.extensions.layoutInflater

class WalletIntroPagerAdapter(
    val items: List<WalletIntroItem>,
    val fragment: WalletIntroFragment
) : PagerAdapter() {
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    override fun getCount(): Int = items.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val data = items[position]
        // Inflated without a parent, so the addView below attaches it exactly once.
        val view = fragment.requireContext().layoutInflater.inflate(
            R.layout.layout_wallet_pager_item, null
        )

        val image = view.findViewById<ImageView>(R.id.image)!!
        if (data.imageUrl != null) {
            image.visibility = View.VISIBLE
            // Width is overridden only when the fragment has a width set; otherwise the layout's
            // own width stays.
            fragment.imageWidth?.let {
                val lp = image.layoutParams
                lp.width = it.toInt()
                image.layoutParams = lp
            }
            image.context.glide { load(data.imageUrl).into(image) }
        } else {
            image.visibility = View.GONE
        }

        view.findViewById<TextView>(R.id.title)!!.text = data.title
        view.findViewById<TextView>(R.id.text)!!.text = data.text

        container.addView(view)

        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
