/*
 * Maps drawable names to int resource identifiers, which are passed to Android's resource APIs
 * such as ContextCompat.getDrawable or Resources.getDrawable to get the actual image or shape. The
 * class has only static int fields and no methods, so nothing runs beyond field initialization and
 * no call order applies. Every value has the same upper half, 0x7f08. Each field's value is larger
 * than the value on the line before it, following the alphabetical order of the names. The
 * numbering has frequent gaps, so an ID can only be worked out by offset arithmetic inside a group
 * shown to be contiguous.
 */
package com.zalveria.android;

/**
 * The fields are static but not final, so Java does not treat them as compile-time constants; a
 * switch statement cannot use them as case labels, and code has to compare them with if/else
 * chains instead.
 */
public final class R$drawable {
  /**
   * The plain and outlined wallet icons sit next to each other, at 0x7f08008e and 0x7f08008f.
   */
  public static int account_balance_wallet_48px = 0x7f08008e;

  public static int account_balance_wallet_outlined_48px = 0x7f08008f;

  public static int background_chart_progress = 0x7f0800db;

  public static int background_splash = 0x7f0800dc;

  /**
   * The five badge variants (free, pro, pro_gray, pro_lite, ultra) run without gaps from
   * 0x7f0800dd to 0x7f0800e1, ordered by name rather than by tier.
   */
  public static int badge_free = 0x7f0800dd;

  public static int badge_pro = 0x7f0800de;

  public static int badge_pro_gray = 0x7f0800df;

  public static int badge_pro_lite = 0x7f0800e0;

  public static int badge_ultra = 0x7f0800e1;

  /**
   * The four balance card pieces are numbered alphabetically: bottom is 0x7f0800e2, full e3,
   * middle e4 and top e5. An ID order therefore does not match the top-to-bottom stacking order,
   * so code that picks a piece from its position in a list has to map each position to its own
   * field.
   */
  public static int balance_card_bottom = 0x7f0800e2;

  public static int balance_card_full = 0x7f0800e3;

  public static int balance_card_middle = 0x7f0800e4;

  public static int balance_card_top = 0x7f0800e5;

  public static int baseline_delete_24 = 0x7f0800e6;

  public static int baseline_history_24 = 0x7f0800e7;

  public static int baseline_palette_24 = 0x7f0800e8;

  public static int baseline_percent_24 = 0x7f0800e9;

  public static int bottom_sheet = 0x7f0800fd;

  public static int cached_48 = 0x7f080110;

  public static int chart_dummy = 0x7f080116;

  /**
   * Five circle shapes are numbered contiguously, from circle at 0x7f080118 to circle_cyan at
   * 0x7f08011c.
   */
  public static int circle = 0x7f080118;

  public static int circle_asset = 0x7f080119;

  public static int circle_border = 0x7f08011a;

  public static int circle_border_filled = 0x7f08011b;

  public static int circle_cyan = 0x7f08011c;

  public static int credit_card_48 = 0x7f08014d;

  public static int delete_forever = 0x7f080158;

  public static int dialog_bg = 0x7f08015e;

  public static int download_48px = 0x7f080163;

  /**
   * The entries with this prefix are not contiguous. The values are 0x7f08019a, 19b, 19d, 19f, 1a7
   * through 1ab, and 1cb, so none of them can be reached by adding an offset to another.
   */
  public static int freshchat_channel_alt_text_bg = 0x7f08019a;

  public static int freshchat_channel_unread_count_bg = 0x7f08019b;

  public static int freshchat_chat_bubble_left_texture_custom = 0x7f08019d;

  public static int freshchat_chat_bubble_right_texture_custom = 0x7f08019f;

  public static int freshchat_custom_bg_texture_custom = 0x7f0801a7;

  public static int freshchat_custom_chat_bubble_left = 0x7f0801a8;

  public static int freshchat_custom_chat_bubble_right = 0x7f0801a9;

