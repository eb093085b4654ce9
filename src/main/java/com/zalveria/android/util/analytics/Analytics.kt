/*
 * Defines the fixed vocabulary for analytics: parameter names, event names and screen names. Each
 * is an enum constant that pairs a snake_case key with a title-cased label. The three enums are
 * nested in a sealed class that has no other members here, so callers write Analytics.Param,
 * Analytics.Event and Analytics.Screen. Nothing derives one string from the other or from the
 * constant's name, because every constant states both strings itself. Renaming a constant
 * therefore leaves its strings unchanged, and editing a key changes the string that every user of
 * that constant receives.
 */
package com.zalveria.android.util.analytics

/**
 * Sealed, with no subclasses, properties or functions in this file; its only content is the three
 * nested enums, which act through it as a shared prefix.
 */
sealed class Analytics {

    /**
     * Names of values that can accompany an event or a screen view.
     * AnalyticsHandler.onScreenViewed takes a Map keyed by these constants, so each parameter can
     * appear at most once in a call. Every key below is distinct, and a new constant has to keep
     * it that way so that two entries never share one string.
     */
    enum class Param(val key: String, val humanReadable: String) {
        /**
         * Abbreviations such as ID and UTM are upper-cased as whole words in the label, while the
         * key stays lower snake_case.
         */
        ActionId("action_id", humanReadable = "Action ID"),
        AuthProvider("auth_provider", humanReadable = "Auth Provider"),
        ChartType("chart_type", humanReadable = "Chart Type"),
        ExchangeId("exchange_id", humanReadable = "Exchange ID"),
        IndicatorName("indicator_name", humanReadable = "Indicator Name"),
        /**
         * The maps that use these keys hold values typed Any, so a count can be passed as a number
         * and need not be turned into text.
         */
        IndicatorsCount("indicators_count", humanReadable = "Indicators Count"),
        /**
         * There are three separate timeframe keys: instrument_timeframe, watchlist_timeframe and
         * alert_timeframe. A timeframe value has to be filed under the key that matches where it
         * came from, because no shared timeframe key exists.
         */
        InstrumentTimeframe("instrument_timeframe", humanReadable = "Instrument Timeframe"),
        MarketName("market_name", humanReadable = "Market Name"),
        NewsProvider("news_provider", humanReadable = "News Provider"),
        ScreenName("screen_name", humanReadable = "Screen Name"),
        ShapeName("shape_name", humanReadable = "Shape Name"),
        SymbolName("symbol_name", humanReadable = "Symbol Name"),
        SymbolSubtitle("symbol_subtitle", humanReadable = "Symbol Subtitle"),
        SymbolTitle("symbol_title", humanReadable = "Symbol Title"),
        WatchlistLayout("watchlist_layout", humanReadable = "Watchlist Layout"),
        WatchlistSort("watchlist_sort", humanReadable = "Watchlist Sort"),
        WatchlistTimeframe("watchlist_timeframe", humanReadable = "Watchlist Timeframe"),

        /**
         * The blank lines only group the constants for reading. Declaration order still sets each
         * constant's ordinal and its position in entries and values(), so inserting a constant in
         * the middle shifts the ordinals of everything after it.
         */
        WalletProvider("wallet_provider", humanReadable = "Wallet Provider"),
        WalletName("wallet_name", humanReadable = "Wallet Name"),
        MoonpayTransactionStatus("moonpay_transaction_status", humanReadable = "Moonpay Transaction Status"),
        WalletId("wallet_id", humanReadable = "Wallet ID"),
        Asset("asset", humanReadable = "Asset"),
        RewardId("reward_id", humanReadable = "Reward ID"),

        /**
         * The label here reads Video Advert Action while the key is advert_action, so a label
         * cannot be rebuilt from its key.
         */
        AdvertAction("advert_action", humanReadable = "Video Advert Action"),

        AssetCode("asset_code", humanReadable = "Asset Code"),
        CategoryName("category_name", humanReadable = "Category Name"),
        SectorName("sector_name", humanReadable = "Sector Name"),

