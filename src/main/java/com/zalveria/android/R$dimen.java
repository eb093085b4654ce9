/*
 * Maps names to integer IDs of dimension resources, each with package byte 0x7f and type byte
 * 0x07, with entries here running from 0x0051 to 0x053c. The size is not in the ID.
 * Resources.getDimension returns a float in pixels scaled by the display metrics,
 * getDimensionPixelSize rounds that to whole pixels, and getDimensionPixelOffset truncates it. The
 * fields are static but not final, so switch case labels cannot use them.
 */
package com.zalveria.android;

public final class R$dimen {

    /**
     * Worked decoding: 0x7f070051 is package 0x7f, type 0x07 and entry 0x0051, which is 81.
     */
    public static int action_bar_height = 0x7f070051;

    public static int attributes_item_height = 0x7f070067;

    public static int bottom_nav_height = 0x7f070069;

    public static int bottom_sheet_corner_radius = 0x7f07006a;

    public static int bottom_sheet_list_padding_bottom = 0x7f07006b;

    public static int bottom_sheet_max_width = 0x7f07006c;

    public static int button_max_width = 0x7f07006f;

    public static int card_corner_radius = 0x7f070070;

    public static int chart_alert_indicator_padding = 0x7f070074;

    public static int chart_yaxis_label_height = 0x7f070075;

    public static int chart_yaxis_label_margin = 0x7f070076;

    public static int color_picker_corner_radius = 0x7f070078;

    public static int color_picker_item_size = 0x7f070079;

    public static int color_preference_item_size = 0x7f07007a;

    public static int crosshair_circle_radius = 0x7f070092;

    public static int crosshair_line_interval = 0x7f070093;

    public static int dialog_edit_margin = 0x7f0700c8;

    /**
     * For a value between zero and one pixel, getDimensionPixelSize still returns 1 while
     * getDimensionPixelOffset returns 0. Choose the lookup by whether a hairline must stay
     * visible.
     */
    public static int divider_height = 0x7f0700cc;

    public static int drag_elevation = 0x7f0700cd;

    public static int elevation_toolbar = 0x7f0700ce;

    public static int form_margin_end = 0x7f0700d7;

    public static int form_margin_start = 0x7f0700d8;

    public static int form_margin_start_max = 0x7f0700d9;

    public static int form_margin_top = 0x7f0700da;

    /**
     * The entry jumps from 0x00dd to 0x0149, that is from 221 to 329, a gap of 108, so these IDs
     * cannot serve as dense array indexes.
     */
    public static int graph_arrow_line_width = 0x7f070149;

    public static int graph_drawer_name_left_margin = 0x7f07014a;

    public static int graph_drawer_name_top_margin = 0x7f07014b;

    public static int graph_hor_label_interval = 0x7f07014c;

    public static int graph_indicator_padding_vertical = 0x7f07014d;

    public static int graph_info_text_size = 0x7f07014e;

    public static int graph_line_touch_limit = 0x7f07014f;

    public static int graph_logo_margin = 0x7f070150;

    public static int graph_margin = 0x7f070151;

    public static int graph_margin_right = 0x7f070152;

    public static int graph_min_spacing = 0x7f070153;

    public static int graph_pointer_size = 0x7f070154;

    /**
     * This is separate from graph_pointer_size at 0x0154. Each name is its own resource, so one
     * value can change without the other.
     */
    public static int graph_pointer_size_small = 0x7f070155;

    public static int graph_screenshot_logo_height = 0x7f070156;

    public static int graph_screenshot_logo_width = 0x7f070157;

    public static int graph_screenshot_padding = 0x7f070158;

    public static int graph_screenshot_padding_top = 0x7f070159;

    public static int graph_selected_line_blur_margin = 0x7f07015a;

    public static int graph_text_coordinate_size = 0x7f07015b;

    public static int graph_text_size = 0x7f07015c;

    public static int graph_text_xaxis_label_size = 0x7f07015d;

    public static int graph_touch_offset = 0x7f07015e;

    public static int graph_ver_label_interval = 0x7f07015f;

    public static int graph_watch_ad_text_size = 0x7f070160;

    public static int graph_xaxis_label_padding = 0x7f070161;

    public static int graph_xaxis_label_vertical_padding = 0x7f070162;

    public static int grid_line_interval = 0x7f070163;

    public static int horizontalFadingEdgeLength = 0x7f07016b;

    public static int input_text_max_width = 0x7f07016c;

    public static int instument_note_edit_bar_height = 0x7f07016d;

    public static int item_order_asset_text_size = 0x7f07016e;

    public static int item_order_side_icon_size = 0x7f07016f;

    public static int item_order_value_text_size = 0x7f070170;

    public static int item_swiped_corner_radius = 0x7f070171;

    public static int item_swiped_icon_margin = 0x7f070172;

    public static int item_swiped_icon_size = 0x7f070173;

    public static int label_line_interval = 0x7f070177;

    public static int last_trades_text_size = 0x7f070178;

    public static int line_corner_radius = 0x7f070179;

    /**
     * Reading this with getDimension keeps fractional pixels that getDimensionPixelSize would
     * round off.
     */
    public static int line_type_dashed_dash_gap = 0x7f07017a;