  public static int freshchat_custom_faq_category_listitem_bg = 0x7f0801aa;

  public static int freshchat_custom_message_list_bg = 0x7f0801ab;

  public static int freshchat_ic_message_status_sent = 0x7f0801cb;

  public static int ic_account_balance = 0x7f080217;

  public static int ic_account_remove = 0x7f080218;

  public static int ic_action_account_circle = 0x7f080219;

  public static int ic_action_add = 0x7f08021a;

  public static int ic_action_backspace = 0x7f08021b;

  public static int ic_action_check = 0x7f08021c;

  public static int ic_action_clear = 0x7f08021d;

  public static int ic_action_cloud = 0x7f08021e;

  public static int ic_action_cloud_off = 0x7f08021f;

  public static int ic_action_copy = 0x7f080220;

  public static int ic_action_depth = 0x7f080221;

  public static int ic_action_drag = 0x7f080222;

  public static int ic_action_drag_handle = 0x7f080223;

  public static int ic_action_draw_36dp = 0x7f080224;

  public static int ic_action_email = 0x7f080225;

  public static int ic_action_exit_to_app = 0x7f080226;

  public static int ic_action_filter = 0x7f080227;

  public static int ic_action_fingerprint = 0x7f080228;

  public static int ic_action_info_outline = 0x7f080229;

  public static int ic_action_input = 0x7f08022a;

  public static int ic_action_launch = 0x7f08022b;

  public static int ic_action_long_touch = 0x7f08022c;

  public static int ic_action_move_to = 0x7f08022d;

  public static int ic_action_sort = 0x7f08022e;

  public static int ic_action_time = 0x7f08022f;

  public static int ic_action_touch_app = 0x7f080230;

  public static int ic_action_view_column = 0x7f080231;

  public static int ic_action_vpn_key = 0x7f080232;

  public static int ic_active_alert_300_12 = 0x7f080233;

  public static int ic_add_alert = 0x7f080234;

  public static int ic_add_alert_300_12 = 0x7f080235;

  public static int ic_add_point = 0x7f080236;

  public static int ic_add_shopping_cart = 0x7f080237;

  public static int ic_add_shopping_cart_dark = 0x7f080238;

  public static int ic_alert = 0x7f080239;

  public static int ic_alert_16 = 0x7f08023a;

  public static int ic_alert_active = 0x7f08023b;

  public static int ic_alert_disabled_16 = 0x7f08023c;

  /**
   * The two animated drawables for the two directions of one transition have consecutive IDs,
   * 0x7f08023e for check-to-dot and 0x7f08023f for dot-to-check.
   */
  public static int ic_animated_check_to_dot = 0x7f08023e;

  public static int ic_animated_dot_to_check = 0x7f08023f;

  public static int ic_animation = 0x7f080240;

  public static int ic_arrow_backward = 0x7f080242;

  public static int ic_arrow_bottom_right_8 = 0x7f080243;

  public static int ic_arrow_down = 0x7f080244;

  public static int ic_arrow_forward = 0x7f080246;

  public static int ic_arrow_line = 0x7f080247;

  public static int ic_arrow_top_right_8 = 0x7f080248;

  public static int ic_arrow_up_16 = 0x7f080249;

  public static int ic_attach_file = 0x7f08024a;

  public static int ic_bar = 0x7f08024b;

  public static int ic_baseline_add_box_24 = 0x7f08024c;

  public static int ic_baseline_check_circle_24 = 0x7f08024d;

  public static int ic_baseline_check_circle_colored = 0x7f08024e;

  public static int ic_baseline_contact_support_24 = 0x7f08024f;

  public static int ic_baseline_content_copy_24 = 0x7f080250;

  public static int ic_baseline_description_24 = 0x7f080251;

  public static int ic_baseline_done_box_24 = 0x7f080252;

  public static int ic_baseline_install_mobile_24 = 0x7f080253;

