/*
 * Integer ids declared by this package, held in static non-final fields, so each use reads the
 * current value rather than an inlined constant.
 */
package com.valtatix.appkit;

public final class R$id {
        public static int AUTO = 2131361793;
        public static int DARK = 2131361797;
        public static int LIGHT = 2131361799;
        public static int MIXED = 2131361801;
        public static int NORMAL = 2131361802;
        public static int SMALL = 2131361808;
        public static int root = 2131363501;
        public static int web3ModalGraph = 2131363896;
        public static int web3ModalSheet = 2131363897;
    }