        UserPlan("user_plan", humanReadable = "User Plan"),
        Feature("feature", humanReadable = "Feature"),
        /**
         * These five keys are the same literal strings that AnalyticsStorage uses as its
         * SharedPreferences keys for stored UTM values. The two sets are declared separately, so
         * they only stay aligned if both are edited together.
         */
        UtmSource("utm_source", humanReadable = "UTM Source"),
        UtmMedium("utm_medium", humanReadable = "UTM Medium"),
        UtmCampaign("utm_campaign", humanReadable = "UTM Campaign"),
        UtmContent("utm_content", humanReadable = "UTM Content"),
        UtmTerm("utm_term", humanReadable = "UTM Term"),
        Restriction("restriction", humanReadable = "Restriction"),
        AlertOperation("alert_operation", humanReadable = "Alert Operation"),
        AlertOperands("alert_operands", humanReadable = "Alert Operands"),
        AlertTimeframe("alert_timeframe", humanReadable = "Alert Timeframe"),
        ProductId("product_id", humanReadable = "Product ID"),
        OfferId("offer_id", humanReadable = "Offer ID"),
        Subject("subject", humanReadable = "Subject"),
        /**
         * The label is shortened to Text Key and drops the word Activation, which appears in both
         * the constant name and the key.
         */
        ActivationTextKey("activation_text_key", humanReadable = "Text Key")
    }

    /**
     * Names of discrete user actions. No AnalyticsHandler method takes an Event parameter, and no
     * Event constant carries any data beyond its two strings.
     */
    enum class Event(val key: String, val humanReadable: String) {
        AccountAdded("account_added", humanReadable = "Account Added"),
        AlertAdded("alert_added", humanReadable = "Alert Added"),
        AlertEdited("alert_edited", humanReadable = "Alert Edited"),
        TechnicalAlertAdded("technical_alert_added", humanReadable = "Technical Alert Added"),
        TechnicalAlertEdited("technical_alert_edited", humanReadable = "Technical Alert Edited"),
        IndicatorAdded("indicator_added", humanReadable = "Indicator Added"),
        ConfigurationAdded("configuration_added", humanReadable = "Configuration Added"),
        ConfigurationSelected("configuration_selected", humanReadable = "Configuration Selected"),
        NoteAdded("note_added", humanReadable = "Note Added"),
        NotificationShowed("notification_showed", humanReadable = "Notification Showed"),
        NotificationOpened("notification_opened", humanReadable = "Notification Opened"),
        NotificationPermissionGranted("notification_permission_granted", humanReadable = "Notification Permission Granted"),
        OnboardingPageSkipped("onboarding_page_skipped", humanReadable = "Onboarding Page Skipped"),
        ProfileCreated("profile_created", humanReadable = "Profile Created"),
        PurchaseSelected("purchase_selected", humanReadable = "Purchase Selected"),
        ReferralLink("referral_link", humanReadable = "Referral Link"),
        ScreenViewed("screen_viewed", humanReadable = "Screen Viewed"),
        ShapeAdded("shape_added", humanReadable = "Shape Added"),
        TermsAccepted("terms_accepted", humanReadable = "Terms Accepted"),
        TfaAdded("tfa_added", humanReadable = "TFA Added"),
        TickerAdded("ticker_added", humanReadable = "Ticker Added"),
        WatchlistAdded("watchlist_added", humanReadable = "Watchlist Added"),

        /**
         * Creating, importing, connecting and deleting a wallet each have their own key, so an
         * imported wallet is not counted under wallet_created.
         */
        WalletCreated("wallet_created", humanReadable = "Wallet Created"),
        WalletImported("wallet_imported", humanReadable = "Wallet Imported"),
        WalletConnected("wallet_connected", humanReadable = "Wallet Connected"),
        WalletDeleted("wallet_deleted", humanReadable = "Wallet Deleted"),
        WalletTransferSent("wallet_transfer_sent", humanReadable = "Wallet Transfer Sent"),
        WalletAssetsSettled("wallet_assets_settled", humanReadable = "Wallet Assets Settled"),
        MoonpayPaymentInitialized("moonpay_payment_initialized", humanReadable = "Moonpay Payment Initialized"),
        MoonpayPaymentFinished("moonpay_payment_finished", humanReadable = "Moonpay Payment Finished"),

