/*
 * Holds integer IDs of attribute resources, laid out as 0xPPTTEEEE with package byte 0x7f and type
 * byte 0x04. The fields are static but not final, so they are not compile-time constants. Switch
 * case labels cannot use them, and any code can reassign them.
 */
package com.zalveria.android;

public final class R$attr {

    public static int backgroundColor = 0x7f040063;

    public static int contentHeight = 0x7f040191;

    public static int contentWidth = 0x7f0401a1;

    public static int cornerRadius = 0x7f0401ac;

    public static int dividerColor = 0x7f0401ea;

    public static int filledColor = 0x7f040268;

    public static int fontFamily = 0x7f040296;

    public static int gridColor = 0x7f040375;

    public static int histogramHeight = 0x7f040395;

    /**
     * From icon_add_cart at 0x03a8 to icon_wealth at 0x03b5 the entries rise by one each. Still,
     * read each ID from its own field, since nothing here makes that run a rule.
     */
    public static int icon_add_cart = 0x7f0403a8;

    public static int icon_comment = 0x7f0403a9;

    public static int icon_dialog = 0x7f0403aa;

    public static int icon_help = 0x7f0403ab;

    public static int icon_interval = 0x7f0403ac;

    public static int icon_palette = 0x7f0403ad;

    public static int icon_price = 0x7f0403ae;

    public static int icon_repeat = 0x7f0403af;

    public static int icon_sound = 0x7f0403b0;

    public static int icon_total = 0x7f0403b1;

    public static int icon_version = 0x7f0403b2;

    public static int icon_volume = 0x7f0403b3;

    public static int icon_wallet = 0x7f0403b4;

    public static int icon_wealth = 0x7f0403b5;

    public static int listItemSelectable = 0x7f040467;

    public static int listTextColorSimple = 0x7f040472;

    public static int orderbookBtnCenterStyle = 0x7f040544;

    public static int orderbookBtnSettingsStyle = 0x7f040545;

    public static int pressedColor = 0x7f040583;

    public static int radius = 0x7f04058f;

    public static int segmentItemLayout = 0x7f0405b6;

    public static int srcBackward = 0x7f040621;

    public static int srcForward = 0x7f040623;

    public static int textColor = 0x7f0406bb;

    public static int textSize = 0x7f0406cd;

    /**
     * This is the highest attribute entry here, 0x0711, which is 1809 in decimal.
     */
    public static int trackColor = 0x7f040711;
}
