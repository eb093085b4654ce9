/*
 * Opens one of two links in an external viewer when a view on PromoEventFragment is clicked.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.view.View

import com.zalveria.android.R
import com.zalveria.android.feature.reward.presentation.PromoEventFragment

internal class PromoLinkClickListener(
    val fragment: PromoEventFragment,
    val linkId: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // A linkId of 0 opens the URL from the twitter_url string. Any other id opens the URL from
        // the blog_url string.
        when (linkId) {
            0 -> fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(fragment.getString(R.string.twitter_url))))
            else -> fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(fragment.getString(R.string.blog_url))))
        }
    }
}
