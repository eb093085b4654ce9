/*
 * Holds four IDs of boolean resources with type byte 0x05. The flag itself comes from
 * Resources.getBoolean, not from these ints.
 */
package com.zalveria.android;

public final class R$bool {

    public static int is_phone = 0x7f050009;

    public static int is_right_to_left = 0x7f05000a;

    public static int is_tablet = 0x7f05000b;

    public static int leak_canary_watcher_auto_install = 0x7f05000c;
}
