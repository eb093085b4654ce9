/*
 * Maps names to integer IDs of color resources, each with package byte 0x7f and type byte 0x06, so
 * entry indexes here run from 0x0019 to 0x0577. An ID only names a resource. Resources or
 * ContextCompat resolve it at run time to an ARGB int or a ColorStateList, depending on how that
 * resource is defined and on the current configuration. The fields are static but not final, so
 * they cannot label switch cases.
 */
package com.zalveria.android;

public final class R$color {

    /**
     * Worked decoding: 0x7f060019 splits into package 0x7f, type 0x06 and entry 0x0019, which is
     * 25.
     */
    public static int accent = 0x7f060019;

    /**
     * The field alone does not fix whether this resolves to one color or to a state list. A
     * single-color lookup on a state-list resource returns the list's default color.
     */
    public static int accent_color_state_list = 0x7f06001a;

    public static int accent_inactive = 0x7f06001b;

    public static int accent_list_header = 0x7f06001c;

    public static int accent_white_checked = 0x7f06001f;

    public static int action_bar_text_color = 0x7f060020;

    public static int background = 0x7f06003e;

    public static int background_advert = 0x7f06003f;

    public static int background_advert_badge = 0x7f060040;

    public static int background_card = 0x7f060041;

    public static int background_screenshot_padding = 0x7f060047;

    public static int background_selected = 0x7f060048;

    public static int background_selected_card = 0x7f060049;

    public static int background_surface = 0x7f06004a;

    public static int black = 0x7f06004c;

    /**
     * This sits next to black at 0x004c, but the two are separate resources, so neither ID may be
     * computed from the other by adding or subtracting 1.
     */
    public static int black_2 = 0x7f06004d;

    public static int black_alpha_20 = 0x7f06004e;

    public static int black_alpha_50 = 0x7f06004f;

    public static int bottomsheet_icon_color = 0x7f060050;

    public static int bottomsheet_stroke_color = 0x7f060051;

    public static int brand_blue = 0x7f060052;

    public static int brand_blue_gray_4 = 0x7f060053;

    public static int brand_blue_gray_5 = 0x7f060054;

    public static int brand_cyan = 0x7f060055;

    public static int brand_cyan_2 = 0x7f060056;

    public static int brand_cyan_alpha_24 = 0x7f060057;

    public static int brand_cyan_alpha_50 = 0x7f060058;

    public static int brand_gray = 0x7f060059;

    public static int brand_gray_10 = 0x7f06005a;

    public static int brand_gray_11 = 0x7f06005b;

    public static int brand_gray_12 = 0x7f06005c;

    public static int brand_gray_13 = 0x7f06005d;

    public static int brand_gray_14 = 0x7f06005e;

    public static int brand_gray_15 = 0x7f06005f;

    public static int brand_gray_15_alpha70 = 0x7f060060;

    public static int brand_gray_16 = 0x7f060061;

    public static int brand_gray_2 = 0x7f060062;

    public static int brand_gray_3 = 0x7f060063;

    public static int brand_gray_6 = 0x7f060064;

    public static int brand_gray_7 = 0x7f060065;

    public static int brand_gray_8 = 0x7f060066;

    public static int brand_gray_9 = 0x7f060067;

    public static int brand_gray_alpha70 = 0x7f060068;

    public static int brand_green = 0x7f060069;

    public static int brand_green_2_alpha_25 = 0x7f06006a;

    public static int brand_green_2_alpha_65 = 0x7f06006b;

    public static int brand_green_4 = 0x7f06006c;

    public static int brand_red = 0x7f06006d;

    public static int brand_red_2 = 0x7f06006e;

    public static int brand_red_2_alpha_25 = 0x7f06006f;

    public static int brand_red_2_alpha_65 = 0x7f060070;

    public static int brand_red_3 = 0x7f060071;

    public static int brand_red_4 = 0x7f060072;

    public static int brand_yellow = 0x7f060073;

    public static int brand_yellow_bright = 0x7f060074;

    public static int card_stroke_color = 0x7f060083;

    public static int chart_grid = 0x7f060088;

    public static int checkbox_color_state_list = 0x7f060089;

    /**
     * The entry jumps from 0x0089 to 0x00d1, a gap of 72. These IDs are sparse and cannot index an
     * array directly, so key a map by ID instead.
     */
    public static int divider = 0x7f0600d1;

    public static int enum_gray_1 = 0x7f0600d2;

    /**
     * This is separate from on_error at 0x052c, and the two names resolve independently.
     */
    public static int error = 0x7f0600d3;

    public static int foreground_disabled = 0x7f0600d6;

    public static int foreground_shimmer = 0x7f0600d9;

    public static int foreground_shimmer_light = 0x7f0600da;

    public static int form_icon_color = 0x7f0600db;

    public static int form_icon_color_enabled = 0x7f0600dc;

    public static int form_stroke_color = 0x7f0600dd;

    public static int freshchat_bubble_right = 0x7f0600f5;

    /**
     * Entry 0x014b is 331, and the step from freshchat_bubble_right at 0x00f5, which is 245, is
     * 86.
     */
    public static int freshchat_message_list_reply_view_divider = 0x7f06014b;

    public static int freshchat_voting_view_divider = 0x7f06018f;

