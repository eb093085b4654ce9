/*
 * Integer ids of drawable resources for this package's code; like the other R$ classes here the
 * fields are static and non-final, so every use reads the field rather than a constant folded in
 * at compile time.
 */
package com.valtatix.appkit;

public final class R$drawable {
        /**
         * Values rise with field names in alphabetical order, from browser to walletconnect_blue,
         * though not by one at each step.
         */
        public static int browser = 2131230976;
        public static int dao = 2131231060;
        public static int defi = 2131231062;
        public static int defi_alt = 2131231063;
        public static int eth = 2131231084;
        public static int ic_all_wallets = 2131231293;
        public static int ic_browser = 2131231340;
        public static int ic_check = 2131231357;
        public static int ic_chevron_left = 2131231358;
        public static int ic_chevron_right = 2131231359;
        public static int ic_close = 2131231363;
        public static int ic_compass = 2131231367;
        public static int ic_copy = 2131231368;
        public static int ic_disconnect = 2131231374;
        public static int ic_email = 2131231383;
        public static int ic_error = 2131231385;
        public static int ic_external_link = 2131231389;
        public static int ic_forward_chevron = 2131231393;
        public static int ic_google_playstore = 2131231401;
        public static int ic_info = 2131231409;
        public static int ic_mobile = 2131231430;
        public static int ic_question_mark = 2131231474;
        public static int ic_retry = 2131231483;
        public static int ic_scan = 2131231488;
        public static int ic_scan_qr = 2131231489;
        public static int ic_search = 2131231490;
        public static int ic_select_network = 2131231493;
        public static int ic_success = 2131231512;
        public static int ic_swap = 2131231513;
        /**
         * Together with the next two fields this forms a run of consecutive ids, 2131231559 to
         * 2131231561.
         */
        public static int ic_wallet = 2131231559;
        /**
         * This id and the next one hold the same values as com.valtatix.modalcore.R$drawable, so both
         * classes refer to the same two drawables.
         */
        public static int ic_wallet_connect_logo = 2131231560;
        /**
         * If either of this pair changes here but not in the modal core class, the shared names
         * stop matching the same drawables.
         */
        public static int ic_wallet_connect_qr_logo = 2131231561;
        public static int ic_web = 2131231568;
        public static int layers = 2131231602;
        public static int lock = 2131231636;
        public static int login = 2131231637;
        public static int network = 2131231898;
        public static int nft = 2131231900;
        public static int noun = 2131231918;
        public static int profile = 2131231953;
        public static int system = 2131232013;
        public static int wallet_placeholder = 2131232063;
        /**
         * Largest id in this class, one above wallet_placeholder.
         */
        public static int walletconnect_blue = 2131232064;
    }
