/*
 * Int handles for plural-string resources, kept as non-final static fields and rising from
 * 0x7f120000 to 0x7f120017 with no value repeated.
 */
package com.zalveria.android;

public final class R$plurals {
    public static int accounts = 0x7f120000;
    public static int accounts_single = 0x7f120001;
    public static int adv_alerts = 0x7f120002;
    public static int adv_alerts_single = 0x7f120003;
    public static int alerts = 0x7f120004;
    public static int alerts_single = 0x7f120005;
    public static int assets_amount = 0x7f120006;
    public static int configurations = 0x7f120007;
    public static int configurations_single = 0x7f120008;
    public static int error_weak_password_length = 0x7f120009;
    /**
     * 0x7f12000a is skipped, so this value is two above error_weak_password_length rather than
     * one.
     */
    public static int indicators = 0x7f12000b;
    public static int indicators_single = 0x7f12000c;
    public static int items = 0x7f12000d;
    /**
     * 0x7f12000e is skipped here. From this field the values step by one through watchlists_single
     * at 0x7f120017.
     */
    public static int pairs_amount = 0x7f12000f;
    public static int password_requirement_length = 0x7f120010;
    public static int rewarded_indicators = 0x7f120011;
    public static int shapes = 0x7f120012;
    public static int shapes_single = 0x7f120013;
    public static int tickers = 0x7f120014;
    public static int tickers_single = 0x7f120015;
    public static int watchlists = 0x7f120016;
    public static int watchlists_single = 0x7f120017;
}