        IndicatorHelpClicked("indicator_help_clicked", humanReadable = "Indicator Help Clicked"),
        IndicatorHelpCenterOpened("indicator_help_center_opened", humanReadable = "Indicator Help Center Opened"),

        RewardAction("reward_action", humanReadable = "Reward Action"),
        RewardClaimed("reward_claimed", humanReadable = "Reward Claimed"),

        /**
         * Video adverts get a single event key, unlike the multi-key wallet group.
         * Param.AdvertAction is the only parameter key specific to adverts.
         */
        VideoAdvert("video_advert", humanReadable = "Video Advert"),

        /**
         * Kotlin accepts the trailing comma after the last constant. This enum has no body members
         * after its constants, so no semicolon follows, unlike in Screen.
         */
        LimitReached("limit_reached", humanReadable = "Limit Reached"),
    }

    /**
     * Names of screens. They are passed to onScreenViewed and also as the screen argument of
     * several AnalyticsHandler events, so one constant can name a view as well as the context of
     * an action.
     */
    enum class Screen(val key: String, val humanReadable: String) {
        Account("account", humanReadable = "Account"),
        AccountBalance("account_balance", humanReadable = "Account Balance"),
        AccountList("account_list", humanReadable = "Account List"),
        AddAccount("add_account", humanReadable = "Add Account"),
        AddAlert("add_alert", humanReadable = "Add Alert"),
        AddTechnicalAlert("add_technical_alert", humanReadable = "Add Technical Alert"),
        AddIndicator("add_indicator", humanReadable = "Add Indicator"),
        AddShape("add_shape", humanReadable = "Add Shape"),
        AlertList("alert_list", humanReadable = "Alert List"),
        AlertsSettings("alerts_settings", humanReadable = "Alerts Settings"),
        QuoteAssetSearch("quote_asset_search", humanReadable = "Quote Asset Search"),
        BackgroundRestrictions("background_restrictions", humanReadable = "Background Restrictions"),
        Chart("chart", humanReadable = "Chart"),
        ChartLayerList("chart_layer_list", humanReadable = "Chart Layer List"),
        ChartSettings("chart_settings", humanReadable = "Chart Settings"),
        ChartTypeList("chart_type_list", humanReadable = "Chart Type List"),
        Communities("communities", humanReadable = "Communities"),
        ConfigurationsManagement("configurations_management", humanReadable = "Configurations Management"),
        PlaceOrder("place_order", humanReadable = "Place Order"),
        /**
         * This has its own key apart from place_order, so the demo and real order forms are kept
         * separate by key.
         */
        PlaceOrderDemo("place_order_demo", humanReadable = "Place Order Demo"),
        Deeplink("deeplink", humanReadable = "Deeplink"),
        DiscoverCoinList("discover_coin_list", humanReadable = "Discover Coin List"),
        DiscoverCategoryList("discover_category_list", humanReadable = "Discover Category List"),
        DiscoverSectorList("discover_sector_list", humanReadable = "Discover Sector List"),
        /**
         * The key adds _details, which the constant name omits; DiscoverSector and DiscoverCoin do
         * the same. Keys must be copied exactly and not rebuilt from constant names.
         */
        DiscoverCategory("discover_category_details", humanReadable = "Discover Category"),
        DiscoverSector("discover_sector_details", humanReadable = "Discover Sector"),
        DiscoverCoin("discover_coin_details", humanReadable = "Discover Coin"),
        DiscoverCoinMarketList("discover_coin_market_list", humanReadable = "Discover Coin Market List"),
        EditAlert("edit_alert", humanReadable = "Edit Alert"),
        EditTechnicalAlert("edit_technical_alert", humanReadable = "Edit Technical Alert"),
        EditIndicator("edit_indicator", humanReadable = "Edit Indicator"),
        EditShape("edit_shape", humanReadable = "Edit Shape"),
        /**
         * The key uses the plural trades where the constant name and the label use the singular
         * Trade.
         */
        ExchangeTradeList("exchange_trades_list", humanReadable = "Exchange Trade List"),
        FastOrderForm("fast_order_form", humanReadable = "Fast Order Form"),
        FundingList("funding_list", humanReadable = "Funding List"),
        HelpCenter("help_center", humanReadable = "Help Center"),
        IndicatorsManagement("indicators_management", humanReadable = "Indicators Management"),
        Instrument("instrument", humanReadable = "Instrument"),
        InstrumentSearch("instrument_search", humanReadable = "Instrument Search"),
        InstrumentExplore("instrument_explore", humanReadable = "Instrument Explore"),
        IntroSlides("intro_slides", humanReadable = "Intro Slides"),
        News("news", humanReadable = "News"),
        NewsBookmarks("news_bookmarks", humanReadable = "News Bookmarks"),
        NoteList("note_list", humanReadable = "Note List"),
        NotificationSettings("notification_settings", humanReadable = "Notification Settings"),
        Onboarding("onboarding", humanReadable = "Onboarding"),
        OnboardingStepWatchlist("onboarding_step_watchlist", humanReadable = "Onboarding Step Watchlist"),
        OnboardingStepAlert("onboarding_step_alert", humanReadable = "Onboarding Step Alert"),
        OnboardingStepNotification("onboarding_step_notification", humanReadable = "Onboarding Step Notification"),
        OnboardingStepSignUp("onboarding_step_sign_up", humanReadable = "Onboarding Step Sign Up"),
        OrderList("order_list", humanReadable = "Order List"),
        Orderbook("orderbook", humanReadable = "Orderbook"),
        OrdersSettings("orders_settings", humanReadable = "Orders Settings"),
        PositionsSettings("positions_settings", humanReadable = "Positions Settings"),
        PasswordReset("password_reset", humanReadable = "Password Reset"),
        PositionList("position_list", humanReadable = "Position List"),
        Purchases("purchases", humanReadable = "Purchases"),
        RegularOrderForm("regular_order_form", humanReadable = "Regular Order Form"),
        Settings("settings", humanReadable = "Settings"),
        ShapesManagement("shapes_management", humanReadable = "Shapes Management"),
        SignIn("sign_in", humanReadable = "Sign In"),
        SignUp("sign_up", humanReadable = "Sign Up"),
        Reauth("reauth", humanReadable = "Reauth"),
        EmailVerification("email_verification", humanReadable = "Email Verification"),
        Support("support", humanReadable = "Support"),
        /**
         * The key is the plural timeframes_list, unlike the singular constant name and label.
         */
        TimeframeList("timeframes_list", humanReadable = "Timeframe List"),
        TradeList("trade_list", humanReadable = "Trade List"),
        TradesSettings("trades_settings", humanReadable = "Trades Settings"),
        /**
         * The key has no underscore between user and profile, although the label is two words.
         */
        UserProfile("userprofile", humanReadable = "User Profile"),

        Wallet("wallet", humanReadable = "Wallet"),
        WalletTransfer("wallet_transfer", humanReadable = "Wallet Transfer"),
        WalletWizard("wallet_wizard", humanReadable = "Wallet Wizard"),
        WalletTopUp("wallet_top_up", humanReadable = "Wallet Top Up"),
        TransactionsList("transactions_list", humanReadable = "Transactions List"),
        Watchlist("watchlist", humanReadable = "Watchlist"),
        WatchlistsManagement("watchlists_management", humanReadable = "Watchlists Management"),

        RewardList("reward_list", humanReadable = "Reward List"),
        Reward("reward", humanReadable = "Reward"),

        ReferralHub("referral_hub", humanReadable = "Referral Hub"),

        HyperliquidWizard("hyperliquid_wizard", humanReadable = "Hyperliquid Wizard"),

        /**
         * This lone semicolon ends the constant list so that properties or functions could follow
         * inside the enum body. With none present it has no effect.
         */
        ;

    }

}
