/*
 * Maps menu names to int handles held in public static non-final int fields. Every value starts
 * with 0x7f0f, so none can equal a handle in R$layout or the other resource classes here.
 */
package com.zalveria.android;

/**
 * The 43 fields hold 0x7f0f0008 through 0x7f0f0032 with no value skipped and none repeated, so
 * each number in that range names exactly one field.
 */
public final class R$menu {
    /**
     * Lowest value here; the numbers from 0x7f0f0000 to 0x7f0f0007 have no field in this class.
     */
    public static int menu_account_action_popup = 0x7f0f0008;
    public static int menu_account_details = 0x7f0f0009;
    public static int menu_account_list = 0x7f0f000a;
    public static int menu_account_select_action_popup = 0x7f0f000b;
    public static int menu_add_exchange_account = 0x7f0f000c;
    public static int menu_adv_alert_create = 0x7f0f000d;
    public static int menu_alert_action_mode = 0x7f0f000e;
    public static int menu_alert_action_popup = 0x7f0f000f;
    public static int menu_alert_all_action_popup = 0x7f0f0010;
    public static int menu_alert_create = 0x7f0f0011;
    public static int menu_alert_list = 0x7f0f0012;
    public static int menu_asset_popup = 0x7f0f0013;
    public static int menu_balance_details = 0x7f0f0014;
    public static int menu_bottom_nav = 0x7f0f0015;
    public static int menu_coin_list = 0x7f0f0016;
    public static int menu_drawer_nav = 0x7f0f0017;
    public static int menu_edit_layout = 0x7f0f0018;
    public static int menu_indicator_list = 0x7f0f0019;
    public static int menu_indicator_select = 0x7f0f001a;
    public static int menu_instrument = 0x7f0f001b;
    public static int menu_new_alert_list_popup = 0x7f0f001c;
    public static int menu_news = 0x7f0f001d;
    public static int menu_note_list = 0x7f0f001e;
    public static int menu_note_list_popup = 0x7f0f001f;
    public static int menu_notification_topic_list = 0x7f0f0020;
    public static int menu_order_action_mode = 0x7f0f0021;
    public static int menu_order_action_popup = 0x7f0f0022;
    public static int menu_order_all_action_popup = 0x7f0f0023;
    public static int menu_order_form = 0x7f0f0024;
    public static int menu_order_list = 0x7f0f0025;
    public static int menu_search = 0x7f0f0026;
    public static int menu_share = 0x7f0f0027;
    public static int menu_subscriptions = 0x7f0f0028;
    public static int menu_transaction_action_popup = 0x7f0f0029;
    public static int menu_transfer = 0x7f0f002a;
    public static int menu_wallet = 0x7f0f002b;
    public static int menu_watchlist = 0x7f0f002c;
    public static int menu_watchlist_action = 0x7f0f002d;
    public static int menu_watchlist_edit = 0x7f0f002e;
    public static int menu_webview = 0x7f0f002f;
    public static int menu_widget_configure = 0x7f0f0030;
    /**
     * The run ends with these two fields at 0x7f0f0031 and 0x7f0f0032. Like the rest, they are
     * non-final, so they are read at run time and cannot act as switch case labels.
     */
    public static int search = 0x7f0f0031;
    public static int search_sort = 0x7f0f0032;
}