  /**
   * The 16- and 24-size keyboard arrow variants are numbered alphabetically. For example, down_16
   * is 0x7f080254 and down_24 is 0x7f080255, and the right arrow (0x7f080256) falls between down
   * and up.
   */
  public static int ic_baseline_keyboard_arrow_down_16 = 0x7f080254;

  public static int ic_baseline_keyboard_arrow_down_24 = 0x7f080255;

  public static int ic_baseline_keyboard_arrow_right_24 = 0x7f080256;

  public static int ic_baseline_keyboard_arrow_up_16 = 0x7f080257;

  public static int ic_baseline_keyboard_arrow_up_24 = 0x7f080258;

  public static int ic_baseline_keyboard_double_arrow_right_24 = 0x7f080259;

  public static int ic_baseline_link_off_24 = 0x7f08025a;

  public static int ic_baseline_local_offer_8 = 0x7f08025b;

  /**
   * The enabled and disabled forms of the small notification icon are consecutive, 0x7f08025c and
   * 0x7f08025d.
   */
  public static int ic_baseline_notifications_8 = 0x7f08025c;

  public static int ic_baseline_notifications_8_disabled = 0x7f08025d;

  public static int ic_baseline_pan_tool_24 = 0x7f08025e;

  public static int ic_baseline_pause_24 = 0x7f08025f;

  public static int ic_baseline_play_arrow_24 = 0x7f080260;

  public static int ic_baseline_radio_button_unchecked_24 = 0x7f080261;

  public static int ic_baseline_refresh_24 = 0x7f080262;

  public static int ic_baseline_remove_shopping_cart_24 = 0x7f080263;

  public static int ic_baseline_school_24 = 0x7f080264;

  public static int ic_baseline_shopping_cart_8 = 0x7f080265;

  public static int ic_baseline_text_snippet_24 = 0x7f080266;

  public static int ic_baseline_toll_24 = 0x7f080267;

  public static int ic_book_5_300_20 = 0x7f080268;

  public static int ic_bookmark = 0x7f080269;

  public static int ic_bookmark_multiple = 0x7f08026a;

  public static int ic_bookmark_outline = 0x7f08026b;

  public static int ic_brush_dark = 0x7f08026d;

  public static int ic_business_center_48 = 0x7f08026e;

  public static int ic_cancel = 0x7f080275;

  /**
   * The chart style icons area, candle, heikin and hollow are 0x7f080276, 277, 27a and 27b.
   * ic_chart_dark and ic_chart_drag_handle sit between them, so the style icons are not a
   * contiguous block.
   */
  public static int ic_chart_area = 0x7f080276;

  public static int ic_chart_candle = 0x7f080277;

  public static int ic_chart_dark = 0x7f080278;

  public static int ic_chart_drag_handle = 0x7f080279;

  public static int ic_chart_heikin = 0x7f08027a;

  public static int ic_chart_hollow = 0x7f08027b;

  public static int ic_chat_24 = 0x7f08027c;

  public static int ic_clear = 0x7f080280;

  public static int ic_coin = 0x7f080284;

  public static int ic_color_preview = 0x7f080285;

  public static int ic_comment_dark = 0x7f080286;

  public static int ic_currency_usd = 0x7f080289;

  public static int ic_date = 0x7f08028a;

  public static int ic_date_and_price_measure = 0x7f08028b;

  public static int ic_date_measure = 0x7f08028c;

  public static int ic_dialog_dark = 0x7f08028d;

  public static int ic_drive_file_rename_outline_48 = 0x7f08028f;

  public static int ic_drop_down_16 = 0x7f080290;

  public static int ic_edit = 0x7f080291;

  public static int ic_edit_notifications = 0x7f080292;

  /**
   * Four variants share the elliott_waves prefix, numbered in a row from 0x7f080293 to 0x7f080296.
   */
  public static int ic_elliott_waves = 0x7f080293;

