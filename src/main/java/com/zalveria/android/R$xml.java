/*
 * Exposes integer ids for XML resources: widget provider info, data extraction rules, file
 * provider paths, locale config, network security config and preference screens.
 */
package com.zalveria.android;

public final class R$xml {
    public static int appwidget_big_info = 2132279299;
    public static int appwidget_small_info = 2132279300;
    public static int data_extraction_rules = 2132279304;
    public static int file_provider_paths = 2132279305;
    public static int locales_config = 2132279308;
    public static int lock_preferences = 2132279309;
    public static int network_security_config = 2132279314;
    public static int orderbook_preferences = 2132279315;
    public static int preferences = 2132279316;
    public static int profile_preferences = 2132279317;
}
