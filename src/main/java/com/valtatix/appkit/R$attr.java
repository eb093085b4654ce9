/*
 * Integer ids of the attributes this package declares, which the arrays in R$styleable list by
 * value; for example, account_button_type's value 2130968578 is the first entry of Web3Button
 * there.
 */
package com.valtatix.appkit;

public final class R$attr {
        /**
         * Fields are static but not final, so the compiler does not inline them and each read gets
         * the value the field holds at that moment.
         */
        public static int account_button_type = 2130968578;
        public static int connect_button_size = 2130968950;
        /**
         * The modal attributes take consecutive values, running from modalAccent100 to
         * modalSuccess in alphabetical name order.
         */
        public static int modalAccent100 = 2130969821;
        public static int modalAccent80 = 2130969822;
        public static int modalAccent90 = 2130969823;
        public static int modalBackground100 = 2130969824;
        public static int modalBackground125 = 2130969825;
        public static int modalBackground150 = 2130969826;
        public static int modalBackground175 = 2130969827;
        public static int modalBackground200 = 2130969828;
        public static int modalBackground225 = 2130969829;
        public static int modalBackground250 = 2130969830;
        public static int modalBackground275 = 2130969831;
        public static int modalBackground300 = 2130969832;
        public static int modalError = 2130969833;
        public static int modalForeground100 = 2130969834;
        public static int modalForeground125 = 2130969835;
        public static int modalForeground150 = 2130969836;
        public static int modalForeground175 = 2130969837;
        public static int modalForeground200 = 2130969838;
        public static int modalForeground225 = 2130969839;
        public static int modalForeground250 = 2130969840;
        public static int modalForeground275 = 2130969841;
        public static int modalForeground300 = 2130969842;
        public static int modalGrayGlass = 2130969843;
        public static int modalMode = 2130969844;
        public static int modalSuccess = 2130969845;
        /**
         * Its value is the sole entry of R$styleable.Web3ModalView.
         */
        public static int open_network_select = 2130969921;
    }
