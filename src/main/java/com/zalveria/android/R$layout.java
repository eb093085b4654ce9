/*
 * Maps layout names to int resource handles. The class holds only public static int fields, so
 * code reads a handle by name and passes the number on, with no methods or instances involved.
 * Values rise strictly from 0x7f0d001c to 0x7f0d0290 down the list, so no two fields share a value
 * and a number maps back to at most one name here. The 328 fields are spread over a range of 629
 * values, so the numbers must be used as opaque handles and never computed. Every value starts
 * with 0x7f0d, which keeps it apart from the handles in R$menu (0x7f0f), R$mipmap (0x7f10),
 * R$navigation (0x7f11), R$plurals (0x7f12) and R$raw (0x7f13).
 */
package com.zalveria.android;

/**
 * None of the fields is final, so none is a compile-time constant. Each use reads the field at run
 * time, and the values cannot serve as switch case labels or annotation arguments. An assignment
 * anywhere to one of these public fields changes what every later reader sees for as long as the
 * class stays loaded.
 */
public final class R$layout {
    /**
     * Lowest value in the class, so nothing below 0x7f0d001c has a name here. From this field
     * through ad_content_layout the values step by exactly one, 0x7f0d001c to 0x7f0d0033, which is
     * twenty-four fields in a row.
     */
    public static int activity_add_account = 0x7f0d001c;
    public static int activity_coin_list = 0x7f0d001d;
    public static int activity_instrument = 0x7f0d001e;
    public static int activity_intro_slides = 0x7f0d001f;
    public static int activity_lock = 0x7f0d0020;
    public static int activity_lock_2fa = 0x7f0d0021;
    public static int activity_notification_request = 0x7f0d0022;
    public static int activity_onboarding = 0x7f0d0023;
    public static int activity_orderbook_settings = 0x7f0d0024;
    public static int activity_paid_subscriptions = 0x7f0d0025;
    public static int activity_pin_confirmation = 0x7f0d0026;
    public static int activity_pin_settings = 0x7f0d0027;
    public static int activity_preferences = 0x7f0d0028;
    public static int activity_profile_settings = 0x7f0d0029;
    public static int activity_seed_vault = 0x7f0d002a;
    public static int activity_toolbar_fragment_container = 0x7f0d002b;
    public static int activity_toolbar_instrument_fragment_container = 0x7f0d002c;
    public static int activity_totp_setup = 0x7f0d002d;
    public static int activity_update_required = 0x7f0d002e;
    public static int activity_video_advert = 0x7f0d002f;
    public static int activity_wallet_setup = 0x7f0d0030;
    public static int activity_wallet_transfer = 0x7f0d0031;
    public static int ad_card_layout = 0x7f0d0032;
    public static int ad_content_layout = 0x7f0d0033;
    /**
     * The step breaks here: ad_content_layout is 0x7f0d0033 and this field is 0x7f0d0038. The four
     * values 0x7f0d0034 to 0x7f0d0037 belong to no field in this class, so adding one to a handle
     * does not always reach the next listed layout.
     */
    public static int ad_skeleton_layout = 0x7f0d0038;
    /**
     * Ten values, 0x7f0d0039 through 0x7f0d0042, lie between the previous field and this one.
     * color_picker_item_clear then follows at 0x7f0d0044, one step on.
     */
    public static int color_picker_item = 0x7f0d0043;
    public static int color_picker_item_clear = 0x7f0d0044;
    /**
     * Six unassigned values, 0x7f0d0045 to 0x7f0d004a, precede this field.
     */
    public static int custom_actionbar_account_details = 0x7f0d004b;
    /**
     * Sixteen values, 0x7f0d004c to 0x7f0d005b, are skipped before this field. After it the
     * dialog_ fields run without a break up to dialog_qr at 0x7f0d006b.
     */
    public static int dialog_bottom_sheet_filter_list = 0x7f0d005c;
    public static int dialog_bottom_sheet_list = 0x7f0d005d;
    public static int dialog_bottom_sheet_list_epoxy = 0x7f0d005e;
    public static int dialog_bottom_sheet_list_new = 0x7f0d005f;
    public static int dialog_bottom_sheet_list_progress = 0x7f0d0060;
    public static int dialog_bottom_sheet_list_search = 0x7f0d0061;
    public static int dialog_bottom_sheet_number = 0x7f0d0062;
    public static int dialog_bottom_sheet_position_share = 0x7f0d0063;
    public static int dialog_bottom_sheet_watchlist_timeframe = 0x7f0d0064;
    public static int dialog_change_email = 0x7f0d0065;
    public static int dialog_edit_text = 0x7f0d0066;
    public static int dialog_edit_text_decimal = 0x7f0d0067;
    public static int dialog_edit_text_rename = 0x7f0d0068;
    public static int dialog_order_form_settings = 0x7f0d0069;
    public static int dialog_prolite = 0x7f0d006a;
    public static int dialog_qr = 0x7f0d006b;
    /**
     * Single gaps sit on each side of explore_layout: 0x7f0d006c before it and 0x7f0d006e after it
     * have no field here.
     */
    public static int explore_layout = 0x7f0d006d;
    /**
     * Start of an unbroken run. From form_decimal at 0x7f0d006f through fragment_widget_config at
     * 0x7f0d00c1, each field is exactly one above the one before, 83 fields in all, covering every
     * form_ and fragment_ entry in the class.
     */
    public static int form_decimal = 0x7f0d006f;
    public static int form_exchange = 0x7f0d0070;
    public static int form_exchange_timeframe = 0x7f0d0071;
    public static int form_header = 0x7f0d0072;
    public static int form_list = 0x7f0d0073;
    public static int form_list_extended = 0x7f0d0074;
    public static int form_switch = 0x7f0d0075;
    public static int form_switch_explained = 0x7f0d0076;
    public static int fragment_accept_terms = 0x7f0d0077;
    public static int fragment_account_add = 0x7f0d0078;
    public static int fragment_account_add_list = 0x7f0d0079;
    public static int fragment_account_details = 0x7f0d007a;
    public static int fragment_account_list = 0x7f0d007b;
    public static int fragment_aggregator = 0x7f0d007c;
    public static int fragment_alert_edit = 0x7f0d007d;
    public static int fragment_alert_list = 0x7f0d007e;
    public static int fragment_bottom_nav = 0x7f0d007f;
    /**
     * Inside an unbroken run, position gives the value. fragment_chart sits 17 fields after
     * form_decimal at 0x7f0d006f, and 0x6f plus 17 is 0x80, matching its value. The rule holds
     * only within a run, never across one of the gaps.
     */
    public static int fragment_chart = 0x7f0d0080;
    public static int fragment_chart_settings = 0x7f0d0081;
    public static int fragment_coin_details = 0x7f0d0082;
    public static int fragment_coin_overview = 0x7f0d0083;
    public static int fragment_coin_overview_chart = 0x7f0d0084;
    public static int fragment_coin_overview_description = 0x7f0d0085;
    public static int fragment_coin_overview_header = 0x7f0d0086;
    public static int fragment_coin_overview_header_collapsed = 0x7f0d0087;
    public static int fragment_coin_overview_scale = 0x7f0d0088;
    public static int fragment_coin_overview_statistics = 0x7f0d0089;
    public static int fragment_coin_overview_tags = 0x7f0d008a;
    public static int fragment_confirm_totp = 0x7f0d008b;
    public static int fragment_connect = 0x7f0d008c;
    public static int fragment_container = 0x7f0d008d;
    public static int fragment_decimal_shrink_intro = 0x7f0d008e;
    public static int fragment_dialog_grid = 0x7f0d008f;
    public static int fragment_discover = 0x7f0d0090;
    public static int fragment_email_verification = 0x7f0d0091;
    public static int fragment_epoxy_list = 0x7f0d0092;
    public static int fragment_exchange_trades = 0x7f0d0093;
    public static int fragment_hyperliquid_connect = 0x7f0d0094;
    public static int fragment_hyperliquid_setup = 0x7f0d0095;
    public static int fragment_indicator_alert_edit = 0x7f0d0096;
    public static int fragment_indicators = 0x7f0d0097;
    public static int fragment_language_preference = 0x7f0d0098;
    public static int fragment_list = 0x7f0d0099;
    public static int fragment_markets = 0x7f0d009a;
    public static int fragment_news_providers = 0x7f0d009b;
    public static int fragment_note_list = 0x7f0d009c;
    public static int fragment_order_constructor_demo = 0x7f0d009d;
    public static int fragment_order_constructor_placeholder = 0x7f0d009e;
    public static int fragment_order_constructor_v3 = 0x7f0d009f;
    public static int fragment_order_form_container = 0x7f0d00a0;
    public static int fragment_orderbook = 0x7f0d00a1;
    public static int fragment_paid_subscription = 0x7f0d00a2;
    public static int fragment_password_reset = 0x7f0d00a3;
    public static int fragment_position_close = 0x7f0d00a4;
    public static int fragment_promo = 0x7f0d00a5;
    public static int fragment_purchase_crypto = 0x7f0d00a6;
    public static int fragment_reauth = 0x7f0d00a7;
    public static int fragment_referral_hub = 0x7f0d00a8;
    public static int fragment_seed_vault = 0x7f0d00a9;
    public static int fragment_seedphrase_warning = 0x7f0d00aa;
    public static int fragment_shimmer_list = 0x7f0d00ab;
    public static int fragment_sign_in = 0x7f0d00ac;
    public static int fragment_sign_up = 0x7f0d00ad;
    public static int fragment_totp_setup = 0x7f0d00ae;
    public static int fragment_totp_setup_verification = 0x7f0d00af;
    public static int fragment_transaction_approval = 0x7f0d00b0;
    public static int fragment_transaction_result = 0x7f0d00b1;
    public static int fragment_transactions = 0x7f0d00b2;
    public static int fragment_transfer = 0x7f0d00b3;
    public static int fragment_video_advert_intro = 0x7f0d00b4;
    public static int fragment_wallet_adapter_connection = 0x7f0d00b5;
    public static int fragment_wallet_delete = 0x7f0d00b6;
    public static int fragment_wallet_deposit_funds = 0x7f0d00b7;
    public static int fragment_wallet_nav_details = 0x7f0d00b8;
    public static int fragment_wallet_nav_intro = 0x7f0d00b9;
    public static int fragment_wallet_seedphrase = 0x7f0d00ba;
    public static int fragment_wallet_setup_derivable_accounts = 0x7f0d00bb;
    public static int fragment_wallet_setup_import = 0x7f0d00bc;
    public static int fragment_wallet_setup_purchase = 0x7f0d00bd;
    public static int fragment_wallet_setup_security = 0x7f0d00be;
    public static int fragment_watchlist = 0x7f0d00bf;
    public static int fragment_watchlist_nav = 0x7f0d00c0;
    public static int fragment_widget_config = 0x7f0d00c1;
    /**
     * A wide gap comes before this field. Ninety-five values, 0x7f0d00c2 through 0x7f0d0120, lie
     * between fragment_widget_config and graph_action_item, and none of them is held by any field
     * here.
     */
    public static int graph_action_item = 0x7f0d0121;
    /**
     * Three values, 0x7f0d0122 to 0x7f0d0124, are skipped before this field. From here the values
     * rise by one for 176 fields, through layout_watchlist_select at 0x7f0d01d4. That is the
     * longest unbroken run in the class, and it takes in every item_ field and every layout_
     * field.
     */
    public static int item_account_add_qr = 0x7f0d0125;
    public static int item_account_list = 0x7f0d0126;
    public static int item_account_select = 0x7f0d0127;
    public static int item_account_summary_histogram = 0x7f0d0128;
    public static int item_add_account_connect = 0x7f0d0129;
    public static int item_add_account_exchange = 0x7f0d012a;
    public static int item_add_account_seedvault = 0x7f0d012b;
    public static int item_add_account_wallet = 0x7f0d012c;
    public static int item_add_indicator = 0x7f0d012d;
    public static int item_add_indicator_header = 0x7f0d012e;
    public static int item_adv_alert_operand = 0x7f0d012f;
    public static int item_adv_alert_operand_header = 0x7f0d0130;
    public static int item_advanced_alert = 0x7f0d0131;
    public static int item_alert = 0x7f0d0132;
    public static int item_alert_expiration = 0x7f0d0133;
    public static int item_autocomplete_text = 0x7f0d0134;
    public static int item_balance_error = 0x7f0d0135;
    public static int item_balance_list_balance = 0x7f0d0136;
    public static int item_balance_list_balance_item = 0x7f0d0137;
    public static int item_balance_list_unsettled = 0x7f0d0138;
    public static int item_balance_list_unsettled_bottom = 0x7f0d0139;
    public static int item_balance_list_unsettled_item = 0x7f0d013a;
    public static int item_balance_list_wallet = 0x7f0d013b;
    public static int item_coin_sort_group = 0x7f0d013c;
    public static int item_date = 0x7f0d013d;
    public static int item_derivable_account = 0x7f0d013e;
    public static int item_exchange = 0x7f0d013f;
    public static int item_exchange_trade = 0x7f0d0140;
    public static int item_funding = 0x7f0d0141;
    public static int item_header = 0x7f0d0142;
    public static int item_indicator = 0x7f0d0143;
    public static int item_instrument_list_header = 0x7f0d0144;
    public static int item_instrument_note = 0x7f0d0145;
    public static int item_instrument_tab = 0x7f0d0146;
    public static int item_limit_size = 0x7f0d0147;
    public static int item_load_more = 0x7f0d0148;
    public static int item_load_progress = 0x7f0d0149;
    public static int item_news_provider_contact = 0x7f0d014a;
    public static int item_onboarding_notification_card = 0x7f0d014b;
    public static int item_onboarding_sign_up_benefit = 0x7f0d014c;
    public static int item_order = 0x7f0d014d;
    public static int item_order_constructor_collapsed = 0x7f0d014e;
    public static int item_order_constructor_collapsed_error = 0x7f0d014f;
    public static int item_order_constructor_collapsed_progress = 0x7f0d0150;
    public static int item_orderbook = 0x7f0d0151;
    public static int item_orderbook_spread = 0x7f0d0152;
    public static int item_passphrase_import_word = 0x7f0d0153;
    public static int item_passphrase_word = 0x7f0d0154;
    public static int item_paywall_benefits_list = 0x7f0d0155;
    public static int item_paywall_tag = 0x7f0d0156;
    public static int item_position = 0x7f0d0157;
    public static int item_position_share = 0x7f0d0158;
    public static int item_reward = 0x7f0d0159;
    public static int item_reward_condition = 0x7f0d015a;
    public static int item_search_sort = 0x7f0d015b;
    public static int item_seedvault = 0x7f0d015c;
    public static int item_shape_edit_color = 0x7f0d015d;
    public static int item_shape_edit_coordinate_x = 0x7f0d015e;
    public static int item_shape_edit_coordinate_y = 0x7f0d015f;
    public static int item_shape_edit_group = 0x7f0d0160;
    public static int item_shape_edit_selector = 0x7f0d0161;
    public static int item_shape_edit_slider = 0x7f0d0162;
    public static int item_shape_edit_switch = 0x7f0d0163;
    public static int item_shape_edit_text = 0x7f0d0164;
    public static int item_shape_edit_timeframe = 0x7f0d0165;
    public static int item_shape_edit_title_position = 0x7f0d0166;
    /**
     * A second worked case inside the long run: this field is 66 entries after item_account_add_qr
     * at 0x7f0d0125. 0x125 plus 66 gives 0x167, the value shown.
     */
    public static int item_subscription_offer = 0x7f0d0167;
    public static int item_subscription_offer_benefit = 0x7f0d0168;
    public static int item_tag = 0x7f0d0169;
    public static int item_target_asset_item = 0x7f0d016a;
    public static int item_target_asset_list_header = 0x7f0d016b;
    public static int item_token_information = 0x7f0d016c;
    public static int item_token_information_hash = 0x7f0d016d;
    public static int item_token_information_verification = 0x7f0d016e;
    public static int item_trade = 0x7f0d016f;
    public static int item_transaction = 0x7f0d0170;
    public static int item_transaction_balance = 0x7f0d0171;
    public static int item_transfer_asset_item = 0x7f0d0172;
    public static int item_tx_attr_error = 0x7f0d0173;
    public static int item_tx_attr_group = 0x7f0d0174;
    public static int item_tx_attr_item = 0x7f0d0175;
    public static int item_tx_attr_signature = 0x7f0d0176;
    public static int item_wallet_error = 0x7f0d0177;
    public static int item_wallet_select_account = 0x7f0d0178;
    public static int item_wallet_select_add_wallet = 0x7f0d0179;
    public static int item_wallet_select_progress = 0x7f0d017a;
    public static int item_wallet_select_wallet = 0x7f0d017b;
    public static int item_watchlist_banner = 0x7f0d017c;
    public static int item_watchlist_edit = 0x7f0d017d;
    public static int item_watchlist_layout = 0x7f0d017e;
    public static int item_watchlist_settings = 0x7f0d017f;
    /**
     * item_watchlist_settings at 0x7f0d017f is followed directly by this field at 0x7f0d0180, so
     * the change of name prefix brings no break in the numbers.
     */
    public static int layout_background_restrictions = 0x7f0d0180;
    public static int layout_badge_soon = 0x7f0d0181;
    public static int layout_balance_sort_item = 0x7f0d0182;
    public static int layout_chart = 0x7f0d0183;
    public static int layout_chart_action_bar = 0x7f0d0184;
    public static int layout_chart_bottomsheet_layer = 0x7f0d0185;
    public static int layout_chart_bottomsheet_layout = 0x7f0d0186;
    public static int layout_chart_bottomsheet_settings = 0x7f0d0187;
    public static int layout_chart_bottomsheet_shape = 0x7f0d0188;
    public static int layout_chart_bottomsheet_timeframe = 0x7f0d0189;
    public static int layout_chart_bottomsheet_types = 0x7f0d018a;
    public static int layout_chart_edit_shape = 0x7f0d018b;
    public static int layout_chart_toolbar_hint_1 = 0x7f0d018c;
    public static int layout_chart_toolbar_hint_2 = 0x7f0d018d;
    public static int layout_coin_overview_screenshot = 0x7f0d018e;
    public static int layout_coins_sort_item = 0x7f0d018f;
    public static int layout_confirm_checkbox = 0x7f0d0190;
    public static int layout_discover_filter_item = 0x7f0d0191;
    public static int layout_divider = 0x7f0d0192;
    public static int layout_dont_show_this_message = 0x7f0d0193;
    public static int layout_empty_list = 0x7f0d0194;
    public static int layout_filter_list_item = 0x7f0d0195;
    public static int layout_form_autocomplete_text_input = 0x7f0d0196;
    public static int layout_form_color = 0x7f0d0197;
    public static int layout_form_dates = 0x7f0d0198;
    public static int layout_form_exchange = 0x7f0d0199;
    public static int layout_form_message = 0x7f0d019a;
    public static int layout_form_percent_share = 0x7f0d019b;
    public static int layout_form_percent_step = 0x7f0d019c;
    public static int layout_form_space = 0x7f0d019d;
    public static int layout_form_text_input = 0x7f0d019e;
    public static int layout_indicator_description = 0x7f0d019f;
    public static int layout_indicator_kind = 0x7f0d01a0;
    public static int layout_instrument_actionbar = 0x7f0d01a1;
    public static int layout_instrument_list_item = 0x7f0d01a2;
    public static int layout_instrument_market_data = 0x7f0d01a3;
    public static int layout_instrument_price = 0x7f0d01a4;
    public static int layout_instrument_search_popup_item = 0x7f0d01a5;
    public static int layout_instrument_wallet = 0x7f0d01a6;
    public static int layout_intro_slide_notifications = 0x7f0d01a7;
    public static int layout_intro_slide_regular = 0x7f0d01a8;
    public static int layout_list = 0x7f0d01a9;
    public static int layout_list_item_language = 0x7f0d01aa;
    public static int layout_onboarding_list = 0x7f0d01ab;
    public static int layout_onboarding_notification = 0x7f0d01ac;
    public static int layout_onboarding_sign_up = 0x7f0d01ad;
    public static int layout_onboarding_tab_indicator = 0x7f0d01ae;
    public static int layout_onboarding_watchlist_item = 0x7f0d01af;
    public static int layout_order_constructor_date = 0x7f0d01b0;
    public static int layout_order_constructor_message = 0x7f0d01b1;
    public static int layout_order_constructor_place = 0x7f0d01b2;
    public static int layout_order_constructor_space = 0x7f0d01b3;
    public static int layout_order_constructor_text_input = 0x7f0d01b4;
    public static int layout_order_constructor_text_output = 0x7f0d01b5;
    public static int layout_order_form_percent_popup_item = 0x7f0d01b6;
    public static int layout_order_form_type_popup_item = 0x7f0d01b7;
    public static int layout_overview_stat_item = 0x7f0d01b8;
    public static int layout_paywall_chip = 0x7f0d01b9;
    public static int layout_paywall_exp = 0x7f0d01ba;
    public static int layout_paywall_free = 0x7f0d01bb;
    public static int layout_paywall_list_free = 0x7f0d01bc;
    public static int layout_paywall_list_pro = 0x7f0d01bd;
    public static int layout_paywall_pro = 0x7f0d01be;
    public static int layout_progress = 0x7f0d01bf;
    public static int layout_promo_event_nav_badge = 0x7f0d01c0;
    public static int layout_promo_pager = 0x7f0d01c1;
    public static int layout_promo_pager_item = 0x7f0d01c2;
    public static int layout_promo_summary_item = 0x7f0d01c3;
    public static int layout_reward = 0x7f0d01c4;
    public static int layout_reward_circular_progress = 0x7f0d01c5;
    public static int layout_reward_list = 0x7f0d01c6;
    public static int layout_shape_bottomsheet_user_shape = 0x7f0d01c7;
    public static int layout_sort_reset = 0x7f0d01c8;
    public static int layout_support_nav_badge = 0x7f0d01c9;
    public static int layout_tab = 0x7f0d01ca;
    public static int layout_tickers_sort_item = 0x7f0d01cb;
    public static int layout_token_verification = 0x7f0d01cc;
    public static int layout_tooltip_simple = 0x7f0d01cd;
    public static int layout_transfer_wallet = 0x7f0d01ce;
    public static int layout_wallet_adapter_endpoint = 0x7f0d01cf;
    public static int layout_wallet_asset_item = 0x7f0d01d0;
    public static int layout_wallet_asset_percent_item = 0x7f0d01d1;
    public static int layout_wallet_pager_item = 0x7f0d01d2;
    public static int layout_watchlist_move = 0x7f0d01d3;
    public static int layout_watchlist_select = 0x7f0d01d4;
    /**
     * Nine values, 0x7f0d01d5 to 0x7f0d01dd, are skipped after the long run ends at 0x7f0d01d4.
     */
    public static int market_search_list_item = 0x7f0d01de;
    /**
     * The widest gap in the class comes before this field: 116 values, 0x7f0d01df through
     * 0x7f0d0252, belong to no field here. nav_news, news_row and news_tab then follow one step at
     * a time up to 0x7f0d0256.
     */
    public static int nav_header = 0x7f0d0253;
    public static int nav_news = 0x7f0d0254;
    public static int news_row = 0x7f0d0255;
    public static int news_tab = 0x7f0d0256;
    /**
     * Seventeen values, 0x7f0d0257 to 0x7f0d0267, are skipped. The pref_layout_ fields then run
     * unbroken from 0x7f0d0268 to 0x7f0d026c.
     */
    public static int pref_layout_date_time_picker = 0x7f0d0268;
    public static int pref_layout_picker = 0x7f0d0269;
    public static int pref_layout_segment = 0x7f0d026a;
    public static int pref_layout_segment_image_button = 0x7f0d026b;
    public static int pref_layout_switch = 0x7f0d026c;
    /**
     * Six values, 0x7f0d026d to 0x7f0d0272, are skipped before this field. The three
     * preference_epoxy fields then occupy 0x7f0d0273 to 0x7f0d0275.
     */
    public static int preference_epoxy = 0x7f0d0273;
    public static int preference_epoxy_group_with_switch = 0x7f0d0274;
    public static int preference_epoxy_switch = 0x7f0d0275;
    /**
     * Ten values, 0x7f0d0276 to 0x7f0d027f, are skipped. The search_ fields then hold 0x7f0d0280
     * to 0x7f0d0285 without a break.
     */
    public static int search_layout = 0x7f0d0280;
    public static int search_list_checkable_item = 0x7f0d0281;
    public static int search_list_item = 0x7f0d0282;
    public static int search_popular_exchange = 0x7f0d0283;
    public static int search_popular_header = 0x7f0d0284;
    public static int search_popular_pair = 0x7f0d0285;
    /**
     * Three values, 0x7f0d0286 to 0x7f0d0288, are skipped before this field.
     */
    public static int shape_title_position_picker_item = 0x7f0d0289;
    /**
     * Four values, 0x7f0d028a to 0x7f0d028d, are skipped. The last three fields then step by one
     * up to the highest value in the class.
     */
    public static int webview_activity = 0x7f0d028e;
    public static int widget_layout_big = 0x7f0d028f;
    /**
     * Highest value in the class. A number above 0x7f0d0290, or any number in one of the gaps, has
     * no name here, so a reverse lookup by value has to handle the miss.
     */
    public static int widget_layout_small = 0x7f0d0290;
}
