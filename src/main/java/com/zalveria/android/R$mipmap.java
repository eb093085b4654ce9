/*
 * Holds three consecutive int handles, 0x7f100000 to 0x7f100002, as non-final static fields.
 */
package com.zalveria.android;

public final class R$mipmap {
    public static int ic_launcher = 0x7f100000;
    public static int ic_launcher_background = 0x7f100001;
    public static int ic_launcher_foreground = 0x7f100002;
}
