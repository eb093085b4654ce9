/*
 * Holds the app's build-time switches, service endpoints and network logging options in one
 * object. Most entries are const vals, which are inlined where they are used, so changing one
 * needs a rebuild. WEBSOCKET_URL and NETWORK_LOGGING_REGEX are plain vals. The socket URL is
 * computed again on every read, so a property set at runtime takes effect on its next use.
 */
package com.zalveria.android.util

object Settings {
  const val APP_UPDATE_FORCE = false

  const val BILLING_ENABLED = true
  const val DIRECT_TRADING = false
  const val TWOFA_REQUIRED = true

  const val AUTH_URL = "https://auth.example"
  const val HELP_CENTER_URL = "https://content2.example"
  const val MARKET_DATA_URL = "https://endpoint.example"
  /** The socket URL: the system property "zalveria.socket.url" points it elsewhere, e.g. at the stand-in server. */
  val WEBSOCKET_URL: String get() = System.getProperty("zalveria.socket.url", "wss://endpoint.service.example:443/v2.0")
  const val COINS_URL = "https://coins.example/"

  const val APP_LINK = "https://app.example"
  const val NETWORK_LOGGING_ENABLED = true
  /**
   * The pattern ".*" matches any input, so this regex lets every value through.
   */
  val NETWORK_LOGGING_REGEX = ".*".toRegex()

  /** Toggles displaying ads */
  const val ADVERT_ENABLED = true

  /** Forces ads to be shown */
  const val ADVERT_FORCE = false

  const val CONSENT_ENABLED = true

  const val FORCE_DECIMAL_SHRINK_INTO_DIALOG = false
  const val FORCE_VIDEO_ADVERT_INTO_DIALOG = false

  // Analytics
  const val ANALYTICS_ENABLED = true
  const val LEAK_CANARY_ENABLED = false

  const val SUB_PRO_ENABLED = true
  const val PRO_LOCK_INDICATORS = true
  const val PRO_LOCK_TICKER_TIMEFRAME = true

  // Onboarding
  const val ONBOARDING_ENABLED = true
  const val ONBOARDING_FORCE = false
  // Terms
  const val TERMS_ENABLED = true
  const val TERMS_FORCE = false
  // Tutorial
  const val TUTORIALS_ENABLED = true
  const val TUTORIALS_FORCE = false
}
