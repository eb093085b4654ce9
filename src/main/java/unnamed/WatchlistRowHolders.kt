package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.card.MaterialCardView

/** A watchlist page's header row: the timeframe, sort and layout chips. */
class HeaderViewHolder(val binding: WatchlistHeaderBinding) : RecyclerView.ViewHolder(binding.root)

/** A watchlist page's banner row: a text and its OK button. */
class BannerViewHolder(val binding: WatchlistBannerBinding) : RecyclerView.ViewHolder(binding.root)

/** A watchlist page's advert row: the advert card, its skeleton until an advert is loaded. */
class AdViewHolder(val binding: AdCardBinding) : RecyclerView.ViewHolder(binding.root)

/** Shows a loaded advert in the card's default layout: its texts, the click-through and the close button. */
fun bindAdvert(ad: AdvertModel, binding: AdCardBinding, onClick: (String) -> Unit, onClose: () -> Unit) {
    binding.adSkeletonLayout.root.visibility = View.GONE
    with(binding.adDefaultLayout) {
        root.visibility = View.VISIBLE
        adTitleView.text = ad.title
        adBodyView.text = ad.body
        adCompanyView.text = ad.company
        adActionView.text = ad.action
        adCloseView.setOnClickListener { onClose() }
        ad.clickUrl?.let { url ->
            root.setOnClickListener { onClick(url) }
            adActionView.setOnClickListener { onClick(url) }
        }
    }
}

/**
 * A ticker row as ShimmerViewHolder reads it: a shimmer holding a card holding the ticker view.
 * Every layout gets the large card (TickerView2), the one ticker view the app has.
 */
fun Context.createTickerLayout(layout: WatchlistLayout): ShimmerFrameLayout {
    val card = MaterialCardView(this)
    card.addView(TickerView2(this), FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    return ShimmerFrameLayout(this).apply {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        addView(card, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }
}
