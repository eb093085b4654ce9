package unnamed

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import com.zalveria.android.R
import com.zalveria.android.feature.webview.WebViewActivity

/**
 * Opens links in a Custom Tab with the primary toolbar colour and sharing enabled; as a link
 * movement's click listener it opens the tapped link.
 */
object CustomTabLauncher : TextViewBinder {

    override fun setText(textView: TextView, url: String) {
        openUrl(textView.context, url)
    }

    fun openUrl(context: Context, url: String) {
        try {
            CustomTabsIntent.Builder()
                .setDefaultColorSchemeParams(CustomTabColorSchemeParams.Builder().setToolbarColor(ContextCompat.getColor(context, R.color.primary)).build())
                .setShareState(CustomTabsIntent.SHARE_STATE_ON)
                .build()
                .launchUrl(context, Uri.parse(url))
        } catch (exception: ActivityNotFoundException) {
            context.startActivity(Intent(context, WebViewActivity::class.java).putExtra("url", url))
        }
    }
}
