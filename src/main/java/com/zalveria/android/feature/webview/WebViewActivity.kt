/*
 * Shows one web page, given by the "url" intent extra, inside an in-app WebView, with the toolbar
 * styled by a WebViewMode extra. onCreate does the setup in order. It first registers the
 * document-picker launcher and inflates the layout, then ends with DEFAULT_RESULT when the url is
 * missing or blank. Otherwise it reads the mode, attaches the chrome and web clients, styles the
 * toolbar for that mode and starts loading with the page hidden. The picker launcher answers
 * whatever filePathCallback holds when a document comes back. Back presses walk the page history,
 * while the home, up and open-browser actions leave the activity or hand the address to another
 * app.
 */
package com.zalveria.android.feature.webview

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.google.android.material.badge.BadgeDrawable
import com.zalveria.android.R
import com.zalveria.android.activity.BaseActivity
import com.zalveria.android.util.PermissionHelperImpl
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.extensions.addHandler
import unnamed.WebViewChromeClient
import unnamed.WebViewClientImpl
import unnamed.WebViewMode
import unnamed.WebviewActivityBinding
import unnamed.logScreen

class WebViewActivity : BaseActivity() {
  lateinit var binding: WebviewActivityBinding
  lateinit var permissionHelper: PermissionHelperImpl

  /**
   * Parsed once from the url extra; it supplies the Default-mode title host and the fallback
   * address for the open-browser item.
   */
  var pageUri: Uri? = null
  /**
   * Reset to false when the retry button reloads the page.
   */
  var isInitialized: Boolean = false
  var badgeDrawable: BadgeDrawable? = null
  lateinit var mode: WebViewMode

  /**
   * Both clients are built while the activity object is constructed, each holding a reference to
   * it, and are attached to the web view only in onCreate.
   */
  private val chromeClient = WebViewChromeClient(this)

  private val webClient = WebViewClientImpl(this, 0)

  /**
   * Registered in onCreate before the activity starts, as the Activity Result API requires; its
   * input is an array of MIME types for the document picker.
   */
  var filePickerLauncher: ActivityResultLauncher<Array<String>>? = null

  /**
   * Only Help mode logs a screen view; Default and Moonpay log nothing.
   */
  override fun trackScreen() {
    if (mode == WebViewMode.Help) {
      analyticsHandler.logScreen(Analytics.Screen.HelpCenter)
    }
  }

  /**
   * Held until the picker returns; the launcher result in onCreate answers it once and then clears
   * it.
   */
  var filePathCallback: ValueCallback<Array<Uri>>? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    filePickerLauncher = registerForActivityResult(
      ActivityResultContracts.OpenDocument(),
      { uri: Uri? ->
        // A null uri passes null rather than an empty array; the callback is cleared after
        // delivery so it is not answered twice.
        filePathCallback?.onReceiveValue(if (uri != null) arrayOf(uri) else null)
        filePathCallback = null
      }
    )

