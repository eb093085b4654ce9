/*
 * Binds 1,339 names to int values as public static fields of one final class with no methods, so
 * other code gets a number by naming a field, as in R$string.save giving 2132018734. The values
 * form two runs, and each rises by at least one from each line to the next. The fields from _1y to
 * popular cover 2132017152 to 2132018618, and the fields from position_btn_close to yes cover
 * 2132018619 to 2132019166, so read together they make one rising sequence in which no value
 * appears twice. No field reads another, so the order in which the initializers run cannot change
 * any value.
 */
package com.zalveria.android;

/**
 * Declared final, so no class can extend it. It declares no constructor, so Java supplies a public
 * no-argument one, but an instance would hold nothing because every field is static. The fields
 * are not final, so Java does not treat them as constant variables. Each one gets its value when
 * the class initializes. Code in other classes reads the field at run time instead of copying the
 * number into its own class file, and none of these fields can serve as a case label in a switch
 * statement.
 */
public final class R$string {
    /**
     * Holds 2132018619, the lowest value in the run that ends with yes, and exactly one above
     * popular at 2132018618, the last field in the class. Putting the second run before the first
     * therefore gives one unbroken rising order from 2132017152 to 2132019166.
     */
    public static int position_btn_close = 2132018619;
    public static int position_edit_long_color = 2132018620;
    public static int position_edit_reset_style_message = 2132018621;
    public static int position_edit_short_color = 2132018622;
    public static int position_edit_title = 2132018623;
    public static int position_market_order_message = 2132018624;
    public static int position_market_order_placed = 2132018625;
    public static int position_share_entry_price = 2132018626;
    public static int position_share_market_price = 2132018627;
    public static int position_share_pnl = 2132018628;
    public static int position_share_position = 2132018629;
    public static int position_share_show_pnl_amount = 2132018630;
    /**
     * Closes the first thirteen fields, which take every value from 2132018619 to 2132018631 with
     * no break: thirteen lines, thirteen values.
     */
    public static int positions_tab = 2132018631;
    /**
     * The count steps by two here: positions_tab holds 2132018631 and this field holds 2132018633,
     * so no field in this class holds 2132018632. The preferences_ fields then sit one apart up to
     * preferences_version at 2132018668, which is 36 fields over 36 values.
     */
    public static int preferences_all_timeframes = 2132018633;
    public static int preferences_dialog_timeframes = 2132018634;
    public static int preferences_none_timeframes = 2132018635;
    public static int preferences_shrink_numbers_after_title = 2132018636;
    public static int preferences_shrink_numbers_title = 2132018637;
    public static int preferences_summary_keep_screen_on = 2132018638;
    public static int preferences_summary_order = 2132018639;
    public static int preferences_summary_pin_order_form = 2132018640;
    public static int preferences_timeframes = 2132018641;
    public static int preferences_title = 2132018642;
    public static int preferences_title_alert_group = 2132018643;
    public static int preferences_title_alert_repeat = 2132018644;
    public static int preferences_title_chart = 2132018645;
    public static int preferences_title_done_alert_editing = 2132018646;
    public static int preferences_title_enable_notifications = 2132018647;
    public static int preferences_title_general = 2132018648;
    public static int preferences_title_info = 2132018649;
    public static int preferences_title_keep_screen_on = 2132018650;
    public static int preferences_title_language = 2132018651;
    public static int preferences_title_notification_permission = 2132018652;
    public static int preferences_title_notification_settings = 2132018653;
    public static int preferences_title_numbers = 2132018654;
    public static int preferences_title_onboarding = 2132018655;
    public static int preferences_title_order = 2132018656;
    public static int preferences_title_pin_order_form = 2132018657;
    public static int preferences_title_privacy = 2132018658;
    public static int preferences_title_security = 2132018659;
    public static int preferences_title_solana = 2132018660;
    public static int preferences_title_solana_explorer = 2132018661;
    public static int preferences_title_solana_explorer_not_specified = 2132018662;
    public static int preferences_title_system_notification_preferences = 2132018663;
    public static int preferences_title_terms = 2132018664;
    public static int preferences_title_topic_settings = 2132018665;
    public static int preferences_title_trading = 2132018666;
    public static int preferences_title_website = 2132018667;
    public static int preferences_version = 2132018668;
    /**
     * From here through purchase_url, sixteen fields take the sixteen values 2132018669 to
     * 2132018684. Each one is exactly one above the line before it.
     */
    public static int price_copied_to_clipboard = 2132018669;
    public static int privacy_url = 2132018670;
    public static int pro_for_trading = 2132018671;
    public static int profile_delete = 2132018672;
    public static int profile_delete_confirmation = 2132018673;
    public static int profile_delete_warning = 2132018674;
    public static int profile_reset_password = 2132018675;
    public static int profile_signout = 2132018676;
    public static int profile_title = 2132018677;
    public static int project_id = 2132018678;
    public static int prolite_dialog_message = 2132018679;
    public static int prolite_dialog_title = 2132018680;
    public static int public_key_trading_impossible = 2132018681;
    public static int purchase_state_pending = 2132018682;
    public static int purchase_state_purchased = 2132018683;
    public static int purchase_url = 2132018684;
    /**
     * Jumps from purchase_url at 2132018684 to 2132018687, so no field holds 2132018685 or
     * 2132018686. The five reauth_ fields then use 2132018687 through 2132018691.
     */
    public static int reauth_contact_support = 2132018687;
    public static int reauth_password_hint = 2132018688;
    public static int reauth_submit = 2132018689;
    public static int reauth_subtitle = 2132018690;
    public static int reauth_title = 2132018691;
    /**
     * The eight referral_ fields run from 2132018692 to 2132018699 without a break, and refresh
     * takes the next value, 2132018700.
     */
    public static int referral_completed_subscription = 2132018692;
    public static int referral_havent_subscribed = 2132018693;
    public static int referral_hint = 2132018694;
    public static int referral_hub_title = 2132018695;
    public static int referral_instruction = 2132018696;
    public static int referral_link_label = 2132018697;
    public static int referral_pending = 2132018698;
    public static int referral_successful = 2132018699;
    public static int refresh = 2132018700;
    /**
     * The five remove and remove_ fields hold 2132018701 to 2132018705. The two rename_ fields
     * after them carry on at 2132018706 and 2132018707.
     */
    public static int remove = 2132018701;
    public static int remove_alerts = 2132018702;
    public static int remove_all_shapes = 2132018703;
    public static int remove_connection = 2132018704;
    public static int remove_indicators = 2132018705;
    public static int rename_duplicate_error = 2132018706;
    public static int rename_required_hint = 2132018707;
    public static int required_field = 2132018708;
    public static int reset_password_email_sent = 2132018709;
    /**
     * The fifteen reward_ fields hold 2132018710 through 2132018724, one apart. The two rewarded_
     * fields follow them at 2132018725 and 2132018726.
     */
    public static int reward_about_event = 2132018710;
    public static int reward_claim = 2132018711;
    public static int reward_claimed = 2132018712;
    public static int reward_claimed_description = 2132018713;
    public static int reward_how_to_title = 2132018714;
    public static int reward_period_duration = 2132018715;
    public static int reward_pro_trader_chip_reward = 2132018716;
    public static int reward_pro_trader_desc = 2132018717;
    public static int reward_pro_trader_title = 2132018718;
    public static int reward_status_active = 2132018719;
    public static int reward_status_coming_soon = 2132018720;
    public static int reward_status_ends = 2132018721;
    public static int reward_status_finished = 2132018722;
    public static int reward_status_finished_time = 2132018723;
    public static int reward_status_starts = 2132018724;
    public static int rewarded_ad_not_available = 2132018725;
    public static int rewarded_ad_threshold = 2132018726;
    /**
     * Jumps from rewarded_ad_threshold at 2132018726 to 2132018734, so the seven values 2132018727
     * to 2132018733 belong to no field here. This ties with the gap before
     * userdata_version_update_required as the widest in the run from position_btn_close to yes.
     */
    public static int save = 2132018734;
    public static int save_alert = 2132018735;
    /**
     * Holds 2132018737, so 2132018736, the value between save_alert and this field, is held by
     * none.
     */
    public static int screen_lock_reset = 2132018737;
    /**
     * search through search_instrument_hint hold 2132018738 to 2132018742. The count then skips
     * 2132018743 before search_pair.
     */
    public static int search = 2132018738;
    public static int search_empty_result = 2132018739;
    public static int search_indicator_hint = 2132018740;
    public static int search_instrument_globally = 2132018741;
    public static int search_instrument_hint = 2132018742;
    /**
     * Holds 2132018744 after the skip of 2132018743. The search_ fields from here to search_ticker
     * then sit one apart up to 2132018750.
     */
    public static int search_pair = 2132018744;
    public static int search_sort_order_exchange_pair = 2132018745;
    public static int search_sort_order_pair_exchange = 2132018746;
    public static int search_sort_order_price = 2132018747;
    public static int search_sort_order_volume = 2132018748;
    public static int search_sort_title = 2132018749;
    public static int search_ticker = 2132018750;
    /**
     * Jumps three values past search_ticker at 2132018750, so 2132018751, 2132018752 and
     * 2132018753 have no field in this class.
     */
    public static int seedvault_title = 2132018754;
    /**
     * The six select_ fields hold 2132018755 through 2132018760. selected_title then skips
     * 2132018761 and holds 2132018762.
     */
    public static int select_all = 2132018755;
    public static int select_currency = 2132018756;
    public static int select_item = 2132018757;
    public static int select_layout = 2132018758;
    public static int select_pair = 2132018759;
    public static int select_parameter = 2132018760;
    public static int selected_title = 2132018762;
    /**
     * sell_action and sell_side hold 2132018763 and 2132018764. set and set_color take the next
     * two values, 2132018765 and 2132018766.
     */
    public static int sell_action = 2132018763;
    public static int sell_side = 2132018764;
    public static int set = 2132018765;
    public static int set_color = 2132018766;
    /**
     * The six settings_lock_ fields hold 2132018767 to 2132018772. The seven settings_orderbook_
     * fields continue straight on from 2132018773 to 2132018779.
     */
    public static int settings_lock_auto = 2132018767;
    public static int settings_lock_biometry = 2132018768;
    public static int settings_lock_enable = 2132018769;
    public static int settings_lock_new_pin = 2132018770;
    public static int settings_lock_summary = 2132018771;
    public static int settings_lock_title = 2132018772;
    public static int settings_orderbook_anim = 2132018773;
    public static int settings_orderbook_columns = 2132018774;
    public static int settings_orderbook_depth = 2132018775;
    public static int settings_orderbook_histogram = 2132018776;
    public static int settings_orderbook_long_click = 2132018777;
    public static int settings_orderbook_single_click = 2132018778;
    public static int settings_orderbook_title = 2132018779;
    /**
     * Starts the 41 shape_edit_ fields, which use every value from 2132018780 to 2132018820. That
     * range spans 2132018820 minus 2132018780 plus one, which is 41, so none is skipped.
     */
    public static int shape_edit_add_point = 2132018780;
    public static int shape_edit_coordinates_group_timestamp = 2132018781;
    public static int shape_edit_coordinates_group_value = 2132018782;
    public static int shape_edit_fill_style_group = 2132018783;
    public static int shape_edit_line_style_group = 2132018784;
    public static int shape_edit_middle_line_style_group = 2132018785;
    public static int shape_edit_point_a = 2132018786;
    public static int shape_edit_point_b = 2132018787;
    public static int shape_edit_point_c = 2132018788;
    public static int shape_edit_point_end = 2132018789;
    public static int shape_edit_point_start = 2132018790;
    public static int shape_edit_remove_point = 2132018791;
    /**
     * The three shape_edit_shape_group_ fields hold 2132018792, 2132018793 and 2132018794, one
     * above the other, the same as the rest of the shape_edit_ block.
     */
    public static int shape_edit_shape_group_axis_visible = 2132018792;
    public static int shape_edit_shape_group_lock = 2132018793;
    public static int shape_edit_shape_group_values = 2132018794;
    public static int shape_edit_snap_group = 2132018795;
    public static int shape_edit_snap_group_to_dataset = 2132018796;
    public static int shape_edit_snap_group_to_horizontal = 2132018797;
    public static int shape_edit_stop_loss_style_group = 2132018798;
    public static int shape_edit_style_group = 2132018799;
    public static int shape_edit_style_group_fill_adaptive_color_visible = 2132018800;
    public static int shape_edit_style_group_fill_color = 2132018801;
    public static int shape_edit_style_group_fill_single_color_visible = 2132018802;
    public static int shape_edit_style_group_fill_transparency = 2132018803;
    public static int shape_edit_style_group_fill_visible = 2132018804;
    public static int shape_edit_style_group_line_thickness = 2132018805;
    public static int shape_edit_style_group_line_type = 2132018806;
    public static int shape_edit_style_group_line_visible = 2132018807;
    public static int shape_edit_style_group_title_bold = 2132018808;
    public static int shape_edit_style_group_title_font_size = 2132018809;
    public static int shape_edit_style_group_title_italic = 2132018810;
    public static int shape_edit_style_transparency = 2132018811;
    public static int shape_edit_take_profit_style_group = 2132018812;
    public static int shape_edit_title_group = 2132018813;
    public static int shape_edit_title_group_amount_position = 2132018814;
    public static int shape_edit_title_group_label_visible = 2132018815;
    public static int shape_edit_title_group_pnl_position = 2132018816;
    public static int shape_edit_title_group_position = 2132018817;
    public static int shape_edit_title_group_text = 2132018818;
    public static int shape_edit_title_group_text_alignment = 2132018819;
    public static int shape_edit_title_group_visible = 2132018820;
    /**
     * Holds 2132018821, one above shape_edit_title_group_visible. It sits between the shape_edit_
     * block and the shape_type_ block that starts at 2132018822.
     */
    public static int shape_text_empty = 2132018821;
    /**
     * Starts the 23 shape_type_ fields, which hold 2132018822 through shape_type_vertical_line at
     * 2132018844 with no value skipped.
     */
    public static int shape_type_arrow_line = 2132018822;
    public static int shape_type_date_and_price_measure = 2132018823;
    public static int shape_type_date_measure = 2132018824;
    public static int shape_type_elliott_correction = 2132018825;
    public static int shape_type_elliott_double_combo = 2132018826;
    public static int shape_type_elliott_impulse = 2132018827;
    public static int shape_type_elliott_triangle = 2132018828;
    public static int shape_type_elliott_triple_combo = 2132018829;
    public static int shape_type_elliott_waves = 2132018830;
    public static int shape_type_fibo_arcs = 2132018831;
    public static int shape_type_fibo_levels = 2132018832;
    public static int shape_type_horizontal_line = 2132018833;
    public static int shape_type_horizontal_ray = 2132018834;
    public static int shape_type_measure = 2132018835;
    public static int shape_type_parallel_lines = 2132018836;
    public static int shape_type_path = 2132018837;
    public static int shape_type_price_measure = 2132018838;
    public static int shape_type_ray_line = 2132018839;
    public static int shape_type_rectangle = 2132018840;
    public static int shape_type_risk_to_reward = 2132018841;
    public static int shape_type_text = 2132018842;
    public static int shape_type_trend_line = 2132018843;
    public static int shape_type_vertical_line = 2132018844;
    /**
     * The three shapes_ fields continue the count at 2132018845 to 2132018847. The share and show_
     * fields then take 2132018848 to 2132018851.
     */
    public static int shapes_edit_title = 2132018845;
    public static int shapes_limit_reached = 2132018846;
    public static int shapes_other_layout = 2132018847;
    public static int share = 2132018848;
    public static int share_chart = 2132018849;
    public static int show_balance = 2132018850;
    public static int show_details = 2132018851;
    /**
     * Jumps from show_details at 2132018851 to 2132018854, so no field holds 2132018852 or
     * 2132018853.
     */
    public static int sign = 2132018854;
    /**
     * Starts ten fields that share the signInRequired prefix and take 2132018855 to 2132018864.
     * The seven sign_in and sign_up fields then follow from 2132018865 to 2132018871.
     */
    public static int signInRequiredForAddAccountMessage = 2132018855;
    public static int signInRequiredForAdfreeMessage = 2132018856;
    public static int signInRequiredForAdvAlertMessage = 2132018857;
    public static int signInRequiredForPurchaseProMessage = 2132018858;
    public static int signInRequiredForTimeframeMessage = 2132018859;
    public static int signInRequiredToIncreaseLimit = 2132018860;
    public static int signInRequiredToIncreaseLimitForIndicators = 2132018861;
    public static int signInRequiredToIncreaseLimitForShapes = 2132018862;
    public static int signInRequiredToIncreaseLimitForTickers = 2132018863;
    public static int signInRequiredToIncreaseLimitWithWatchlistForTickers = 2132018864;
    public static int sign_in = 2132018865;
    public static int sign_in_suggestion = 2132018866;
    public static int sign_in_with_google = 2132018867;
    public static int sign_out_confirmation = 2132018868;
    public static int sign_up = 2132018869;
    public static int sign_up_suggestion = 2132018870;
    public static int sign_up_with_google = 2132018871;
    /**
     * size, skip and snackbar_dismis_button hold 2132018872 to 2132018874, one apart.
     */
    public static int size = 2132018872;
    public static int skip = 2132018873;
    public static int snackbar_dismis_button = 2132018874;
    /**
     * Holds 2132018876 after a skip of 2132018875. something_went_wrong carries on at 2132018877.
     */
    public static int solana = 2132018876;
    public static int something_went_wrong = 2132018877;
    public static int sort_by = 2132018878;
    public static int sort_search_result = 2132018879;
    /**
     * The four source_ fields hold 2132018880 through 2132018883. start_trading_btn then takes
     * 2132018884.
     */
    public static int source_close = 2132018880;
    public static int source_high = 2132018881;
    public static int source_low = 2132018882;
    public static int source_open = 2132018883;
    public static int start_trading_btn = 2132018884;
    /**
     * Jumps four values past start_trading_btn at 2132018884, so 2132018885 to 2132018888 have no
     * field. The 24 subscription_ fields then run from 2132018889 to 2132018912.
     */
    public static int subscription_monthly = 2132018889;
    public static int subscription_nav_title = 2132018890;
    public static int subscription_phase_then = 2132018891;
    public static int subscription_platform_warning = 2132018892;
    public static int subscription_pro_item_owned = 2132018893;
    public static int subscription_pro_item_unavailable = 2132018894;
    public static int subscription_pro_lite_title = 2132018895;
    public static int subscription_pro_missing_product = 2132018896;
    public static int subscription_pro_offer = 2132018897;
    public static int subscription_pro_phase = 2132018898;
    public static int subscription_pro_phase_2 = 2132018899;
    public static int subscription_pro_phase_3 = 2132018900;
    public static int subscription_pro_phase_4 = 2132018901;
    public static int subscription_pro_purchase_not_possible = 2132018902;
    public static int subscription_pro_save = 2132018903;
    public static int subscription_pro_terms = 2132018904;
    public static int subscription_pro_title = 2132018905;
    public static int subscription_pro_trial = 2132018906;
    public static int subscription_pro_user_cancelled = 2132018907;
    public static int subscription_pro_warning = 2132018908;
    public static int subscription_trial_comment = 2132018909;
    public static int subscription_trial_phase = 2132018910;
    public static int subscription_ultra_title = 2132018911;
    public static int subscription_yearly = 2132018912;
    /**
     * The two subscriptions_ fields hold 2132018913 and 2132018914. They come after every
     * subscription_ field, and the count goes on without a break.
     */
    public static int subscriptions_see_benefits = 2132018913;
    public static int subscriptions_title = 2132018914;
    /**
     * Up to this line both the names and the values in this run move forward together line by
     * line. Below it, the values keep rising while two of the names break that alphabetical
     * sequence.
     */
    public static int sum = 2132018915;
    /**
     * sum is 2132018915 and zalveria_blog is 2132018919, which leaves three values unused.
     */
    public static int zalveria_blog = 2132018919;
    /**
     * The field here holds 2132018920, one above the field just before it and one below
     * telegram_dialog_title. Its position in the listing therefore follows the values rather than
     * the names.
     */
    public static int zalveria_twitter = 2132018920;
    /**
     * Holds 2132018921. The next field, terms_agreement, skips 2132018922.
     */
    public static int telegram_dialog_title = 2132018921;
    /**
     * The five terms_ fields hold 2132018923 to 2132018927 after the skip of 2132018922.
     */
    public static int terms_agreement = 2132018923;
    public static int terms_description = 2132018924;
    public static int terms_hint = 2132018925;
    public static int terms_login = 2132018926;
    public static int terms_url = 2132018927;
    /**
     * The three camel-case tfa names hold 2132018928, 2132018929 and 2132018930. They sit before
     * the tfa_ fields, and the value count runs straight through from one group to the other.
     */
    public static int tfaRequiredMessageForAddAccount = 2132018928;
    public static int tfaRequiredTitle = 2132018929;
    public static int tfaSetup = 2132018930;
    /**
     * Starts the eighteen tfa_ fields, which take 2132018931 through tfa_title at 2132018948 with
     * no gap.
     */
    public static int tfa_code_hint = 2132018931;
    public static int tfa_disable_prompt = 2132018932;
    public static int tfa_disable_warning = 2132018933;
    public static int tfa_disabled_error = 2132018934;
    public static int tfa_invalid_code_error = 2132018935;
    public static int tfa_lock_hint = 2132018936;
    public static int tfa_lock_message = 2132018937;
    public static int tfa_prompt = 2132018938;
    public static int tfa_setup_copy_key = 2132018939;
    public static int tfa_setup_google = 2132018940;
    public static int tfa_setup_microsoft = 2132018941;
    public static int tfa_setup_open_authenticator = 2132018942;
    public static int tfa_setup_open_qr = 2132018943;
    public static int tfa_setup_scan_qr_title = 2132018944;
    public static int tfa_setup_step1 = 2132018945;
    public static int tfa_setup_step2 = 2132018946;
    public static int tfa_setup_step3 = 2132018947;
    public static int tfa_title = 2132018948;
    /**
     * The two tickers_ fields hold 2132018949 and 2132018950. timeframes takes 2132018951.
     */
    public static int tickers_limit_label = 2132018949;
    public static int tickers_limit_reached = 2132018950;
    public static int timeframes = 2132018951;
    /**
     * The five title_ fields hold 2132018952 to 2132018956, one apart.
     */
    public static int title_layers = 2132018952;
    public static int title_rename = 2132018953;
    public static int title_shapes = 2132018954;
    public static int title_ticker_timeframe = 2132018955;
    public static int title_timeframes = 2132018956;
    /**
     * Starts the nineteen token_ fields, covering 2132018957 to 2132018975. That is 19 values for
     * 19 fields, so none is skipped.
     */
    public static int token_account_close_and_burn_message_1 = 2132018957;
    public static int token_account_close_and_burn_message_2 = 2132018958;
    public static int token_account_close_and_burn_message_3 = 2132018959;
    public static int token_account_close_and_burn_title = 2132018960;
    public static int token_account_close_title = 2132018961;
    public static int token_account_merge_dialog_message = 2132018962;
    public static int token_account_merge_dialog_title = 2132018963;
    public static int token_account_merge_title = 2132018964;
    public static int token_information = 2132018965;
    public static int token_information_account = 2132018966;
    public static int token_information_asset = 2132018967;
    public static int token_information_id = 2132018968;
    public static int token_information_name = 2132018969;
    public static int token_information_status = 2132018970;
    public static int token_information_status_suspicious = 2132018971;
    public static int token_information_status_unverified = 2132018972;
    public static int token_information_status_verified = 2132018973;
    public static int token_transfer_parametrized = 2132018974;
    public static int token_verification_tooltip2 = 2132018975;
    public static int too_many_requests = 2132018976;
    /**
     * Jumps three values past too_many_requests at 2132018976, so 2132018977, 2132018978 and
     * 2132018979 have no field here.
     */
    public static int total = 2132018980;
    public static int total_price = 2132018981;
    /**
     * The six trade_ fields hold 2132018982 to 2132018987. The four trades_ fields continue at
     * 2132018988 to 2132018991.
     */
    public static int trade_edit_reset_style = 2132018982;
    public static int trade_edit_reset_style_message = 2132018983;
    public static int trade_edit_title = 2132018984;
    public static int trade_selection = 2132018985;
    public static int trade_selection_summary = 2132018986;
    public static int trade_selection_title = 2132018987;
    public static int trades_price = 2132018988;
    public static int trades_size = 2132018989;
    public static int trades_time = 2132018990;
    public static int trades_total = 2132018991;
    /**
     * The three transaction_ fields take 2132018992 to 2132018994. transactions_tab takes
     * 2132018995.
     */
    public static int transaction_sent = 2132018992;
    public static int transaction_simulation_failed = 2132018993;
    public static int transaction_success = 2132018994;
    public static int transactions_tab = 2132018995;
    public static int trendline_alert_tooltip = 2132018996;
    public static int twitter_url = 2132018997;
    public static int txt_edit = 2132018998;
    public static int undo = 2132018999;
    /**
     * Holds 2132019000, one above undo at 2132018999. The count simply moves on to the next int,
     * and nothing changes at that step.
     */
    public static int unknown = 2132019000;
    public static int unsettled_funds = 2132019001;
    public static int unsettled_price = 2132019002;
    /**
     * The six unsupported_ fields hold 2132019003 through 2132019008, after unsettled_funds and
     * unsettled_price at 2132019001 and 2132019002.
     */
    public static int unsupported_all_orders_subtitle = 2132019003;
    public static int unsupported_all_orders_title = 2132019004;
    public static int unsupported_all_positions_subtitle = 2132019005;
    public static int unsupported_all_positions_title = 2132019006;
    public static int unsupported_all_trades_subtitle = 2132019007;
    public static int unsupported_all_trades_title = 2132019008;
    public static int update = 2132019009;
    /**
     * Jumps from update at 2132019009 to 2132019017, so the seven values 2132019010 to 2132019016
     * belong to no field. This ties with the gap before save as the widest in this run.
     */
    public static int userdata_version_update_required = 2132019017;
    public static int v24h = 2132019018;
    /**
     * Holds 2132019021. v24h sits at 2132019018, so no field holds 2132019019 or 2132019020.
     */
    public static int verification_email_sent = 2132019021;
    public static int video_ad_prior_msg2 = 2132019022;
    public static int video_ad_prior_msg3 = 2132019023;
    public static int visibility = 2132019024;
    /**
     * w1_button and w2_button hold 2132019025 and 2132019026, one apart.
     */
    public static int w1_button = 2132019025;
    public static int w2_button = 2132019026;
    /**
     * Holds 2132019027, just before the 90 wallet_ fields. Those fields take every value from
     * 2132019028 to 2132019117, so this field and that block together use 91 values in a row.
     */
    public static int wallet = 2132019027;
    public static int wallet_action_buy = 2132019028;
    public static int wallet_action_receive = 2132019029;
    public static int wallet_action_send = 2132019030;
    public static int wallet_action_trade = 2132019031;
    /**
     * The nineteen wallet_adapter_ fields hold 2132019032 through 2132019050 inside the larger
     * wallet_ block.
     */
    public static int wallet_adapter_cluster_message = 2132019032;
    public static int wallet_adapter_cluster_title = 2132019033;
    public static int wallet_adapter_dapp_capability_1 = 2132019034;
    public static int wallet_adapter_dapp_capability_2 = 2132019035;
    public static int wallet_adapter_error_already_added = 2132019036;
    public static int wallet_adapter_error_cancelled = 2132019037;
    public static int wallet_adapter_error_not_authorized = 2132019038;
    public static int wallet_adapter_error_not_signed = 2132019039;
    public static int wallet_adapter_error_timeout = 2132019040;
    public static int wallet_adapter_low_power_mode_message = 2132019041;
    public static int wallet_adapter_low_power_mode_title = 2132019042;
    public static int wallet_adapter_not_found = 2132019043;
    public static int wallet_adapter_operation_purpose = 2132019044;
    public static int wallet_adapter_operation_sign_message = 2132019045;
    public static int wallet_adapter_operation_sign_transaction = 2132019046;
    public static int wallet_adapter_picker = 2132019047;
    public static int wallet_adapter_verification_not_verified = 2132019048;
    public static int wallet_adapter_verification_pending = 2132019049;
    public static int wallet_adapter_verification_verified = 2132019050;
    public static int wallet_approve_transaction_title = 2132019051;
    public static int wallet_connect_app = 2132019052;
    public static int wallet_connect_seedvault = 2132019053;
    public static int wallet_copy_seedphrase = 2132019054;
    public static int wallet_create = 2132019055;
    public static int wallet_create_finish = 2132019056;
    public static int wallet_create_new = 2132019057;
    public static int wallet_delete_description = 2132019058;
    public static int wallet_delete_sure = 2132019059;
    public static int wallet_delete_sure_message = 2132019060;
    public static int wallet_delete_warning = 2132019061;
    public static int wallet_deleted = 2132019062;
    public static int wallet_deposit_funds = 2132019063;
    public static int wallet_deposit_funds_address_qr_code = 2132019064;
    public static int wallet_deposit_funds_copy_address = 2132019065;
    public static int wallet_deposit_warning = 2132019066;
    public static int wallet_empty_placeholder = 2132019067;
    public static int wallet_flow_import = 2132019068;
    public static int wallet_flow_next = 2132019069;
    public static int wallet_import = 2132019070;
    public static int wallet_moonpay = 2132019071;
    public static int wallet_moonpay_description = 2132019072;
    public static int wallet_paste_seedphrase = 2132019073;
    public static int wallet_purchase_description = 2132019074;
    public static int wallet_remove_from_profile = 2132019075;
    public static int wallet_review_transaction_title = 2132019076;
    public static int wallet_save = 2132019077;
    public static int wallet_save_adapter_explanation = 2132019078;
    public static int wallet_save_general_explanation = 2132019079;
    public static int wallet_save_to_profile = 2132019080;
    public static int wallet_save_vault_explanation = 2132019081;
    public static int wallet_save_wallet_explanation = 2132019082;
    /**
     * The four wallet_seedvault_error_ fields hold 2132019083 to 2132019086, one apart like the
     * rest of the wallet_ block.
     */
    public static int wallet_seedvault_error_authentication_failed = 2132019083;
    public static int wallet_seedvault_error_invalid_payload = 2132019084;
    public static int wallet_seedvault_error_invalid_token = 2132019085;
    public static int wallet_seedvault_error_unspecified = 2132019086;
    public static int wallet_select_title = 2132019087;
    public static int wallet_settle = 2132019088;
    public static int wallet_settle_all = 2132019089;
    /**
     * The nineteen wallet_setup_ fields hold 2132019090 to 2132019108. The six
     * wallet_setup_import_error_ fields among them take 2132019097 to 2132019102.
     */
    public static int wallet_setup_create_title = 2132019090;
    public static int wallet_setup_create_warning1 = 2132019091;
    public static int wallet_setup_create_warning2 = 2132019092;
    public static int wallet_setup_create_warning3 = 2132019093;
    public static int wallet_setup_derivable_accounts_explanation = 2132019094;
    public static int wallet_setup_derivable_accounts_load_more = 2132019095;
    public static int wallet_setup_derivable_accounts_title = 2132019096;
    public static int wallet_setup_import_error_checksum_not_match = 2132019097;
    public static int wallet_setup_import_error_contains_illegal_characters = 2132019098;
    public static int wallet_setup_import_error_is_empty = 2132019099;
    public static int wallet_setup_import_error_unexpected_whitespace = 2132019100;
    public static int wallet_setup_import_error_word_count_not_match = 2132019101;
    public static int wallet_setup_import_error_word_not_found = 2132019102;
    public static int wallet_setup_import_explanation = 2132019103;
    public static int wallet_setup_import_seedphrase = 2132019104;
    public static int wallet_setup_purchase_buy = 2132019105;
    public static int wallet_setup_purchase_description = 2132019106;
    public static int wallet_setup_purchase_later = 2132019107;
    public static int wallet_setup_security_explanation = 2132019108;
    public static int wallet_share_address = 2132019109;
    /**
     * The five wallet_transaction_type_ fields hold 2132019110 through 2132019114. The three
     * wallet_transfer_ fields end the wallet_ block at 2132019117.
     */
    public static int wallet_transaction_type_app = 2132019110;
    public static int wallet_transaction_type_receive = 2132019111;
    public static int wallet_transaction_type_send = 2132019112;
    public static int wallet_transaction_type_swap = 2132019113;
    public static int wallet_transaction_type_unknown = 2132019114;
    public static int wallet_transfer_address_label = 2132019115;
    public static int wallet_transfer_amount_label = 2132019116;
    public static int wallet_transfer_token_label = 2132019117;
    public static int want_your_ad_here = 2132019118;
    /**
     * The two warning_wallet_ fields hold 2132019119 and 2132019120 after want_your_ad_here at
     * 2132019118.
     */
    public static int warning_wallet_text = 2132019119;
    public static int warning_wallet_title = 2132019120;
    /**
     * Starts the 22 watchlist_ fields, which take 2132019121 through watchlist_ticker_small at
     * 2132019142 with no gap.
     */
    public static int watchlist_confirm_sort_reset_create_new_watchlist = 2132019121;
    public static int watchlist_confirm_sort_reset_move = 2132019122;
    public static int watchlist_confirm_sort_reset_subtitle = 2132019123;
    public static int watchlist_confirm_sort_reset_title = 2132019124;
    public static int watchlist_d30 = 2132019125;
    public static int watchlist_d7 = 2132019126;
    public static int watchlist_for_exchange_account = 2132019127;
    public static int watchlist_h1 = 2132019128;
    public static int watchlist_h24 = 2132019129;
    public static int watchlist_move_tickers_to_another_watchlist = 2132019130;
    public static int watchlist_move_tickers_up = 2132019131;
    public static int watchlist_sort_change_asc = 2132019132;
    public static int watchlist_sort_change_desc = 2132019133;
    public static int watchlist_sort_custom = 2132019134;
    public static int watchlist_sort_exchange_symbol = 2132019135;
    public static int watchlist_sort_price_asc = 2132019136;
    public static int watchlist_sort_price_desc = 2132019137;
    public static int watchlist_sort_symbol_exchange = 2132019138;
    public static int watchlist_ticker_compact = 2132019139;
    public static int watchlist_ticker_large = 2132019140;
    public static int watchlist_ticker_medium = 2132019141;
    public static int watchlist_ticker_small = 2132019142;
    /**
     * The two watchlists_ fields hold 2132019143 and 2132019144. webpage_error then skips
     * 2132019145.
     */
    public static int watchlists_edit_title = 2132019143;
    public static int watchlists_limit_reached = 2132019144;
    public static int webpage_error = 2132019146;
    public static int website_url = 2132019147;
    /**
     * Starts the sixteen widget_ fields, covering 2132019148 to 2132019163. width and
     * withdrawing_price then take 2132019164 and 2132019165.
     */
    public static int widget_action_about = 2132019148;
    public static int widget_action_create = 2132019149;
    public static int widget_action_learn_more = 2132019150;
    public static int widget_background_color = 2132019151;
    public static int widget_background_restrictions = 2132019152;
    public static int widget_background_transparency = 2132019153;
    public static int widget_big = 2132019154;
    public static int widget_edit_title = 2132019155;
    public static int widget_empty_placeholder = 2132019156;
    public static int widget_enable_background = 2132019157;
    public static int widget_info = 2132019158;
    public static int widget_new_title = 2132019159;
    public static int widget_small = 2132019160;
    public static int widget_tap_to_setup = 2132019161;
    public static int widget_update_interval = 2132019162;
    public static int widget_warning_interval = 2132019163;
    public static int width = 2132019164;
    public static int withdrawing_price = 2132019165;
    /**
     * Holds 2132019166, the highest value in this class. That leaves 2147483647 minus 2132019166,
     * which is 15464481, below the largest int, so every value here fits in an int.
     */
    public static int yes = 2132019166;
    /**
     * Holds 2132017152, the lowest value in this class, even though it is listed after yes. The
     * six fields with a leading underscore take 2132017152 through 2132017157.
     */
    public static int _1y = 2132017152;
    public static int _24h = 2132017153;
    public static int _30d = 2132017154;
    public static int _60d = 2132017155;
    public static int _7d = 2132017156;
    public static int _90d = 2132017157;
    /**
     * Jumps from _90d at 2132017157 to 2132017185, so the 27 values 2132017158 to 2132017184 have
     * no field in this class.
     */
    public static int about_persistent_feature = 2132017185;
    /**
     * From here through accounts_limit_reached, twenty fields take 2132017186 to 2132017205 with
     * no gap.
     */
    public static int account_add = 2132017186;
    public static int account_added = 2132017187;
    public static int account_cex_prompt = 2132017188;
    public static int account_dialog_title = 2132017189;
    public static int account_help = 2132017190;
    public static int account_hint = 2132017191;
    public static int account_hint_connect_wallet_summary = 2132017192;
    public static int account_hint_connect_wallet_title = 2132017193;
    public static int account_hint_create_wallet_summary = 2132017194;
    public static int account_hint_create_wallet_title = 2132017195;
    public static int account_hint_seed_vault_title = 2132017196;
    public static int account_referral = 2132017197;
    public static int account_register = 2132017198;
    public static int account_scan_summary = 2132017199;
    public static int account_scan_title = 2132017200;
    public static int account_share_address = 2132017201;
    public static int account_wallet_prompt = 2132017202;
    public static int account_wallets_incompatible = 2132017203;
    public static int account_warning_api_key = 2132017204;
    public static int accounts_limit_reached = 2132017205;
    public static int action_continue = 2132017206;
    public static int action_send = 2132017207;
    public static int ad_google_app_id = 2132017208;
    /**
     * Holds 2132017210, so 2132017209, the value after ad_google_app_id, is held by none.
     */
    public static int add_account = 2132017210;
    public static int add_indicator_title = 2132017211;
    public static int add_to_watchlist = 2132017212;
    public static int ads_removal_terms = 2132017213;
    /**
     * Starts the eighteen adv_alert_ fields, covering 2132017214 to 2132017231.
     * advanced_alert_limit_reached then takes 2132017232.
     */
    public static int adv_alert_edit_desc_cross_operation = 2132017214;
    public static int adv_alert_edit_desc_incompatible = 2132017215;
    public static int adv_alert_edit_desc_triggers_when = 2132017216;
    public static int adv_alert_edit_triggers = 2132017217;
    public static int adv_alert_edit_triggers_once = 2132017218;
    public static int adv_alert_edit_triggers_once_per_bar = 2132017219;
    public static int adv_alert_operand = 2132017220;
    public static int adv_alert_operand_component = 2132017221;
    public static int adv_alert_operand_title_when = 2132017222;
    public static int adv_alert_operand_type_constant = 2132017223;
    public static int adv_alert_operand_type_indicator = 2132017224;
    public static int adv_alert_operand_type_indicators_header = 2132017225;
    public static int adv_alert_operand_type_none = 2132017226;
    public static int adv_alert_operand_type_price = 2132017227;
    public static int adv_alert_operand_type_trendline = 2132017228;
    public static int adv_alert_operand_type_trendline_no_points_note = 2132017229;
    public static int adv_alert_operation_crossing = 2132017230;
    public static int adv_alert_type_crossing = 2132017231;
    public static int advanced_alert_limit_reached = 2132017232;
    /**
     * The six advert_ fields hold 2132017233 to 2132017238. alert takes 2132017239.
     */
    public static int advert_intro_text_1 = 2132017233;
    public static int advert_intro_text_2 = 2132017234;
    public static int advert_intro_text_3 = 2132017235;
    public static int advert_intro_text_4 = 2132017236;
    public static int advert_intro_title = 2132017237;
    public static int advert_unlock = 2132017238;
    public static int alert = 2132017239;
    /**
     * Starts the 54 alert_ fields, which use every value from 2132017240 to 2132017293. That range
     * spans 2132017293 minus 2132017240 plus one, which is 54.
     */
    public static int alert_action_label_expired = 2132017240;
    public static int alert_action_label_inactive = 2132017241;
    public static int alert_action_label_triggered = 2132017242;
    public static int alert_activate = 2132017243;
    public static int alert_background_restrictions = 2132017244;
    public static int alert_deactivate = 2132017245;
    public static int alert_deleted = 2132017246;
    public static int alert_edit_adv_alerts_promo = 2132017247;
    public static int alert_edit_adv_alerts_promo_hyperlink = 2132017248;
    public static int alert_edit_reset_style_message = 2132017249;
    public static int alert_expiration = 2132017250;
    public static int alert_filter_group_advanced = 2132017251;
    public static int alert_filter_group_advanced_short = 2132017252;
    public static int alert_filter_group_all = 2132017253;
    public static int alert_filter_group_price = 2132017254;
    public static int alert_filter_group_price_short = 2132017255;
    public static int alert_filter_title = 2132017256;
    public static int alert_for_order_disclaimer = 2132017257;
    public static int alert_for_order_disclaimer_title = 2132017258;
    public static int alert_for_order_error = 2132017259;
    public static int alert_hint_change = 2132017260;
    public static int alert_hint_color = 2132017261;
    public static int alert_hint_note = 2132017262;
    public static int alert_hint_price = 2132017263;
    public static int alert_limit_reached = 2132017264;
    public static int alert_msg_drop = 2132017265;
    public static int alert_msg_growth = 2132017266;
    public static int alert_note = 2132017267;
    public static int alert_note_group = 2132017268;
    public static int alert_persistent = 2132017269;
    public static int alert_persistent_explaination_text = 2132017270;
    public static int alert_persistent_explaination_title = 2132017271;
    public static int alert_registered = 2132017272;
    public static int alert_selection_description = 2132017273;
    public static int alert_sort_description_activated = 2132017274;
    public static int alert_sort_description_created = 2132017275;
    public static int alert_sort_description_triggered_first = 2132017276;
    public static int alert_sort_group_activated2 = 2132017277;
    public static int alert_sort_group_activated_opposite = 2132017278;
    public static int alert_sort_group_by_expiration_time = 2132017279;
    public static int alert_sort_group_created = 2132017280;
    public static int alert_sort_group_expiration2 = 2132017281;
    public static int alert_sort_group_other = 2132017282;
    public static int alert_sort_group_triggered = 2132017283;
    public static int alert_sort_title = 2132017284;
    public static int alert_status_active = 2132017285;
    public static int alert_status_disabled = 2132017286;
    public static int alert_status_expired = 2132017287;
    public static int alert_status_filled = 2132017288;
    public static int alert_title_edit = 2132017289;
    public static int alert_title_new = 2132017290;
    public static int alert_type_advanced_full = 2132017291;
    public static int alert_type_price_full = 2132017292;
    public static int alert_updated = 2132017293;
    public static int alerts_tab = 2132017294;
    public static int all = 2132017295;
    public static int amount_maximum = 2132017296;
    /**
     * Jumps from amount_maximum at 2132017296 to 2132017302, so the five values 2132017297 to
     * 2132017301 have no field.
     */
    public static int app_name = 2132017302;
    /**
     * Jumps again, from 2132017302 to 2132017316, so the thirteen values 2132017303 to 2132017315
     * are held by none.
     */
    public static int approve = 2132017316;
    public static int area_main = 2132017317;
    public static int ask = 2132017318;
    public static int ask_every_time = 2132017319;
    public static int asset_instrument_list_title = 2132017320;
    public static int asset_statements = 2132017321;
    public static int assets_other = 2132017322;
    public static int authorize = 2132017323;
    /**
     * The six auto_lock_timeout_names_ fields hold 2132017324 to 2132017329 in listing order,
     * which places 15min before 1min and 60min after 5min. A field's value therefore does not rise
     * with the number in its name.
     */
    public static int auto_lock_timeout_names_15min = 2132017324;
    public static int auto_lock_timeout_names_1min = 2132017325;
    public static int auto_lock_timeout_names_30min = 2132017326;
    public static int auto_lock_timeout_names_5min = 2132017327;
    public static int auto_lock_timeout_names_60min = 2132017328;
    public static int auto_lock_timeout_names_disabled = 2132017329;
    public static int available_price = 2132017330;
    public static int back = 2132017331;
    /**
     * The five badge_ fields hold 2132017332 to 2132017336. The four balance_ fields follow at
     * 2132017337 to 2132017340.
     */
    public static int badge_free = 2132017332;
    public static int badge_pro = 2132017333;
    public static int badge_pro_lite = 2132017334;
    public static int badge_soon = 2132017335;
    public static int badge_ultra = 2132017336;
    public static int balance_sort_amount_asc = 2132017337;
    public static int balance_sort_amount_desc = 2132017338;
    public static int balance_sort_currency = 2132017339;
    public static int balance_tab = 2132017340;
    public static int bid = 2132017341;
    /**
     * Jumps from bid at 2132017341 to 2132017351, so the nine values 2132017342 to 2132017350 have
     * no field.
     */
    public static int biometry = 2132017351;
    /**
     * The three fields sharing this prefix hold 2132017352 to 2132017354, one apart.
     */
    public static int bitmex_balance_message = 2132017352;
    public static int bitmex_close_position_message = 2132017353;
    public static int bitmex_order_price_message = 2132017354;
    public static int blog_url = 2132017355;
    public static int borrowed_price = 2132017356;
    /**
     * Jumps from borrowed_price at 2132017356 to 2132017362, so 2132017357 to 2132017361, five
     * values, are held by none. The four btn_ fields then run to 2132017365.
     */
    public static int btn_cancel = 2132017362;
    public static int btn_confirm = 2132017363;
    public static int btn_lock_chart_text = 2132017364;
    public static int btn_log_chart_text = 2132017365;
    public static int bullet_point = 2132017366;
    public static int buy_action = 2132017367;
    public static int buy_side = 2132017368;
    /**
     * Jumps from buy_side at 2132017368 to 2132017379, so ten values, 2132017369 to 2132017378,
     * have no field. cancel and the seven cancel_ fields then take 2132017379 to 2132017386.
     */
    public static int cancel = 2132017379;
    public static int cancel_all = 2132017380;
    public static int cancel_all_orders = 2132017381;
    public static int cancel_order = 2132017382;
    public static int cancel_order_parametrized = 2132017383;
    public static int cancel_position_error = 2132017384;
    public static int cancel_selected_order = 2132017385;
    public static int cancel_yes = 2132017386;
    public static int chain_not_supported = 2132017387;
    public static int chain_wallets = 2132017388;
    public static int changelog = 2132017389;
    public static int changelog_url = 2132017390;
    /**
     * Jumps three values past changelog_url at 2132017390. Starts the 60 chart_ fields, covering
     * 2132017394 to 2132017453 with no gap.
     */
    public static int chart_area = 2132017394;
    public static int chart_bars = 2132017395;
    public static int chart_candles = 2132017396;
    public static int chart_create_alert = 2132017397;
    public static int chart_create_alert_without_confirmation = 2132017398;
    public static int chart_create_horizontal_line = 2132017399;
    public static int chart_create_order = 2132017400;
    public static int chart_create_vertical_line = 2132017401;
    public static int chart_edit_alert_show_note = 2132017402;
    public static int chart_edit_buy_color = 2132017403;
    public static int chart_edit_down_color = 2132017404;
    public static int chart_edit_fill_color = 2132017405;
    public static int chart_edit_line_color = 2132017406;
    public static int chart_edit_neutral_color = 2132017407;
    public static int chart_edit_order_show_amount = 2132017408;
    public static int chart_edit_order_show_asset = 2132017409;
    public static int chart_edit_order_show_total = 2132017410;
    public static int chart_edit_position_show_percent = 2132017411;
    public static int chart_edit_position_show_pnl = 2132017412;
    public static int chart_edit_reset_style = 2132017413;
    public static int chart_edit_reset_style_message = 2132017414;
    public static int chart_edit_sell_color = 2132017415;
    public static int chart_edit_source = 2132017416;
    public static int chart_edit_title = 2132017417;
    public static int chart_edit_up_color = 2132017418;
    public static int chart_error_create_alert_negative = 2132017419;
    public static int chart_error_create_order_negative = 2132017420;
    public static int chart_global_edit_title = 2132017421;
    public static int chart_heikin = 2132017422;
    public static int chart_hollow = 2132017423;
    public static int chart_indicator_overflow = 2132017424;
    public static int chart_line = 2132017425;
    public static int chart_return_to_now = 2132017426;
    public static int chart_set_price_to_order = 2132017427;
    public static int chart_tab = 2132017428;
    /**
     * The 25 chart_toolbar_ fields take 2132017429 through 2132017453 and close the chart_ block.
     */
    public static int chart_toolbar_chart_settings_title = 2132017429;
    public static int chart_toolbar_configurations = 2132017430;
    public static int chart_toolbar_draw = 2132017431;
    public static int chart_toolbar_fullscreen_toggle = 2132017432;
    public static int chart_toolbar_help = 2132017433;
    public static int chart_toolbar_hint_1_title = 2132017434;
    public static int chart_toolbar_hint_2_title = 2132017435;
    public static int chart_toolbar_hint_configurations = 2132017436;
    public static int chart_toolbar_hint_draw = 2132017437;
    public static int chart_toolbar_hint_fullscreen = 2132017438;
    public static int chart_toolbar_hint_indicators = 2132017439;
    public static int chart_toolbar_hint_ruler = 2132017440;
    public static int chart_toolbar_hint_settings = 2132017441;
    public static int chart_toolbar_hint_share = 2132017442;
    public static int chart_toolbar_hint_timeframe = 2132017443;
    public static int chart_toolbar_hint_type = 2132017444;
    public static int chart_toolbar_hint_visibility = 2132017445;
    public static int chart_toolbar_indicators = 2132017446;
    public static int chart_toolbar_padding = 2132017447;
    public static int chart_toolbar_ruler = 2132017448;
    public static int chart_toolbar_share = 2132017449;
    public static int chart_toolbar_sort_title = 2132017450;
    public static int chart_toolbar_timeframe = 2132017451;
    public static int chart_toolbar_type = 2132017452;
    public static int chart_toolbar_visibility = 2132017453;
    public static int check = 2132017454;
    public static int clear = 2132017455;
    /**
     * Holds 2132017457, so clear at 2132017455 leaves 2132017456 unheld. The next field skips
     * 2132017458 in the same way.
     */
    public static int close = 2132017457;
    public static int close_position_activity_title = 2132017459;
    public static int close_position_hint = 2132017460;
    /**
     * Holds 2132017462 after a skip of 2132017461. The six coin_change_ fields run to 2132017467,
     * listed with 1y first and 90d last.
     */
    public static int coin_change_1y = 2132017462;
    public static int coin_change_24h = 2132017463;
    public static int coin_change_30d = 2132017464;
    public static int coin_change_60d = 2132017465;
    public static int coin_change_7d = 2132017466;
    public static int coin_change_90d = 2132017467;
    public static int coin_icon = 2132017468;
    /**
     * coin_list_ and coin_sort_ take the six values 2132017469 to 2132017474, one apart.
     */
    public static int coin_list_market_cap = 2132017469;
    public static int coin_list_price = 2132017470;
    public static int coin_list_sort = 2132017471;
    public static int coin_sort_ascending = 2132017472;
    public static int coin_sort_change = 2132017473;
    public static int coin_sort_descending = 2132017474;
    public static int collapse_instrument_details = 2132017475;
    public static int collapse_portfolio = 2132017476;
    public static int color = 2132017477;
    /**
     * The two fields sharing this prefix hold 2132017478 and 2132017479.
     */
    public static int com_google_firebase_crashlytics_mapping_file_id = 2132017478;
    public static int com_google_firebase_crashlytics_version_control_info = 2132017479;
    /**
     * Jumps from 2132017479 to 2132017521, so the 41 values 2132017480 to 2132017520 have no field
     * in this class.
     */
    public static int configurations_edit_title = 2132017521;
    public static int configurations_limit_reached = 2132017522;
    public static int confirm = 2132017523;
    /**
     * Holds 2132017525, so 2132017524, the value after confirm, is held by none.
     */
    public static int connect_suggestion = 2132017525;
    public static int connection_btn_retry = 2132017526;
    public static int connection_failure_internet = 2132017527;
    public static int connection_failure_msg = 2132017528;
    public static int content_description_advanced_alert_limit = 2132017529;
    public static int content_description_alert_limit = 2132017530;
    public static int content_description_pnl_image_to_share = 2132017531;
    public static int continue_ = 2132017532;
    public static int continue_editing = 2132017533;
    public static int copied_to_clipboard = 2132017534;
    public static int copy = 2132017535;
    public static int copy_signature = 2132017536;
    /**
     * Holds 2132017538, so copy_signature at 2132017536 leaves 2132017537 unheld.
     */
    public static int create = 2132017538;
    public static int current_value = 2132017539;
    public static int d1_button = 2132017540;
    public static int d4_button = 2132017541;
    /**
     * The five decimal_shrink_intro_ fields hold 2132017542 to 2132017546, after d1_button and
     * d4_button at 2132017540 and 2132017541.
     */
    public static int decimal_shrink_intro_apply = 2132017542;
    public static int decimal_shrink_intro_description = 2132017543;
    public static int decimal_shrink_intro_footer = 2132017544;
    public static int decimal_shrink_intro_settings = 2132017545;
    public static int decimal_shrink_intro_title = 2132017546;
    /**
     * Jumps three values past 2132017546, so 2132017547, 2132017548 and 2132017549 have no field.
     */
    public static int default_web_client_id = 2132017550;
    /**
     * Holds 2132017552 after a skip of 2132017551. delete and its four delete_ fields then run to
     * 2132017556.
     */
    public static int delete = 2132017552;
    public static int delete_alert = 2132017553;
    public static int delete_alert_summary = 2132017554;
    public static int delete_yes = 2132017555;
    public static int deleted = 2132017556;
    public static int depositing_price = 2132017557;
    /**
     * Holds 2132017559 after a skip of 2132017558. The three discard fields run to 2132017561.
     */
    public static int discard = 2132017559;
    public static int discard_order_form = 2132017560;
    public static int discard_order_form_switch_account = 2132017561;
    public static int disconnect = 2132017562;
    /**
     * Starts the 35 discover_ fields, covering 2132017563 to 2132017597. The thirty
     * discover_filter_ fields take 2132017563 to 2132017592, and the five discover_tab_ fields
     * take the rest.
     */
    public static int discover_filter_above = 2132017563;
    public static int discover_filter_add = 2132017564;
    public static int discover_filter_and = 2132017565;
    public static int discover_filter_available_in_tt = 2132017566;
    public static int discover_filter_below = 2132017567;
    public static int discover_filter_categories = 2132017568;
    public static int discover_filter_change_1y = 2132017569;
    public static int discover_filter_change_24h = 2132017570;
    public static int discover_filter_change_30d = 2132017571;
    public static int discover_filter_change_60d = 2132017572;
    public static int discover_filter_change_7d = 2132017573;
    public static int discover_filter_change_90d = 2132017574;
    public static int discover_filter_circulating_supply = 2132017575;
    public static int discover_filter_exchanges = 2132017576;
    public static int discover_filter_fully_diluted_market_cap = 2132017577;
    public static int discover_filter_in_category_amount = 2132017578;
    public static int discover_filter_inside = 2132017579;
    public static int discover_filter_list_title = 2132017580;
    public static int discover_filter_market_cap = 2132017581;
    public static int discover_filter_market_cap_dominance = 2132017582;
    public static int discover_filter_max_supply = 2132017583;
    public static int discover_filter_or = 2132017584;
    public static int discover_filter_outside = 2132017585;
    public static int discover_filter_preset_other = 2132017586;
    public static int discover_filter_preset_title = 2132017587;
    public static int discover_filter_price = 2132017588;
    public static int discover_filter_rank = 2132017589;
    public static int discover_filter_sectors = 2132017590;
    public static int discover_filter_total_supply = 2132017591;
    public static int discover_filter_volume_24h = 2132017592;
    public static int discover_tab_categories = 2132017593;
    public static int discover_tab_coins = 2132017594;
    public static int discover_tab_markets = 2132017595;
    public static int discover_tab_overview = 2132017596;
    public static int discover_tab_sectors = 2132017597;
    /**
     * The thirteen discovery_ fields hold 2132017598 through 2132017610. They come right after the
     * discover_ fields, and no value is skipped between the two groups.
     */
    public static int discovery_change_24h = 2132017598;
    public static int discovery_change_30d = 2132017599;
    public static int discovery_change_7d = 2132017600;
    public static int discovery_coin_circulating_supply = 2132017601;
    public static int discovery_coin_count = 2132017602;
    public static int discovery_coin_fully_diluted_market_cap = 2132017603;
    public static int discovery_coin_market_cap = 2132017604;
    public static int discovery_coin_market_dominance = 2132017605;
    public static int discovery_coin_max_supply = 2132017606;
    public static int discovery_coin_self_reported_circulating_supply = 2132017607;
    public static int discovery_coin_self_reported_market_cap = 2132017608;
    public static int discovery_coin_total_supply = 2132017609;
    public static int discovery_coin_volume = 2132017610;
    public static int divider_or = 2132017611;
    public static int do_not_save = 2132017612;
    public static int do_not_show_this_message = 2132017613;
    public static int done = 2132017614;
    public static int drag_element = 2132017615;
    /**
     * Jumps from drag_element at 2132017615 to 2132017634, so the eighteen values 2132017616 to
     * 2132017633 belong to no field.
     */
    public static int edit = 2132017634;
    public static int edit_account_description = 2132017635;
    public static int edit_alert_description = 2132017636;
    public static int edit_note = 2132017637;
    /**
     * The eight email_ fields hold 2132017638 to 2132017645, one apart.
     */
    public static int email_account_creation_error = 2132017638;
    public static int email_change = 2132017639;
    public static int email_hint = 2132017640;
    public static int email_not_verified = 2132017641;
    public static int email_resend_verification = 2132017642;
    public static int email_reset_instruction = 2132017643;
    public static int email_verification_title = 2132017644;
    public static int email_verified = 2132017645;
    /**
     * Starts the 32 empty_ fields, covering 2132017646 to 2132017677 without a gap.
     */
    public static int empty_advanced_alerts_title = 2132017646;
    public static int empty_alerts_subtitle_instrument = 2132017647;
    public static int empty_alerts_subtitle_main = 2132017648;
    public static int empty_alerts_title = 2132017649;
    public static int empty_balances_title = 2132017650;
    public static int empty_bookmarks_title = 2132017651;
    public static int empty_category_list_title = 2132017652;
    public static int empty_coin_list_subtitle_filters = 2132017653;
    public static int empty_coin_list_title = 2132017654;
    public static int empty_data_title = 2132017655;
    public static int empty_exchange_accounts_subtitle = 2132017656;
    public static int empty_exchange_accounts_title = 2132017657;
    public static int empty_fundings_title = 2132017658;
    public static int empty_instrument_wallets_subtitle = 2132017659;
    public static int empty_markets_title = 2132017660;
    public static int empty_notes_subtitle = 2132017661;
    public static int empty_notes_title = 2132017662;
    public static int empty_orders_title = 2132017663;
    public static int empty_pair_title = 2132017664;
    public static int empty_positions_title = 2132017665;
    public static int empty_price_alerts_title = 2132017666;
    public static int empty_promo_event_subtitle = 2132017667;
    public static int empty_promo_event_title = 2132017668;
    public static int empty_sector_list_title = 2132017669;
    public static int empty_seedvault_subtitle = 2132017670;
    public static int empty_seedvault_subtitle_empty_vault = 2132017671;
    public static int empty_seedvault_title = 2132017672;
    public static int empty_shapes_shapes = 2132017673;
    public static int empty_tickers_subtitle = 2132017674;
    public static int empty_tickers_title = 2132017675;
    public static int empty_trades_title = 2132017676;
    public static int empty_transactions_title = 2132017677;
    /**
     * Holds 2132017679 after a skip of 2132017678. The 23 error_ fields span 24 values up to
     * 2132017702 because one more value is skipped at error_invalid_password.
     */
    public static int error_accounts_title = 2132017679;
    public static int error_balances_short = 2132017680;
    public static int error_balances_title = 2132017681;
    public static int error_category_list_title = 2132017682;
    public static int error_coin_chart_title = 2132017683;
    public static int error_coin_list_title = 2132017684;
    public static int error_coin_title = 2132017685;
    public static int error_email_does_not_exist = 2132017686;
    public static int error_email_in_use = 2132017687;
    public static int error_fundings_title = 2132017688;
    /**
     * Holds 2132017690, so error_fundings_title at 2132017688 leaves 2132017689 unheld.
     */
    public static int error_invalid_password = 2132017690;
    public static int error_markets_title = 2132017691;
    public static int error_orderbook_title = 2132017692;
    public static int error_orders_title = 2132017693;
    public static int error_positions_title = 2132017694;
    public static int error_promo_event_title = 2132017695;
    public static int error_sector_list_title = 2132017696;
    public static int error_title = 2132017697;
    public static int error_too_many_login_attempts = 2132017698;
    public static int error_too_many_requests = 2132017699;
    public static int error_trades_title = 2132017700;
    public static int error_transactions_title = 2132017701;
    public static int error_unknown = 2132017702;
    /**
     * The nine every_ fields hold 2132017703 to 2132017711 in listing order. That order puts 10min
     * first and 2min fourth, so a value does not rise with the number of minutes in the name.
     */
    public static int every_10min = 2132017703;
    public static int every_15min = 2132017704;
    public static int every_20min = 2132017705;
    public static int every_2min = 2132017706;
    public static int every_30min = 2132017707;
    public static int every_3min = 2132017708;
    public static int every_4min = 2132017709;
    public static int every_5min = 2132017710;
    public static int every_60min = 2132017711;
    /**
     * The six exchange_ fields take 2132017712 to 2132017717. exchanges and executions_tab then
     * take 2132017718 and 2132017719.
     */
    public static int exchange_account_name = 2132017712;
    public static int exchange_account_removed = 2132017713;
    public static int exchange_account_unavailable = 2132017714;
    public static int exchange_settlement_country_lock = 2132017715;
    public static int exchange_trading_country_lock = 2132017716;
    public static int exchange_trading_not_supported = 2132017717;
    public static int exchanges = 2132017718;
    public static int executions_tab = 2132017719;
    /**
     * Holds 2132017722, so 2132017720 and 2132017721 have no field. The four fab_action_ fields
     * run to 2132017725.
     */
    public static int fab_action_add_account = 2132017722;
    public static int fab_action_add_alert = 2132017723;
    public static int fab_action_add_ticker = 2132017724;
    public static int fab_action_connect_seed_vault = 2132017725;
    /**
     * Jumps four values past 2132017725, so 2132017726 to 2132017729 have no field. This field and
     * the next hold 2132017730 and 2132017731.
     */
    public static int facebook_app_id = 2132017730;
    public static int facebook_client_token = 2132017731;
    /**
     * Jumps from 2132017731 to 2132017736, so 2132017732 to 2132017735, four values, are held by
     * none.
     */
    public static int featured = 2132017736;
    /**
     * Jumps from 2132017736 to 2132017747, so the ten values 2132017737 to 2132017746 have no
     * field here.
     */
    public static int firebase_database_url = 2132017747;
    public static int forget_account = 2132017748;
    public static int forget_connection = 2132017749;
    public static int form_increment_error = 2132017750;
    /**
     * Jumps from form_increment_error at 2132017750 to 2132017888. That skips 137 values,
     * 2132017751 to 2132017887, the widest gap in the class.
     */
    public static int freshchat_file_provider_authority = 2132017888;
    /**
     * Jumps again, from 2132017888 to 2132017955, so another 66 values, 2132017889 to 2132017954,
     * belong to no field.
     */
    public static int frozen_price = 2132017955;
    public static int fundings_tab = 2132017956;
    public static int gcm_defaultSenderId = 2132017957;
    public static int general = 2132017958;
    /**
     * Holds 2132017962, so general at 2132017958 leaves 2132017959, 2132017960 and 2132017961
     * unheld.
     */
    public static int get_started = 2132017962;
    /**
     * The four fields sharing this prefix hold 2132017963 to 2132017966, one apart.
     */
    public static int google_api_key = 2132017963;
    public static int google_app_id = 2132017964;
    public static int google_crash_reporting_api_key = 2132017965;
    public static int google_storage_bucket = 2132017966;
    public static int got_it = 2132017967;
    public static int h1_button = 2132017968;
    public static int h4_button = 2132017969;
    public static int help = 2132017970;
    public static int help_center = 2132017971;
    public static int helpcenter_url = 2132017972;
    public static int hide_balance = 2132017973;
    /**
     * Holds 2132017975, so hide_balance at 2132017973 leaves 2132017974 unheld.
     */
    public static int high = 2132017975;
    public static int hint_name = 2132017976;
    public static int hint_new_email = 2132017977;
    public static int hint_note = 2132017978;
    /**
     * Starts 37 fields sharing this prefix, which take 2132017979 through 2132018015 with no gap.
     * They run straight from 2132017999 to 2132018000 partway through.
     */
    public static int hyperliquid_about_agent_wallets = 2132017979;
    public static int hyperliquid_about_description = 2132017980;
    public static int hyperliquid_add_credential = 2132017981;
    public static int hyperliquid_approve_agent_wallet = 2132017982;
    public static int hyperliquid_approve_agent_wallet_btn = 2132017983;
    public static int hyperliquid_approve_description = 2132017984;
    public static int hyperliquid_connect_description = 2132017985;
    public static int hyperliquid_connect_main_wallet = 2132017986;
    public static int hyperliquid_connect_title = 2132017987;
    public static int hyperliquid_connect_walletconnect = 2132017988;
    public static int hyperliquid_connected = 2132017989;
    public static int hyperliquid_connected_description = 2132017990;
    public static int hyperliquid_connected_wallet = 2132017991;
    public static int hyperliquid_credential_name_description = 2132017992;
    public static int hyperliquid_credential_name_title = 2132017993;
    public static int hyperliquid_error_agent_wallet_failed = 2132017994;
    public static int hyperliquid_error_invalid_signature = 2132017995;
    public static int hyperliquid_error_registration_failed = 2132017996;
    public static int hyperliquid_error_signing_failed = 2132017997;
    public static int hyperliquid_fastest_setup = 2132017998;
    public static int hyperliquid_generate_agent_wallet = 2132017999;
    public static int hyperliquid_generate_description = 2132018000;
    public static int hyperliquid_keys_never_shared = 2132018001;
    public static int hyperliquid_recommended = 2132018002;
    public static int hyperliquid_revoke_access = 2132018003;
    public static int hyperliquid_secure_isolated = 2132018004;
    public static int hyperliquid_secure_trading = 2132018005;
    public static int hyperliquid_secure_trading_description = 2132018006;
    public static int hyperliquid_setup_title = 2132018007;
    public static int hyperliquid_status_active = 2132018008;
    public static int hyperliquid_status_agent_wallet = 2132018009;
    public static int hyperliquid_status_enabled = 2132018010;
    public static int hyperliquid_status_trading = 2132018011;
    public static int hyperliquid_whats_next = 2132018012;
    public static int hyperliquid_whats_next_bullet_1 = 2132018013;
    public static int hyperliquid_whats_next_bullet_2 = 2132018014;
    public static int hyperliquid_whats_next_bullet_3 = 2132018015;
    public static int i_understand = 2132018016;
    /**
     * Holds 2132018018, so i_understand at 2132018016 leaves 2132018017 unheld. The six
     * in_app_update_ fields run to 2132018023.
     */
    public static int in_app_update_button_store_page = 2132018018;
    public static int in_app_update_immediate_explaination = 2132018019;
    public static int in_app_update_notification_channel_name = 2132018020;
    public static int in_app_update_update = 2132018021;
    public static int in_app_update_update_and_restart = 2132018022;
    public static int in_app_update_update_downloaded = 2132018023;
    /**
     * Jumps two values past 2132018023, so 2132018024 and 2132018025 have no field. The ten
     * indicator_ fields then take 2132018026 to 2132018035.
     */
    public static int indicator_copy = 2132018026;
    public static int indicator_edit = 2132018027;
    public static int indicator_embedded = 2132018028;
    public static int indicator_fill_transparency = 2132018029;
    public static int indicator_hide = 2132018030;
    public static int indicator_list_make_visible = 2132018031;
    public static int indicator_move_down = 2132018032;
    public static int indicator_move_up = 2132018033;
    public static int indicator_remove = 2132018034;
    public static int indicator_visible = 2132018035;
    /**
     * The four indicators_ fields hold 2132018036 to 2132018039, right after the indicator_ block.
     */
    public static int indicators_limit_label = 2132018036;
    public static int indicators_limit_reached = 2132018037;
    public static int indicators_title = 2132018038;
    public static int indicators_tooltip = 2132018039;
    public static int initializing_widget = 2132018040;
    public static int instrument_list_frequently_used = 2132018041;
    public static int instrument_list_tooltip = 2132018042;
    public static int instrument_not_found = 2132018043;
    public static int instrument_tabs_title = 2132018044;
    /**
     * The four invalid_ fields hold 2132018045 to 2132018048. key_alert_settings then skips
     * 2132018049.
     */
    public static int invalid_address = 2132018045;
    public static int invalid_clipboard_content = 2132018046;
    public static int invalid_email_address = 2132018047;
    public static int invalid_qr = 2132018048;
    /**
     * Starts the 31 key_ fields, covering 2132018050 to 2132018080 with no gap.
     */
    public static int key_alert_settings = 2132018050;
    public static int key_chart_category = 2132018051;
    public static int key_done_alert_editing_action = 2132018052;
    public static int key_general_category = 2132018053;
    public static int key_keep_screen_on = 2132018054;
    public static int key_language = 2132018055;
    public static int key_lock_activity = 2132018056;
    public static int key_lock_auto = 2132018057;
    public static int key_lock_enabled = 2132018058;
    public static int key_lock_fingerprint = 2132018059;
    public static int key_lock_new_pin = 2132018060;
    public static int key_news_providers = 2132018061;
    public static int key_numbers_category = 2132018062;
    public static int key_onboarding = 2132018063;
    public static int key_order_confirmation = 2132018064;
    public static int key_orderbook_anim = 2132018065;
    public static int key_orderbook_bars = 2132018066;
    public static int key_orderbook_columns = 2132018067;
    public static int key_orderbook_depth = 2132018068;
    public static int key_orderbook_long_click = 2132018069;
    public static int key_orderbook_single_click = 2132018070;
    public static int key_pin_order_form = 2132018071;
    public static int key_privacy = 2132018072;
    public static int key_shrink_numbers = 2132018073;
    public static int key_shrink_numbers_after = 2132018074;
    public static int key_solana_category = 2132018075;
    public static int key_solana_explorer = 2132018076;
    public static int key_terms = 2132018077;
    public static int key_trading_category = 2132018078;
    public static int key_version = 2132018079;
    public static int key_website = 2132018080;
    public static int last_trades_tab = 2132018081;
    public static int later = 2132018082;
    /**
     * The eight layer_ fields hold 2132018083 to 2132018090. The six limit_ fields after
     * layout_pinned take 2132018092 to 2132018097.
     */
    public static int layer_alerts = 2132018083;
    public static int layer_countdown = 2132018084;
    public static int layer_indicators = 2132018085;
    public static int layer_minmax = 2132018086;
    public static int layer_orders = 2132018087;
    public static int layer_positions = 2132018088;
    public static int layer_shapes = 2132018089;
    public static int layer_trades = 2132018090;
    public static int layout_pinned = 2132018091;
    public static int limit_indicators_reached_non_paid = 2132018092;
    public static int limit_label = 2132018093;
    public static int limit_reached_non_paid = 2132018094;
    public static int limit_shapes_reached_non_paid = 2132018095;
    public static int limit_tickers_reached_non_paid = 2132018096;
    public static int limit_tickers_with_watchlist_reached_non_paid = 2132018097;
    public static int loaned_price = 2132018098;
    /**
     * Jumps from loaned_price at 2132018098 to 2132018103, so the four values 2132018099 to
     * 2132018102 have no field.
     */
    public static int lock_fingerprint_subtitle = 2132018103;
    public static int lock_reset_cancel = 2132018104;
    public static int lock_reset_confirm = 2132018105;
    public static int lock_reset_full_msg = 2132018106;
    public static int lock_reset_title = 2132018107;
    public static int loginRequired = 2132018108;
    public static int low = 2132018109;
    /**
     * m10_button, m15_button, m1_button and m30_button hold 2132018110 to 2132018113. Their values
     * follow the listing, not the number in the name.
     */
    public static int m10_button = 2132018110;
    public static int m15_button = 2132018111;
    public static int m1_button = 2132018112;
    public static int m30_button = 2132018113;
    /**
     * Jumps from 2132018113 to 2132018197, so the 83 values 2132018114 to 2132018196 have no
     * field. As a result, the value of this field is far from the other m buttons.
     */
    public static int m5_button = 2132018197;
    /**
     * Holds 2132018204, so the six values 2132018198 to 2132018203 are held by none.
     */
    public static int many_timeframes = 2132018204;
    /**
     * Jumps from 2132018204 to 2132018275, so the 70 values 2132018205 to 2132018274 have no field
     * in this class.
     */
    public static int measure_bars = 2132018275;
    public static int measure_delta = 2132018276;
    public static int measure_volume = 2132018277;
    public static int menu = 2132018278;
    /**
     * The eight menu_ fields take 2132018279 to 2132018286. merge_yes takes 2132018287.
     */
    public static int menu_account_list_copy_error = 2132018279;
    public static int menu_layout_copy = 2132018280;
    public static int menu_layout_delete = 2132018281;
    public static int menu_layout_pin = 2132018282;
    public static int menu_layout_rename = 2132018283;
    public static int menu_layout_unpin = 2132018284;
    public static int menu_wallet_delete_wallet = 2132018285;
    public static int menu_wallet_reveal_seedphrase = 2132018286;
    public static int merge_yes = 2132018287;
    /**
     * Holds 2132018289, so 2132018288, the value after merge_yes, is held by none.
     */
    public static int missing_email_address = 2132018289;
    public static int mn_button = 2132018290;
    public static int move_watchlist_title = 2132018291;
    /**
     * Jumps from move_watchlist_title at 2132018291 to 2132018361, so the 69 values 2132018292 to
     * 2132018360 have no field. The eighteen nav_ fields that start here span 22 values because
     * four more are skipped inside the group.
     */
    public static int nav_alerts = 2132018361;
    /**
     * Holds 2132018364, so nav_alerts at 2132018361 leaves 2132018362 and 2132018363 unheld.
     */
    public static int nav_community = 2132018364;
    public static int nav_discover = 2132018365;
    public static int nav_fundings = 2132018366;
    public static int nav_news = 2132018367;
    public static int nav_orders = 2132018368;
    public static int nav_portfolio = 2132018369;
    public static int nav_positions = 2132018370;
    public static int nav_profile = 2132018371;
    /**
     * Holds 2132018374, so nav_profile at 2132018371 leaves 2132018372 and 2132018373 unheld.
     */
    public static int nav_referral = 2132018374;
    public static int nav_rewards = 2132018375;
    public static int nav_settings = 2132018376;
    public static int nav_sign_in = 2132018377;
    public static int nav_support = 2132018378;
    public static int nav_trades = 2132018379;
    public static int nav_twitter = 2132018380;
    public static int nav_wallet = 2132018381;
    public static int nav_watchlist = 2132018382;
    /**
     * Holds 2132018384, so nav_watchlist at 2132018382 leaves 2132018383 unheld.
     */
    public static int network_error = 2132018384;
    public static int new_configuration_hint = 2132018385;
    public static int new_watchlist_hint = 2132018386;
    /**
     * The four news_bookmarks fields take 2132018387 to 2132018390. news_providers takes
     * 2132018391.
     */
    public static int news_bookmarks = 2132018387;
    public static int news_bookmarks_activity_title = 2132018388;
    public static int news_bookmarks_save = 2132018389;
    public static int news_loading_error = 2132018390;
    public static int news_providers = 2132018391;
    public static int next = 2132018392;
    public static int no = 2132018393;
    public static int no_account_for_exchange_2 = 2132018394;
    public static int no_values = 2132018395;
    /**
     * Holds 2132018398, so no_values at 2132018395 leaves 2132018396 and 2132018397 unheld.
     */
    public static int notes_tab = 2132018398;
    /**
     * Holds 2132018401 after a skip of 2132018399 and 2132018400. The six notification_sample_
     * fields run to 2132018406.
     */
    public static int notification_sample_market_update_text = 2132018401;
    public static int notification_sample_market_update_title = 2132018402;
    public static int notification_sample_price_alert_text = 2132018403;
    public static int notification_sample_price_alert_title = 2132018404;
    public static int notification_sample_technical_alert_text = 2132018405;
    public static int notification_sample_technical_alert_title = 2132018406;
    /**
     * Jumps three values past 2132018406, so 2132018407, 2132018408 and 2132018409 have no field.
     */
    public static int null_order_id = 2132018410;
    public static int oauth_redirect_host = 2132018411;
    /**
     * Jumps from oauth_redirect_host at 2132018411 to 2132018420, so the eight values 2132018412
     * to 2132018419 are held by none.
     */
    public static int offset = 2132018420;
    public static int ok = 2132018421;
    /**
     * Starts the fifteen onboarding_ fields, covering 2132018422 to 2132018436 with no gap.
     */
    public static int onboarding_1_header_2 = 2132018422;
    public static int onboarding_1_text_2 = 2132018423;
    public static int onboarding_2_header_2 = 2132018424;
    public static int onboarding_2_text_2 = 2132018425;
    public static int onboarding_3_header_2 = 2132018426;
    public static int onboarding_3_text_2 = 2132018427;
    public static int onboarding_alert_header = 2132018428;
    public static int onboarding_alert_text = 2132018429;
    public static int onboarding_enable_notifications = 2132018430;
    public static int onboarding_notification_header = 2132018431;
    public static int onboarding_notification_text = 2132018432;
    public static int onboarding_signup_header = 2132018433;
    public static int onboarding_signup_text = 2132018434;
    public static int onboarding_watchlist_header = 2132018435;
    public static int onboarding_watchlist_text = 2132018436;
    /**
     * The five open fields hold 2132018437 to 2132018441. order takes 2132018442.
     */
    public static int open = 2132018437;
    public static int open_authenticator = 2132018438;
    public static int open_chart = 2132018439;
    public static int open_in_browser = 2132018440;
    public static int open_in_chain_explorer = 2132018441;
    public static int order = 2132018442;
    /**
     * Starts the 40 order_ fields, which take every value from 2132018443 to 2132018482.
     */
    public static int order_accepted = 2132018443;
    public static int order_cancel_rejected = 2132018444;
    public static int order_confirmation_dialog_message_simple = 2132018445;
    public static int order_confirmation_dialog_title_buy = 2132018446;
    public static int order_confirmation_dialog_title_sell = 2132018447;
    public static int order_constructor_date_not_specified = 2132018448;
    public static int order_constructor_error_set_leverage = 2132018449;
    public static int order_constructor_error_set_margin_mode = 2132018450;
    public static int order_constructor_helper_change = 2132018451;
    public static int order_constructor_helper_share = 2132018452;
    public static int order_constructor_mandatory_not_filled = 2132018453;
    public static int order_constructor_max = 2132018454;
    public static int order_constructor_min = 2132018455;
    public static int order_constructor_min_unit = 2132018456;
    public static int order_edit_buy_group = 2132018457;
    public static int order_edit_details_color = 2132018458;
    public static int order_edit_details_group = 2132018459;
    public static int order_edit_line_color = 2132018460;
    public static int order_edit_line_group = 2132018461;
    public static int order_edit_reset_style = 2132018462;
    public static int order_edit_reset_style_message = 2132018463;
    public static int order_edit_sell_group = 2132018464;
    public static int order_edit_title = 2132018465;
    public static int order_form_amount_parametrized = 2132018466;
    public static int order_form_chart_order_price_checkbox = 2132018467;
    public static int order_form_chart_order_price_market_order = 2132018468;
    public static int order_form_chart_order_price_tooltip = 2132018469;
    public static int order_form_confirm_placement = 2132018470;
    public static int order_form_demo_alert = 2132018471;
    public static int order_form_demo_amount = 2132018472;
    public static int order_form_demo_create_wallet = 2132018473;
    public static int order_form_demo_form_price = 2132018474;
    public static int order_form_demo_order_type = 2132018475;
    public static int order_form_demo_order_type_limit = 2132018476;
    public static int order_form_demo_sign_in = 2132018477;
    public static int order_form_demo_total = 2132018478;
    public static int order_form_no_balance = 2132018479;
    public static int order_form_pin = 2132018480;
    public static int order_form_total_parametrized = 2132018481;
    public static int order_was_rejected = 2132018482;
    /**
     * The ten orderbook_ fields hold 2132018483 to 2132018492. orders_tab then takes 2132018493.
     */
    public static int orderbook_center = 2132018483;
    public static int orderbook_hint_dismiss = 2132018484;
    public static int orderbook_hint_msg = 2132018485;
    public static int orderbook_no_bars = 2132018486;
    public static int orderbook_price = 2132018487;
    public static int orderbook_size = 2132018488;
    public static int orderbook_spread = 2132018489;
    public static int orderbook_sum = 2132018490;
    public static int orderbook_tab = 2132018491;
    public static int orderbook_total = 2132018492;
    public static int orders_tab = 2132018493;
    public static int parameters = 2132018494;
    public static int parameters_list = 2132018495;
    /**
     * The nine password_ fields take 2132018496 to 2132018504, after the two parameters fields at
     * 2132018494 and 2132018495.
     */
    public static int password_hint = 2132018496;
    public static int password_requirement_digit = 2132018497;
    public static int password_requirement_letter = 2132018498;
    public static int password_requirement_punctuation = 2132018499;
    public static int password_reset = 2132018500;
    public static int password_reset_instruction = 2132018501;
    public static int password_reset_instruction_with_email = 2132018502;
    public static int password_reset_requested = 2132018503;
    public static int password_reset_suggestion = 2132018504;
    /**
     * Jumps from 2132018504 to 2132018510, so the five values 2132018505 to 2132018509 have no
     * field. The 76 paywall_ fields then run to 2132018585 without another gap.
     */
    public static int paywall_action_free = 2132018510;
    public static int paywall_action_subscribe_2 = 2132018511;
    public static int paywall_action_watch_ad = 2132018512;
    public static int paywall_alert_expiration = 2132018513;
    /**
     * The 53 paywall_exp_ fields take 2132018514 through 2132018566, inside the larger paywall_
     * block.
     */
    public static int paywall_exp_active_days = 2132018514;
    public static int paywall_exp_activity_calendar = 2132018515;
    public static int paywall_exp_alert = 2132018516;
    public static int paywall_exp_bitmart_trading_volume = 2132018517;
    public static int paywall_exp_create_alert = 2132018518;
    public static int paywall_exp_current_period = 2132018519;
    public static int paywall_exp_fair_alerts_desc = 2132018520;
    public static int paywall_exp_fair_alerts_title = 2132018521;
    public static int paywall_exp_fair_desc = 2132018522;
    public static int paywall_exp_fair_no_penalties_desc = 2132018523;
    public static int paywall_exp_fair_no_penalties_title = 2132018524;
    public static int paywall_exp_fair_title = 2132018525;
    public static int paywall_exp_fair_visibility_desc = 2132018526;
    public static int paywall_exp_fair_visibility_title = 2132018527;
    public static int paywall_exp_faq_a1 = 2132018528;
    public static int paywall_exp_faq_a2 = 2132018529;
    public static int paywall_exp_faq_a3 = 2132018530;
    public static int paywall_exp_faq_a4 = 2132018531;
    public static int paywall_exp_faq_q1 = 2132018532;
    public static int paywall_exp_faq_q2 = 2132018533;
    public static int paywall_exp_faq_q3 = 2132018534;
    public static int paywall_exp_faq_q4 = 2132018535;
    public static int paywall_exp_faq_title = 2132018536;
    public static int paywall_exp_granted_subtitle = 2132018537;
    public static int paywall_exp_granted_title = 2132018538;
    public static int paywall_exp_how_it_works_title = 2132018539;
    public static int paywall_exp_legend_active = 2132018540;
    public static int paywall_exp_legend_today = 2132018541;
    public static int paywall_exp_monthly_activity = 2132018542;
    public static int paywall_exp_monthly_req_subtitle = 2132018543;
    public static int paywall_exp_monthly_req_title = 2132018544;
    public static int paywall_exp_power_user_desc = 2132018545;
    public static int paywall_exp_power_user_title = 2132018546;
    public static int paywall_exp_req_active_days_desc = 2132018547;
    public static int paywall_exp_req_active_days_hint = 2132018548;
    public static int paywall_exp_req_active_days_min = 2132018549;
    public static int paywall_exp_req_active_days_title = 2132018550;
    public static int paywall_exp_req_trade_volume_desc = 2132018551;
    public static int paywall_exp_req_trade_volume_hint = 2132018552;
    public static int paywall_exp_req_trade_volume_title = 2132018553;
    public static int paywall_exp_requirement_met = 2132018554;
    public static int paywall_exp_secured_badge = 2132018555;
    public static int paywall_exp_secured_subtitle = 2132018556;
    public static int paywall_exp_secured_title = 2132018557;
    public static int paywall_exp_step1_desc = 2132018558;
    public static int paywall_exp_step1_title = 2132018559;
    public static int paywall_exp_step2_desc = 2132018560;
    public static int paywall_exp_step2_title = 2132018561;
    public static int paywall_exp_step3_desc = 2132018562;
    public static int paywall_exp_step3_title = 2132018563;
    public static int paywall_exp_step_label = 2132018564;
    public static int paywall_exp_trading_activity = 2132018565;
    public static int paywall_exp_trading_volume = 2132018566;
    public static int paywall_indicator_list_pro = 2132018567;
    public static int paywall_message_alert_expiration_paid = 2132018568;
    public static int paywall_message_alert_expiration_sign_in = 2132018569;
    public static int paywall_message_paid_indicators = 2132018570;
    public static int paywall_message_timeframes_paid = 2132018571;
    public static int paywall_message_watchlist_timeframes_paid = 2132018572;
    public static int paywall_no_adv_alerts_demo = 2132018573;
    public static int paywall_no_trading_demo = 2132018574;
    public static int paywall_plan_demo = 2132018575;
    public static int paywall_plan_free = 2132018576;
    public static int paywall_title = 2132018577;
    public static int paywall_title_alert_expiration = 2132018578;
    public static int paywall_title_credentials_free = 2132018579;
    public static int paywall_title_credentials_pro = 2132018580;
    public static int paywall_title_for_zero = 2132018581;
    public static int paywall_title_pro_indicators = 2132018582;
    public static int paywall_title_watchlist_timeframes = 2132018583;
    public static int paywall_watchlist_timeframe = 2132018584;
    public static int paywall_watchlist_timeframes = 2132018585;
    /**
     * The nine percent fields hold 2132018586 to 2132018594 in listing order. That order puts
     * percent100 before percent25, so a value does not rise with the number in the name.
     */
    public static int percent10 = 2132018586;
    public static int percent100 = 2132018587;
    public static int percent25 = 2132018588;
    public static int percent50 = 2132018589;
    public static int percent75 = 2132018590;
    public static int percentMinus1 = 2132018591;
    public static int percentMinus5 = 2132018592;
    public static int percentPlus1 = 2132018593;
    public static int percentPlus5 = 2132018594;
    /**
     * The first two permission_ fields hold 2132018595 and 2132018596. The next one skips
     * 2132018597 to 2132018599.
     */
    public static int permission_camera_qr_msg = 2132018595;
    public static int permission_chart_share_msg = 2132018596;
    /**
     * Holds 2132018600 after the skip of three values. The two permission_ fields after it run to
     * 2132018602.
     */
    public static int permission_not_now = 2132018600;
    public static int permission_notifications_msg = 2132018601;
    public static int permission_read_external_storage_msg = 2132018602;
    /**
     * Starts the fourteen pin_ fields, covering 2132018603 to 2132018616 with no gap.
     */
    public static int pin_confirmation_failure = 2132018603;
    public static int pin_confirmation_summary = 2132018604;
    public static int pin_confirmation_title = 2132018605;
    public static int pin_confirmation_wrong = 2132018606;
    public static int pin_enter_hint = 2132018607;
    public static int pin_item = 2132018608;
    public static int pin_setup_clear = 2132018609;
    public static int pin_setup_confirm = 2132018610;
    public static int pin_setup_dont_match = 2132018611;
    public static int pin_setup_empty = 2132018612;
    public static int pin_setup_min_length = 2132018613;
    public static int pin_setup_repeat_empty = 2132018614;
    public static int pin_setup_summary = 2132018615;
    public static int pin_setup_title = 2132018616;
    public static int point_type = 2132018617;
    /**
     * Holds 2132018618, the highest value in the run that starts with _1y and one below
     * position_btn_close. That run spans 1,467 values with 831 fields, and the run from
     * position_btn_close spans 548 values with 508 fields.
     */
    public static int popular = 2132018618;
}
