package com.valtatix.android;

public final class R {

    private R() {
    }

    public static final class xml {
        public static int backup_config = 2132279301;
        public static int backup_rules = 2132279302;

        private xml() {
        }
    }
}
