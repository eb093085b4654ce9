package com.valtatix.modalcore;

public final class R$drawable {
        /**
         * The same values as com.valtatix.appkit.R$drawable, so both classes name the same drawables.
         */
        public static int ic_wallet_connect_logo = 2131231560;
        public static int ic_wallet_connect_qr_logo = 2131231561;
    }
