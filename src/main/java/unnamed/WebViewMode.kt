package unnamed

/**
 * How WebViewActivity presents a page (its "mode" extra): a plain page titled by its host, the
 * help centre with the logo, or the Moonpay purchase page.
 */
enum class WebViewMode {
    Default,
    Help,
    Moonpay,
}
