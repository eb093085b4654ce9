/*
 * Integer id of this package's single navigation resource, in a non-final field.
 */
package com.valtatix.appkit;

public final class R$navigation {
        public static int web3modal_graph = 2131820544;
    }