  public static int ic_elliott_waves_15 = 0x7f080294;

  public static int ic_elliott_waves_ac = 0x7f080295;

  public static int ic_elliott_waves_wy = 0x7f080296;

  public static int ic_email_plus = 0x7f080298;

  public static int ic_expire_alert_300_12 = 0x7f08029c;

  public static int ic_fib_arc = 0x7f08029e;

  public static int ic_fib_lvl = 0x7f08029f;

  public static int ic_form_price_color = 0x7f0802a0;

  public static int ic_fullscreen = 0x7f0802a6;

  public static int ic_fullscreen_exit = 0x7f0802a7;

  public static int ic_google_logo = 0x7f0802a8;

  public static int ic_h1_dark = 0x7f0802aa;

  public static int ic_help_24dp = 0x7f0802ab;

  public static int ic_help_dark = 0x7f0802ac;

  public static int ic_home = 0x7f0802ad;

  public static int ic_hor2 = 0x7f0802ae;

  public static int ic_hor_bar_chart = 0x7f0802af;

  public static int ic_hourglass_300_10 = 0x7f0802b0;

  public static int ic_insert_chart = 0x7f0802b2;

  public static int ic_invisible = 0x7f0802b3;

  public static int ic_join_24px = 0x7f0802b4;

  public static int ic_language = 0x7f0802b6;

  public static int ic_lightning = 0x7f0802b7;

  public static int ic_line = 0x7f0802b8;

  public static int ic_lock = 0x7f0802b9;

  public static int ic_lock_outline = 0x7f0802ba;

  public static int ic_lock_reset = 0x7f0802bb;

  public static int ic_logo = 0x7f0802bc;

  public static int ic_logo_icon_circle = 0x7f0802bd;

  public static int ic_logo_main = 0x7f0802be;

  public static int ic_logo_small = 0x7f0802bf;

  public static int ic_logo_toolbar = 0x7f0802c0;

  public static int ic_long_arrow_left = 0x7f0802c1;

  public static int ic_long_arrow_right = 0x7f0802c2;

  public static int ic_monitoring = 0x7f0802c7;

  public static int ic_monitoring_300_20 = 0x7f0802c8;

  public static int ic_more_vert_black_24dp = 0x7f0802c9;

  public static int ic_move_up = 0x7f0802ca;

  public static int ic_multiline_chart = 0x7f0802d0;

  public static int ic_new_list = 0x7f0802d1;

  public static int ic_news_dark = 0x7f0802d2;

  public static int ic_note_add_white_24 = 0x7f0802d3;

  public static int ic_note_stack_300_20 = 0x7f0802d4;

  public static int ic_notification = 0x7f0802d5;

  public static int ic_notification_settings = 0x7f0802d6;

  public static int ic_notifications_300_20 = 0x7f0802d7;

  public static int ic_order_type_dark = 0x7f0802d8;

  public static int ic_outline_assessment = 0x7f0802db;

  public static int ic_outline_error = 0x7f0802dc;

  public static int ic_outline_error_red = 0x7f0802dd;

  public static int ic_parallel_line = 0x7f0802de;

  public static int ic_paste = 0x7f0802e1;

  public static int ic_path = 0x7f0802e2;

  public static int ic_pin_white_24dp = 0x7f0802e3;

  public static int ic_plus_minus = 0x7f0802e4;

  /**
   * Each point type comes as a base, _selected and _unselected triple with consecutive IDs. Circle
   * is 0x7f0802e5, e6 and e7, cross is e8 through ea, and line is eb through ed. Inside a triple,
   * selected is always base + 1 and unselected is base + 2.
   */
  public static int ic_point_type_circle = 0x7f0802e5;

  public static int ic_point_type_circle_selected = 0x7f0802e6;

  public static int ic_point_type_circle_unselected = 0x7f0802e7;

