/*
 * Holds integer IDs of animation resources. Each ID packs package byte 0x7f, type byte 0x01 and an
 * entry index, so 0x7f01000e has entry 0x000e, which is 14.
 */
package com.zalveria.android;

public final class R$anim {

    public static int bottom_nav_enter_anim = 0x7f01000e;

    public static int bottom_nav_exit_anim = 0x7f01000f;

    public static int bottom_nav_pop_enter_anim = 0x7f010010;

    public static int bottom_nav_pop_exit_anim = 0x7f010011;

    public static int cycle5 = 0x7f01001e;

    public static int nothing = 0x7f010075;

    public static int shake = 0x7f010078;

    public static int slide_down = 0x7f010079;
}
