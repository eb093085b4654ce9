package com.valtatix.sign;

public final class R$xml {
        /**
         * The same values as com.valtatix.android.R.xml.
         */
        public static int backup_config = 2132279301;
        public static int backup_rules = 2132279302;
    }