  public static int ic_point_type_cross = 0x7f0802e8;

  public static int ic_point_type_cross_selected = 0x7f0802e9;

  public static int ic_point_type_cross_unselected = 0x7f0802ea;

  public static int ic_point_type_line = 0x7f0802eb;

  public static int ic_point_type_line_selected = 0x7f0802ec;

  public static int ic_point_type_line_unselected = 0x7f0802ed;

  public static int ic_positions_dark = 0x7f0802ee;

  public static int ic_price_dark = 0x7f0802ef;

  public static int ic_price_measure = 0x7f0802f0;

  public static int ic_qrcode = 0x7f0802f1;

  public static int ic_ray = 0x7f0802f3;

  public static int ic_ray_line = 0x7f0802f4;

  public static int ic_receipt_300_20 = 0x7f0802f5;

  public static int ic_receipt_long_300_20 = 0x7f0802f6;

  public static int ic_rect = 0x7f0802f7;

  public static int ic_remove_point = 0x7f0802f8;

  public static int ic_replay_24 = 0x7f0802f9;

  public static int ic_reset = 0x7f0802fa;

  public static int ic_reward = 0x7f0802fc;

  public static int ic_risk_to_reward = 0x7f0802fd;

  public static int ic_ruler = 0x7f0802fe;

  public static int ic_sandwich_dark = 0x7f0802ff;

  public static int ic_search = 0x7f080302;

  public static int ic_seedphrase = 0x7f080304;

  public static int ic_send = 0x7f080306;

  public static int ic_settings = 0x7f080307;

  public static int ic_settings_b_roll_24 = 0x7f080308;

  public static int ic_share = 0x7f080309;

  public static int ic_shopping_cart = 0x7f08030a;

  public static int ic_shopping_cart_300_20 = 0x7f08030b;

  public static int ic_shopping_cart_checkout = 0x7f08030c;

  public static int ic_shopping_cart_percent_300_20 = 0x7f08030d;

  public static int ic_shrink_zeros = 0x7f08030e;

  public static int ic_smartphone = 0x7f08030f;

  public static int ic_solana_connect_vault = 0x7f080310;

  public static int ic_solana_connect_wallet = 0x7f080311;

  public static int ic_solana_create_wallet = 0x7f080312;

  public static int ic_sound_dark = 0x7f080313;

  public static int ic_sponsored = 0x7f080314;

  public static int ic_square = 0x7f080315;

  public static int ic_star = 0x7f080316;

  public static int ic_star_outline = 0x7f080317;

  public static int ic_telegram = 0x7f08031a;

  public static int ic_text = 0x7f08031b;

  /**
   * The text alignment icons use the same base, _selected and _unselected triple pattern: center
   * is 0x7f08031c to 31e, left 31f to 321, and right 322 to 324. The order is alphabetical
   * (center, left, right), not the order of the layout.
   */
  public static int ic_text_align_center = 0x7f08031c;

  public static int ic_text_align_center_selected = 0x7f08031d;

  public static int ic_text_align_center_unselected = 0x7f08031e;

  public static int ic_text_align_left = 0x7f08031f;

  public static int ic_text_align_left_selected = 0x7f080320;

  public static int ic_text_align_left_unselected = 0x7f080321;

  public static int ic_text_align_right = 0x7f080322;

  public static int ic_text_align_right_selected = 0x7f080323;

  public static int ic_text_align_right_unselected = 0x7f080324;

  /**
   * Bold, format and italic are single icons with no selected or unselected variants, at
   * 0x7f080325 through 327.
   */
  public static int ic_text_bold = 0x7f080325;

  public static int ic_text_format = 0x7f080326;

  public static int ic_text_italic = 0x7f080327;

  /**
   * The four ticker sizes are numbered alphabetically, not by size: compact 0x7f080328, large 329,
   * medium 32a, small 32b.
   */
  public static int ic_ticker_compact = 0x7f080328;

