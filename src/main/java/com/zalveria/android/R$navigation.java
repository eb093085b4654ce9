/*
 * Holds a single non-final int handle, 0x7f110000, for one navigation resource.
 */
package com.zalveria.android;

public final class R$navigation {
    public static int web3modal_graph = 0x7f110000;
}
