/*
 * Holds one non-final int handle, 0x7f130007, for a raw resource.
 */
package com.zalveria.android;

public final class R$raw {
    public static int normalize = 0x7f130007;
}