  public static int ic_ticker_large = 0x7f080329;

  public static int ic_ticker_medium = 0x7f08032a;

  public static int ic_ticker_small = 0x7f08032b;

  public static int ic_time_dark = 0x7f08032c;

  /**
   * Nine horizontal title positions, 0x7f08032d through 335, cover each pairing of top, middle or
   * bottom with left, center or right. Sorting by name places bottom first and top last.
   */
  public static int ic_title_position_horizontal_bottom_center = 0x7f08032d;

  public static int ic_title_position_horizontal_bottom_left = 0x7f08032e;

  public static int ic_title_position_horizontal_bottom_right = 0x7f08032f;

  public static int ic_title_position_horizontal_middle_center = 0x7f080330;

  public static int ic_title_position_horizontal_middle_left = 0x7f080331;

  public static int ic_title_position_horizontal_middle_right = 0x7f080332;

  public static int ic_title_position_horizontal_top_center = 0x7f080333;

  public static int ic_title_position_horizontal_top_left = 0x7f080334;

  public static int ic_title_position_horizontal_top_right = 0x7f080335;

  /**
   * Only six vertical title positions exist, 0x7f080336 through 33b, pairing top, middle or bottom
   * with left or right. There is no center column, so a horizontal center key such as top_center
   * has no vertical field with a matching name.
   */
  public static int ic_title_position_vertical_bottom_left = 0x7f080336;

  public static int ic_title_position_vertical_bottom_right = 0x7f080337;

  public static int ic_title_position_vertical_middle_left = 0x7f080338;

  public static int ic_title_position_vertical_middle_right = 0x7f080339;

  public static int ic_title_position_vertical_top_left = 0x7f08033a;

  public static int ic_title_position_vertical_top_right = 0x7f08033b;

  public static int ic_total_dark = 0x7f08033c;

  public static int ic_trades_dark = 0x7f08033d;

  public static int ic_trend_line = 0x7f08033e;

  public static int ic_trigger_alert_300_12 = 0x7f08033f;

  public static int ic_twitter = 0x7f080340;

  public static int ic_twitter_24dp = 0x7f080341;

  public static int ic_undo = 0x7f080342;

  public static int ic_unknown = 0x7f080343;

  public static int ic_unlock = 0x7f080344;

  public static int ic_ver2_line = 0x7f080345;

  public static int ic_visibility = 0x7f080346;

  public static int ic_wallet_dark = 0x7f08034a;

  public static int ic_warning_16 = 0x7f08034b;

  public static int ic_warning_24 = 0x7f08034c;

  public static int ic_watch_ad = 0x7f08034d;

  public static int ic_watch_ad_btn = 0x7f08034e;

  public static int ic_wealth_dark = 0x7f08034f;

  public static int ic_x = 0x7f080351;

  public static int ic_y = 0x7f080352;

  public static int icon_fall = 0x7f080353;

  public static int icon_growth = 0x7f080354;

  public static int intro_1 = 0x7f08035a;

  public static int intro_2 = 0x7f08035b;

  public static int item_selectable = 0x7f080361;

  /**
   * Line caps come in three styles (arrow, plain, ray), each with a left and a right side, and
   * every one of those has a base, _selected and _unselected form. That makes eighteen contiguous
   * IDs, from 0x7f080379 to 0x7f08038a. For example, plain_right is 0x7f080382, its selected form
   * 383 and its unselected form 384.
   */
  public static int line_cap_arrow_left = 0x7f080379;

  public static int line_cap_arrow_left_selected = 0x7f08037a;

  public static int line_cap_arrow_left_unselected = 0x7f08037b;

  public static int line_cap_arrow_right = 0x7f08037c;

  public static int line_cap_arrow_right_selected = 0x7f08037d;

  public static int line_cap_arrow_right_unselected = 0x7f08037e;

  public static int line_cap_plain_left = 0x7f08037f;

