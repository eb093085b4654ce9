/*
 * Attribute arrays for styleable views, plus the index of each attribute within its array;
 * Web3Button_connect_button_size is 1 because 2130968950, the value of R$attr.connect_button_size,
 * is second in Web3Button.
 */
package com.valtatix.appkit;

public final class R$styleable {
        public static int AccountButton_account_button_type = 0;
        public static int ConnectButton_connect_button_size = 0;
        public static int Web3Button_account_button_type = 0;
        public static int Web3Button_connect_button_size = 1;
        public static int Web3ModalView_open_network_select = 0;
        public static int[] AccountButton = {2130968578};
        public static int[] ConnectButton = {2130968950};
        public static int[] Web3Button = {2130968578, 2130968950};
        public static int[] Web3ModalView = {2130969921};
    }
