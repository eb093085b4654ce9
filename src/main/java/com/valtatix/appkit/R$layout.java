/*
 * Integer ids of this package's two layout resources, in non-final static fields.
 */
package com.valtatix.appkit;

public final class R$layout {
        public static int view_button = 2131559051;
        public static int view_web3modal = 2131559053;
    }