  public static int line_cap_plain_left_selected = 0x7f080380;

  public static int line_cap_plain_left_unselected = 0x7f080381;

  public static int line_cap_plain_right = 0x7f080382;

  public static int line_cap_plain_right_selected = 0x7f080383;

  public static int line_cap_plain_right_unselected = 0x7f080384;

  public static int line_cap_ray_left = 0x7f080385;

  public static int line_cap_ray_left_selected = 0x7f080386;

  public static int line_cap_ray_left_unselected = 0x7f080387;

  public static int line_cap_ray_right = 0x7f080388;

  public static int line_cap_ray_right_selected = 0x7f080389;

  public static int line_cap_ray_right_unselected = 0x7f08038a;

  /**
   * The dashed and dotted line types follow the triple pattern, at 0x7f08038b to 38d and 38e to
   * 390.
   */
  public static int line_type_dashed = 0x7f08038b;

  public static int line_type_dashed_selected = 0x7f08038c;

  public static int line_type_dashed_unselected = 0x7f08038d;

  public static int line_type_dotted = 0x7f08038e;

  public static int line_type_dotted_selected = 0x7f08038f;

  public static int line_type_dotted_unselected = 0x7f080390;

  /**
   * Solid is the only line type with no _selected or _unselected field. The next ID, 0x7f080392,
   * belongs to link_48px, so code that builds a variant name from the line type finds no such
   * field for solid.
   */
  public static int line_type_solid = 0x7f080391;

  public static int link_48px = 0x7f080392;

  /**
   * The two logo drawables are adjacent, at 0x7f080396 and 0x7f080397.
   */
  public static int logo_moonpay = 0x7f080396;

  public static int logo_solana_icon = 0x7f080397;

  /**
   * The modal bottom sheet background and its dark form have consecutive IDs, 0x7f080464 and
   * 0x7f080465.
   */
  public static int modal_bottom_sheet = 0x7f080464;

  public static int modal_bottom_sheet_dark = 0x7f080465;

  public static int open_in_browser_24 = 0x7f0804b6;

  public static int open_in_new = 0x7f0804b7;

  public static int order_form_demo_gradient = 0x7f0804b8;

  /**
   * The material outline box has three states that follow each other: the default at 0x7f0804b9,
   * disabled at 4ba and error at 4bb.
   */
  public static int outline_box_material = 0x7f0804b9;

  public static int outline_box_material_disabled = 0x7f0804ba;

  public static int outline_box_material_error = 0x7f0804bb;

  public static int outline_shield_24 = 0x7f0804bc;

  public static int outline_text_40 = 0x7f0804bd;

  public static int oval = 0x7f0804be;

  /**
   * The page indicator and its horizontal active and inactive forms run from 0x7f0804c0 to
   * 0x7f0804c2.
   */
  public static int page_indicator = 0x7f0804c0;

  public static int page_indicator_horizontal_active = 0x7f0804c1;

  public static int page_indicator_horizontal_inactive = 0x7f0804c2;

  public static int pie_progress_dummy = 0x7f0804c7;

  public static int play = 0x7f0804ca;

  public static int popup_bg = 0x7f0804cd;

  public static int position_card_background_preview = 0x7f0804ce;

  public static int promo_pro_badge = 0x7f0804d2;

  public static int repeat_variant = 0x7f0804d9;

  /**
   * The corner radius variants are numbered by name as text, so 12dp (0x7f0804da) comes before
   * 24dp (4db), and 4dp (4dc) comes last. The IDs cannot be used to rank the variants by radius.
   */
  public static int ripple_corner_12dp = 0x7f0804da;

  public static int ripple_corner_24dp = 0x7f0804db;

  public static int ripple_corner_4dp = 0x7f0804dc;

  public static int ripple_small = 0x7f0804dd;

  public static int rounded_badge = 0x7f0804e0;