    permissionHelper = PermissionHelperImpl(this, this)
    binding = WebviewActivityBinding.inflate(layoutInflater)
    setContentView(binding.root)
    val url = intent.getStringExtra("url")
    // A missing or blank url ends the activity at once with DEFAULT_RESULT; the return skips the
    // rest of setup, so mode and pageUri stay unset on this path.
    if (url == null || url.isBlank()) {
      setResult(DEFAULT_RESULT)
      finish()
      return
    } else {
      // The typed getSerializableExtra overload is only available from API 33
      mode = (if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
        intent.getSerializableExtra("mode") as WebViewMode?
      } else {
        intent.getSerializableExtra("mode", WebViewMode::class.java)
      }) ?: WebViewMode.Default
      // Static call: it turns off remote debugging for every WebView in the app process, not only
      // this one.
      WebView.setWebContentsDebuggingEnabled(false)
      binding.webView.webChromeClient = chromeClient
      binding.webView.webViewClient = webClient
      binding.webView.settings.javaScriptEnabled = true
      binding.webView.settings.domStorageEnabled = true
      // The divider shows only when the page is scrolled away from the top.
      binding.webView.setOnScrollChangeListener { _, _, _, _, _ ->
        binding.divider.isVisible = binding.webView.canScrollVertically(-1)
      }
      pageUri = Uri.parse(url)
      binding.toolbar.let { toolbar ->
        setSupportActionBar(toolbar)
        supportActionBar?.let { actionBar ->
          actionBar.setDisplayHomeAsUpEnabled(true)
          actionBar.setHomeAsUpIndicator(R.drawable.ic_action_clear)
          // Exhaustive over the three modes; each branch sets logo visibility and title display
          // itself.
          when (mode) {
            WebViewMode.Help -> {
              // The assignment replaces the whole default user agent, so Help pages see only this
              // string.
              binding.webView.settings.userAgentString = "Native/Android"
              binding.webView.run {
                setBackgroundColor(ContextCompat.getColor(this@WebViewActivity, R.color.background))
              }
              // The !! requires the content layout to contain a view with id logo; otherwise this
              // throws.
              findViewById<View>(R.id.logo)!!.isVisible = true
              actionBar.setDisplayShowTitleEnabled(false)
            }
            WebViewMode.Default -> {
              findViewById<View>(R.id.logo)!!.isVisible = false
              actionBar.setDisplayShowTitleEnabled(true)
              actionBar.title = pageUri?.host
            }
            WebViewMode.Moonpay -> {
              findViewById<View>(R.id.logo)!!.isVisible = false
              actionBar.setDisplayShowTitleEnabled(true)
              actionBar.setTitle(R.string.wallet_moonpay)
            }
          }
        }
        // The page stays hidden behind the progress bar until it has loaded
        binding.progressBar.isVisible = true
        // Retry puts the screen back into the loading state set up below: empty state hidden,
        // progress bar shown and isInitialized false.
        binding.layoutEmptyList.buttonRetry.setOnClickListener {
          binding.layoutEmptyList.groupEmptyList.visibility = View.GONE
          binding.layoutEmptyList.button.visibility = View.GONE
          binding.layoutEmptyList.buttonRetry.visibility = View.GONE
          binding.webView.reload()
          binding.progressBar.visibility = View.VISIBLE
          isInitialized = false
        }
        binding.webView.isVisible = false
        // Loads the raw extra string; pageUri is only its parsed form, used for titles and the
        // browser fallback.
        binding.webView.loadUrl(url)
        // Back presses go through this callback rather than straight to finish.
        // Back is consumed only while the web view has history.
        onBackPressedDispatcher.addHandler {
          if (binding.webView.canGoBack()) {
            binding.webView.goBack()
            true
          } else false
        }
      }
    }
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(R.menu.menu_webview, menu)
    // The support item would be offered only in Help mode; support chat (Freshchat) is not in
    // this build, so it stays hidden. The other items stay visible in every mode.
    menu.findItem(R.id.open_support).run {
      isVisible = false
    }
    // Returning true lets the inflated menu be shown.
    return true
  }

  override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
    android.R.id.home -> {
      finish()
      true
    }
    R.id.open_browser -> {
      startActivity(
        Intent(Intent.ACTION_VIEW).apply {
          // Prefers the address the web view is on now, so links followed in the page carry over;
          // while url is null or blank, the intent falls back to pageUri.
          data = if (binding.webView.url.isNullOrBlank().not()) {
            binding.webView.url?.let { Uri.parse(it) }
          } else {
            pageUri
          }
        }
      )
      true
    }
    else -> {
      super.onOptionsItemSelected(item)
    }
  }

  /**
   * Up closes the activity outright, like the home item, instead of going back in page history.
   */
  override fun onSupportNavigateUp(): Boolean {
    finish()
    return true
  }

  companion object {
    /**
     * Equal to Activity.RESULT_CANCELED, so a caller sees the blank-url exit as a cancelled
     * result.
     */
    internal const val DEFAULT_RESULT = 0
  }
}
