/*
 * Holds two integer IDs of array resources, with type byte 0x03 and entries 1 and 2.
 */
package com.zalveria.android;

public final class R$array {

    public static int auto_lock_timeout_names = 0x7f030001;

    public static int auto_lock_timeout_values = 0x7f030002;
}