  /**
   * The rounded rectangle family runs from 0x7f0804e1 to 4e4, with 8dp after 16dp and 24dp because
   * the names sort as text. The stroked 16dp variant follows at 4e5.
   */
  public static int rounded_rect = 0x7f0804e1;

  public static int rounded_rect_16dp = 0x7f0804e2;

  public static int rounded_rect_24dp = 0x7f0804e3;

  public static int rounded_rect_8dp = 0x7f0804e4;

  public static int rounded_stroked_rect_16dp = 0x7f0804e5;

  public static int search_popular = 0x7f0804ee;

  public static int selector_bookmark = 0x7f0804ef;

  public static int settings_48px = 0x7f0804f0;

  /**
   * The squared big point shape (0x7f0804f5) sorts after the small one (4f4), because "small"
   * comes before "squared" in the name order.
   */
  public static int shape_point_big = 0x7f0804f3;

  public static int shape_point_small = 0x7f0804f4;

  public static int shape_point_squared_big = 0x7f0804f5;

  public static int shield_48 = 0x7f0804f6;

  /**
   * Five shimmer drawables are numbered in a row, 0x7f0804f7 through 4fb. As text, 24dp sorts
   * before 2dp and 4dp, and round comes last.
   */
  public static int shimmer = 0x7f0804f7;

  public static int shimmer_light_24dp = 0x7f0804f8;

  public static int shimmer_light_2dp = 0x7f0804f9;

  public static int shimmer_light_4dp = 0x7f0804fa;

  public static int shimmer_light_round = 0x7f0804fb;

  /**
   * The error and light snackbar backgrounds are consecutive, 0x7f080502 and 0x7f080503.
   */
  public static int snackbar_error = 0x7f080502;

  public static int snackbar_light = 0x7f080503;

  public static int subscription_gradient = 0x7f080508;

  public static int swap_horiz_48px = 0x7f08050a;

  public static int tabs_indicator = 0x7f08050f;

  public static int toll_48px = 0x7f08051c;

  /**
   * The trade point types cover four shapes (circle, cross, diamond, triangle), each as a base,
   * _selected and _unselected triple. That gives twelve IDs from 0x7f080520 to 52b, and it adds
   * the diamond and triangle shapes that the ic_point_type group lacks.
   */
  public static int trade_point_type_circle = 0x7f080520;

  public static int trade_point_type_circle_selected = 0x7f080521;

  public static int trade_point_type_circle_unselected = 0x7f080522;

  public static int trade_point_type_cross = 0x7f080523;

  public static int trade_point_type_cross_selected = 0x7f080524;

  public static int trade_point_type_cross_unselected = 0x7f080525;

  public static int trade_point_type_diamond = 0x7f080526;

  public static int trade_point_type_diamond_selected = 0x7f080527;

  public static int trade_point_type_diamond_unselected = 0x7f080528;

  public static int trade_point_type_triangle = 0x7f080529;

  public static int trade_point_type_triangle_selected = 0x7f08052a;

  public static int trade_point_type_triangle_unselected = 0x7f08052b;

  /**
   * The two upload icon sizes are adjacent, 0x7f080533 for 24 and 0x7f080534 for 48px.
   */
  public static int upload_24 = 0x7f080533;

  public static int upload_48px = 0x7f080534;

  /**
   * The widget background and its big and small previews are numbered 0x7f080542 to 544.
   */
  public static int widget_background = 0x7f080542;

  public static int widget_preview_big = 0x7f080543;

  public static int widget_preview_small = 0x7f080544;

  /**
   * The three width icons sort as large (0x7f080545), middle (546) and small (547), which is not a
   * thin-to-thick order.
   */
  public static int width_large = 0x7f080545;

  public static int width_middle = 0x7f080546;

  /**
   * This is the last field and holds the highest drawable ID in the class, 0x7f080547.
   */
  public static int width_small = 0x7f080547;
}
