/*
 * Exposes the integer resource id of the fade transition.
 */
package com.zalveria.android;

public final class R$transition {
    public static int fade = 2132213760;
}
