/*
 * Integer ids of this package's four style resources, each value one above the one before.
 */
package com.valtatix.appkit;

public final class R$style {
        public static int Web3ModalBottomSheetDialogTheme = 2132083714;
        public static int Web3ModalStyle = 2132083715;
        public static int Web3ModalTheme = 2132083716;
        public static int Web3ModalTheme_DialogTheme = 2132083717;
    }