    public static int line_type_dashed_dash_width = 0x7f07017b;

    public static int line_type_dotted_dash_gap = 0x7f07017c;

    public static int line_type_dotted_dash_width = 0x7f07017d;

    public static int line_type_solid_dash_gap = 0x7f07017e;

    public static int line_type_solid_dash_width = 0x7f07017f;

    public static int list_icon_left_padding = 0x7f070180;

    public static int list_item_left_padding = 0x7f070181;

    public static int list_top_padding = 0x7f070182;

    /**
     * From list_top_padding at 0x0182 to here at 0x03e9 the index rises by 615, from 386 to 1001.
     */
    public static int main_list_bottom_padding = 0x7f0703e9;

    public static int measure_label_corner_radius = 0x7f07041b;

    public static int measure_label_margin = 0x7f07041c;

    public static int measure_label_margin_vertical = 0x7f07041d;

    public static int measure_label_padding = 0x7f07041e;

    public static int measure_triangle_width = 0x7f07041f;

    public static int minmax_arrow_height = 0x7f070420;

    public static int minmax_arrow_padding = 0x7f070421;

    public static int minmax_arrow_width = 0x7f070422;

    /**
     * 0x04f7 is 1271, a step of 213 from minmax_arrow_width at 0x0422.
     */
    public static int order_form_expanded_action_bar_height = 0x7f0704f7;

    public static int order_price_label_padding = 0x7f0704f8;

    public static int pin_btn_height = 0x7f0704f9;

    public static int pin_btn_width = 0x7f0704fa;

    public static int pin_dot_size = 0x7f0704fb;

    /**
     * This ID is an int key, not a size. Code comparing point_width_max with point_width_min must
     * compare their resolved dimensions, since the IDs themselves differ only by 1.
     */
    public static int point_width_max = 0x7f0704fc;

    public static int point_width_min = 0x7f0704fd;

    public static int position_card_margin = 0x7f0704fe;

    public static int position_offset_card_margin = 0x7f0704ff;

    /**
     * The index resumes at 0x0507 after the one-step run from 0x04f7 to 0x04ff, skipping 7
     * entries.
     */
    public static int progressBarOffset = 0x7f070507;

    public static int risk_to_reward_max_size = 0x7f070508;

    public static int screen_horizontal_margin = 0x7f070509;

    public static int shape_coordinate_margin = 0x7f07050a;

    public static int shape_coordinate_padding_horizontal = 0x7f07050b;

    public static int shape_coordinate_padding_vertical = 0x7f07050c;

    public static int shape_elliott_title_padding = 0x7f07050d;

    public static int shape_middle_coordinate_margin = 0x7f07050e;

    public static int shape_pnl_title_padding = 0x7f07050f;

    public static int shape_title_padding = 0x7f070510;

    /**
     * Entry 0x0511 is skipped, so this field sits 2 above shape_title_padding, not 1.
     */
    public static int small_action_bar_size = 0x7f070512;

    public static int snackbar_corner_radius = 0x7f070513;

    public static int subtitle_4_text_size = 0x7f070514;

    public static int subtitle_5_text_size = 0x7f070515;

    /**
     * 0x051a follows subtitle_5_text_size at 0x0515, a step of 5.
     */
    public static int tab_layout_height = 0x7f07051a;

    public static int toolbar_home_badge_offset_horizontal = 0x7f07051c;

    public static int toolbar_home_badge_offset_vertical = 0x7f07051d;

    public static int toolbar_menu_badge_offset = 0x7f07051e;

    /**
     * 0x0527 follows toolbar_menu_badge_offset at 0x051e, a step of 9.
     */
    public static int watchlist_card_elevation = 0x7f070527;

    public static int watchlist_card_margin = 0x7f070528;

    public static int watchlist_card_stroke_width = 0x7f070529;

    public static int watchlist_chart_stroke_width = 0x7f07052a;

    /**
     * The IDs from here through widget_small_time, 0x052b to 0x0539, step by one. That is fifteen
     * in all, with widget_progress_text among them.
     */
    public static int widget_big_icon = 0x7f07052b;

    public static int widget_big_price = 0x7f07052c;

    public static int widget_big_symbol = 0x7f07052d;

    public static int widget_big_symbol_subtitle = 0x7f07052e;

    public static int widget_big_symbol_title = 0x7f07052f;

    public static int widget_big_time = 0x7f070530;

    public static int widget_big_value = 0x7f070531;

    public static int widget_progress_text = 0x7f070532;

    public static int widget_small_change = 0x7f070533;

    public static int widget_small_icon = 0x7f070534;

    public static int widget_small_price = 0x7f070535;

    public static int widget_small_symbol = 0x7f070536;

    public static int widget_small_symbol_subtitle = 0x7f070537;

    public static int widget_small_symbol_title = 0x7f070538;

    public static int widget_small_time = 0x7f070539;

    public static int width_bold = 0x7f07053a;

    public static int width_medium = 0x7f07053b;

    /**
     * This is the last and highest dimension entry, 0x053c, which is 1340 in decimal.
     */
    public static int width_thin = 0x7f07053c;
}