    public static int icon_disabled = 0x7f060193;

    public static int icon_drag = 0x7f060194;

    public static int icon_hint = 0x7f060195;

    public static int icon_primary = 0x7f060196;

    public static int icon_secondary = 0x7f060197;

    public static int icon_unselected = 0x7f060198;

    public static int image_button = 0x7f060199;

    public static int list_text_dark_simple = 0x7f06019a;

    public static int list_text_state_list = 0x7f06019b;

    /**
     * The index rises from 0x019b to 0x03fb here, that is from 411 to 1019, a step of 608 with no
     * field in between.
     */
    public static int material_blue_700 = 0x7f0603fb;

    public static int material_blue_700_alpha_55 = 0x7f0603fc;

    public static int material_blue_700_alpha_70 = 0x7f0603fd;

    public static int material_button_filled = 0x7f060401;

    public static int material_button_filled_toggle = 0x7f060402;

    public static int material_button_text = 0x7f060403;

    public static int material_edit_text_state_list = 0x7f060451;

    public static int material_green_400 = 0x7f060452;

    public static int material_green_700 = 0x7f060453;

    public static int material_green_700_alpha_70 = 0x7f060454;

    public static int material_green_900 = 0x7f060455;

    public static int material_green_900_alpha_25 = 0x7f060456;

    public static int material_grey_400 = 0x7f060459;

    public static int material_grey_500 = 0x7f06045b;

    public static int material_grey_600 = 0x7f06045c;

    public static int material_grey_600_alpha_27 = 0x7f06045d;

    public static int material_grey_700 = 0x7f06045e;

    public static int material_grey_800 = 0x7f06045f;

    /**
     * Entry 0x04a4 is 1188 and follows material_grey_800 at 0x045f, which is 1119.
     */
    public static int material_purple_700_alpha_70 = 0x7f0604a4;

    public static int material_red_600 = 0x7f0604a6;

    public static int material_red_700 = 0x7f0604a7;

    public static int material_red_900 = 0x7f0604a8;

    public static int material_red_900_alpha_25 = 0x7f0604a9;

    public static int material_yellow_700 = 0x7f0604b5;

    /**
     * Entry 0x052c, or 1324, starts a run that steps by exactly one. It covers on_error,
     * on_surface and the five order_constructor IDs up to 0x0532, and the orderbook IDs continue
     * it to 0x0537.
     */
    public static int on_error = 0x7f06052c;

    public static int on_surface = 0x7f06052d;

    public static int order_constructor_hint_color = 0x7f06052e;

    public static int order_constructor_stroke_color = 0x7f06052f;

    public static int order_constructor_stroke_color_disabled = 0x7f060530;

    public static int order_constructor_switch_thumb_color = 0x7f060531;

    public static int order_constructor_switch_track_color = 0x7f060532;

    public static int orderbook_ask_bg = 0x7f060533;

    public static int orderbook_ask_dark = 0x7f060534;

    public static int orderbook_bid_bg = 0x7f060535;

    public static int orderbook_bid_dark = 0x7f060536;

    public static int orderbook_order_bg = 0x7f060537;

    public static int primary = 0x7f060539;

    /**
     * From primary at 0x0539 to pro at 0x0542 the index skips 9.
     */
    public static int pro = 0x7f060542;

    public static int pro_border = 0x7f060543;

    public static int pro_fill = 0x7f060544;

    public static int rich_black = 0x7f060545;

    /**
     * This is distinct from order_constructor_switch_thumb_color at 0x0531. A shared name ending
     * does not mean a shared resource, so changing one leaves the other as it is.
     */
    public static int switch_thumb_color = 0x7f06054d;

    public static int switch_track_color = 0x7f060554;

    public static int text_action = 0x7f060556;

    public static int text_ask = 0x7f060557;

    public static int text_bid = 0x7f060558;

    public static int text_body_dark = 0x7f060559;

    public static int text_chart = 0x7f06055a;

    public static int text_chart_alpha70 = 0x7f06055b;

    public static int text_chart_light = 0x7f06055c;

    public static int text_disabled = 0x7f06055d;

    public static int text_hint_dark = 0x7f06055e;

    public static int text_main_dark = 0x7f06055f;

    public static int text_main_dark_state_list = 0x7f060560;

    public static int text_minor_dark = 0x7f060561;

    public static int text_secondary_state_list = 0x7f060562;

    public static int text_unselected = 0x7f060563;

    /**
     * Every ID here is positive as an int, because the top byte 0x7f has its high bit clear. For
     * example, 0x7f060564 is 2131101028.
     */
    public static int tint_state_list = 0x7f060564;

    public static int tint_state_list_secondary = 0x7f060565;

    public static int ultra = 0x7f060569;

    public static int ultra_border = 0x7f06056a;

    public static int ultra_fill = 0x7f06056b;

    public static int watchlist_chip_color = 0x7f060571;

    public static int watchlist_chip_text = 0x7f060572;

    public static int white = 0x7f060573;

    public static int white_2 = 0x7f060574;

    public static int white_alpha_25 = 0x7f060575;

    public static int white_alpha_4 = 0x7f060576;

    /**
     * This is the highest color entry here, 0x0577, which is 1399 in decimal.
     */
    public static int white_alpha_8 = 0x7f060577;
}
