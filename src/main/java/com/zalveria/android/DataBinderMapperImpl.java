/*
 * Turns the root view of an inflated layout into its generated binding object. INTERNAL turns an
 * R.layout id into a number from 1 to 200, and getDataBinder splits that number into blocks of
 * fifty. It switches on 1–100 itself and passes 101–150 and 151–200 to the two static helper
 * methods. Every case compares the view's tag with the expected "layout/<name>_0" string and
 * throws IllegalArgumentException on a mismatch; otherwise it builds a new binding from the view
 * and the component, and five layouts also accept a "layout-land/" tag that yields a separate land
 * binding class. InnerLayoutIdLookup, read through getLayoutId, maps tags back to R.layout ids, so
 * the path runs from tag to layout id, then to internal number, then to binding. Unknown ids give
 * null from getDataBinder, unknown tags give 0 from getLayoutId, and collectDependencies supplies
 * one further mapper from the androidx base adapters package.
 */
package com.zalveria.android;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ActivityInstrumentBindingImpl;
import unnamed.ActivityInstrumentBindingLandImpl;
import unnamed.ActivityLockBindingImpl;
import unnamed.ActivityOnboardingBindingImpl;
import unnamed.ActivityPinConfirmationBindingImpl;
import unnamed.AdCardLayoutBindingImpl;
import unnamed.AdContentLayoutBindingImpl;
import unnamed.AdSkeletonLayoutBindingImpl;
import unnamed.ColorPickerItemBindingImpl;
import unnamed.ColorPickerItemClearBindingImpl;
import unnamed.CustomActionbarAccountDetailsBindingImpl;
import unnamed.DataBinderMapper;
import unnamed.DataBindingComponent;
import unnamed.DialogBottomSheetListBindingImpl;
import unnamed.DialogBottomSheetListNewBindingImpl;
import unnamed.DialogBottomSheetListSearchBindingImpl;
import unnamed.DialogBottomSheetWatchlistTimeframeBindingImpl;
import unnamed.FragmentAcceptTermsBindingImpl;
import unnamed.FragmentAccountAddBindingImpl;
import unnamed.FragmentAccountAddListBindingImpl;
import unnamed.FragmentAccountDetailsBindingImpl;
import unnamed.FragmentAccountListBindingImpl;
import unnamed.FragmentAggregatorBindingImpl;
import unnamed.FragmentAlertEditBindingImpl;
import unnamed.FragmentAlertListBindingImpl;
import unnamed.FragmentBottomNavBindingImpl;
import unnamed.FragmentChartBindingImpl;
import unnamed.FragmentChartBindingLandImpl;
import unnamed.FragmentChartSettingsBindingImpl;
import unnamed.FragmentConfirmTotpBindingImpl;
import unnamed.FragmentDialogGridBindingImpl;
import unnamed.FragmentExchangeTradesBindingImpl;
import unnamed.FragmentIndicatorsBindingImpl;
import unnamed.FragmentLanguagePreferenceBindingImpl;
import unnamed.FragmentListBindingImpl;
import unnamed.FragmentNewsProvidersBindingImpl;
import unnamed.FragmentNoteListBindingImpl;
import unnamed.FragmentOrderConstructorV3BindingImpl;
import unnamed.FragmentOrderbookBindingImpl;
import unnamed.FragmentPasswordResetBindingImpl;
import unnamed.FragmentPositionCloseBindingImpl;
import unnamed.FragmentProSubscriptionBindingImpl;
import unnamed.FragmentPromoBindingImpl;
import unnamed.FragmentPurchaseCryptoBindingImpl;
import unnamed.FragmentSeedVaultBindingImpl;
import unnamed.FragmentSeedphraseWarningBindingImpl;
import unnamed.FragmentShimmerListBindingImpl;
import unnamed.FragmentSignInBindingImpl;
import unnamed.FragmentSignUpBindingImpl;
import unnamed.FragmentTotpSetupBindingImpl;
import unnamed.FragmentTotpSetupVerificationBindingImpl;
import unnamed.FragmentTransactionApprovalBindingImpl;
import unnamed.FragmentTransactionResultBindingImpl;
import unnamed.FragmentTransactionsBindingImpl;
import unnamed.FragmentTransferBindingImpl;
import unnamed.FragmentWalletAdapterConnectionBindingImpl;
import unnamed.FragmentWalletDeleteBindingImpl;
import unnamed.FragmentWalletDepositFundsBindingImpl;
import unnamed.FragmentWalletNavDetailsBindingImpl;
import unnamed.FragmentWalletNavIntroBindingImpl;
import unnamed.FragmentWalletSeedphraseBindingImpl;
import unnamed.FragmentWalletSetupDerivableAccountsBindingImpl;
import unnamed.FragmentWalletSetupImportBindingImpl;
import unnamed.FragmentWalletSetupPurchaseBindingImpl;
import unnamed.FragmentWalletSetupSecurityBindingImpl;
import unnamed.FragmentWatchlistNavBindingImpl;
import unnamed.FragmentWidgetConfigBindingImpl;
import unnamed.GraphActionItemBindingImpl;
import unnamed.ItemAccountListBindingImpl;
import unnamed.ItemAccountSelectBindingImpl;
import unnamed.ItemAddAccountConnectBindingImpl;
import unnamed.ItemAddAccountExchangeBindingImpl;
import unnamed.ItemAddAccountSeedvaultBindingImpl;
import unnamed.ItemAddAccountWalletBindingImpl;
import unnamed.ItemAddIndicatorBindingImpl;
import unnamed.ItemAddIndicatorHeaderBindingImpl;
import unnamed.ItemAlertBindingImpl;
import unnamed.ItemAutocompleteTextBindingImpl;
import unnamed.ItemBalanceErrorBindingImpl;
import unnamed.ItemBalanceListBalanceBindingImpl;
import unnamed.ItemBalanceListBalanceItemBindingImpl;
import unnamed.ItemBalanceListUnsettledBindingImpl;
import unnamed.ItemBalanceListUnsettledBottomBindingImpl;
import unnamed.ItemBalanceListUnsettledItemBindingImpl;
import unnamed.ItemBalanceListWalletBindingImpl;
import unnamed.ItemDateBindingImpl;
import unnamed.ItemDerivableAccountBindingImpl;
import unnamed.ItemExchangeBindingImpl;
import unnamed.ItemExchangeTradeBindingImpl;
import unnamed.ItemFundingBindingImpl;
import unnamed.ItemHeaderBindingImpl;
import unnamed.ItemIndicatorBindingImpl;
import unnamed.ItemInstrumentListHeaderBindingImpl;
import unnamed.ItemInstrumentNoteBindingImpl;
import unnamed.ItemInstrumentTabBindingImpl;
import unnamed.ItemLimitSizeBindingImpl;
import unnamed.ItemLoadMoreBindingImpl;
import unnamed.ItemLoadProgressBindingImpl;
import unnamed.ItemNewsProviderContactBindingImpl;
import unnamed.ItemOrderBindingImpl;
import unnamed.ItemOrderbookBindingImpl;
import unnamed.ItemOrderbookSpreadBindingImpl;
import unnamed.ItemPassphraseImportWordBindingImpl;
import unnamed.ItemPassphraseWordBindingImpl;
import unnamed.ItemPositionBindingImpl;
import unnamed.ItemRewardBindingImpl;
import unnamed.ItemRewardConditionBindingImpl;
import unnamed.ItemSeedvaultBindingImpl;
import unnamed.ItemShapeEditColorBindingImpl;
import unnamed.ItemShapeEditCoordinateXBindingImpl;
import unnamed.ItemShapeEditCoordinateYBindingImpl;
import unnamed.ItemShapeEditGroupBindingImpl;
import unnamed.ItemShapeEditSelectorBindingImpl;
import unnamed.ItemShapeEditSliderBindingImpl;
import unnamed.ItemShapeEditSwitchBindingImpl;
import unnamed.ItemShapeEditTextBindingImpl;
import unnamed.ItemShapeEditTimeframeBindingImpl;
import unnamed.ItemShapeEditTitlePositionBindingImpl;
import unnamed.ItemTargetAssetItemBindingImpl;
import unnamed.ItemTargetAssetListHeaderBindingImpl;
import unnamed.ItemTradeBindingImpl;
import unnamed.ItemTransactionBalanceBindingImpl;
import unnamed.ItemTransactionBindingImpl;
import unnamed.ItemTransferAssetItemBindingImpl;
import unnamed.ItemTxAttrAssetBindingImpl;
import unnamed.ItemTxAttrChainBindingImpl;
import unnamed.ItemTxAttrErrorBindingImpl;
import unnamed.ItemTxAttrGroupBindingImpl;
import unnamed.ItemTxAttrItemBindingImpl;
import unnamed.ItemTxAttrSignatureBindingImpl;
import unnamed.ItemWalletErrorBindingImpl;
import unnamed.ItemWalletSelectAccountBindingImpl;
import unnamed.ItemWalletSelectAddWalletBindingImpl;
import unnamed.ItemWalletSelectWalletBindingImpl;
import unnamed.ItemWatchlistEditBindingImpl;
import unnamed.ItemWatchlistLayoutBindingImpl;
import unnamed.ItemWatchlistSettingsBindingImpl;
import unnamed.ItemWatchlistTimeframeBindingImpl;
import unnamed.LayoutBalanceSortItemBindingImpl;
import unnamed.LayoutChartActionBarBindingImpl;
import unnamed.LayoutChartActionBarBindingLandImpl;
import unnamed.LayoutChartBindingImpl;
import unnamed.LayoutChartBottomsheetLayerBindingImpl;
import unnamed.LayoutChartBottomsheetLayoutBindingImpl;
import unnamed.LayoutChartBottomsheetSettingsBindingImpl;
import unnamed.LayoutChartBottomsheetShapeBindingImpl;
import unnamed.LayoutChartBottomsheetTimeframeBindingImpl;
import unnamed.LayoutChartBottomsheetTypesBindingImpl;
import unnamed.LayoutChartEditShapeBindingImpl;
import unnamed.LayoutChartEditShapeBindingLandImpl;
import unnamed.LayoutChartToolbarHint1BindingImpl;
import unnamed.LayoutChartToolbarHint2BindingImpl;
import unnamed.LayoutEmptyListBindingImpl;
import unnamed.LayoutFormAutocompleteTextInputBindingImpl;
import unnamed.LayoutFormColorBindingImpl;
import unnamed.LayoutFormDatesBindingImpl;
import unnamed.LayoutFormExchangeBindingImpl;
import unnamed.LayoutFormMessageBindingImpl;
import unnamed.LayoutFormPercentShareBindingImpl;
import unnamed.LayoutFormPercentStepBindingImpl;
import unnamed.LayoutFormPricesBindingImpl;
import unnamed.LayoutFormSpaceBindingImpl;
import unnamed.LayoutFormTextInputBindingImpl;
import unnamed.LayoutInstrumentActionbarBindingImpl;
import unnamed.LayoutInstrumentActionbarBindingLandImpl;
import unnamed.LayoutInstrumentListItemBindingImpl;
import unnamed.LayoutInstrumentMarketDataBindingImpl;
import unnamed.LayoutInstrumentPriceBindingImpl;
import unnamed.LayoutInstrumentWalletBindingImpl;
import unnamed.LayoutLimitBottomBarBindingImpl;
import unnamed.LayoutListBindingImpl;
import unnamed.LayoutListItemLanguageBindingImpl;
import unnamed.LayoutOnboardingItemBindingImpl;
import unnamed.LayoutOrderConstructorAlertBindingImpl;
import unnamed.LayoutOrderConstructorCheckboxBindingImpl;
import unnamed.LayoutOrderConstructorDateBindingImpl;
import unnamed.LayoutOrderConstructorDecimalBindingImpl;
import unnamed.LayoutOrderConstructorListBindingImpl;
import unnamed.LayoutOrderConstructorMessageBindingImpl;
import unnamed.LayoutOrderConstructorPlaceBindingImpl;
import unnamed.LayoutOrderConstructorSpaceBindingImpl;
import unnamed.LayoutOrderConstructorTextInputBindingImpl;
import unnamed.LayoutOrderConstructorTextOutputBindingImpl;
import unnamed.LayoutPromoPagerItemBindingImpl;
import unnamed.LayoutRewardBindingImpl;
import unnamed.LayoutRewardListBindingImpl;
import unnamed.LayoutShapeBottomsheetUserShapeBindingImpl;
import unnamed.LayoutSubscriptionCarouselItemBindingImpl;
import unnamed.LayoutSubscriptionProductBindingImpl;
import unnamed.LayoutTickersSortItemBindingImpl;
import unnamed.LayoutTransferWalletBindingImpl;
import unnamed.LayoutWalletAdapterEndpointBindingImpl;
import unnamed.LayoutWalletAssetItemBindingImpl;
import unnamed.LayoutWalletPagerItemBindingImpl;
import unnamed.LayoutWatchlistMoveBindingImpl;
import unnamed.LayoutWatchlistSelectBindingImpl;
import unnamed.MapUtil;
import unnamed.NavNewsBindingImpl;
import unnamed.NewsRowBindingImpl;
import unnamed.NewsTabBindingImpl;
import unnamed.SearchLayoutBindingImpl;
import unnamed.SearchListCheckableItemBindingImpl;
import unnamed.SearchListItemBindingImpl;
import unnamed.SearchPopularExchangeBindingImpl;
import unnamed.SearchPopularHeaderBindingImpl;
import unnamed.SearchPopularPairBindingImpl;
import unnamed.ShapeTitlePositionPickerItemBindingImpl;
import unnamed.StringUtil;
import unnamed.WebviewActivityBindingImpl;

/**
 * Maps layout resources and their view tags to the generated view bindings.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Layout resource id to internal layout number (1..200).
     */
    public static final SparseIntArray INTERNAL = new SparseIntArray(200);

    static {
        // Keys are R.layout constants, and values are the numbers the switch statements below use
        // as case labels. The numbers run from 1 to 200 with no gaps or repeats, and in this table
        // they rise with the alphabetical order of the layout names. A layout's number also
        // decides which method handles it. A new entry therefore needs a number, a case label in
        // the block that (number - 1) / 50 points to, and a matching sKeys entry. Inserting one
        // mid-table in alphabetical order would mean renumbering every later entry and case label.
        INTERNAL.put(R.layout.activity_instrument, 1);
        INTERNAL.put(R.layout.activity_lock, 2);
        INTERNAL.put(R.layout.activity_onboarding, 3);
        INTERNAL.put(R.layout.activity_pin_confirmation, 4);
        INTERNAL.put(R.layout.ad_card_layout, 5);
        INTERNAL.put(R.layout.ad_content_layout, 6);
        INTERNAL.put(R.layout.ad_skeleton_layout, 7);
        INTERNAL.put(R.layout.color_picker_item, 8);
        INTERNAL.put(R.layout.color_picker_item_clear, 9);
        INTERNAL.put(R.layout.custom_actionbar_account_details, 10);
        INTERNAL.put(R.layout.dialog_bottom_sheet_list, 11);
        INTERNAL.put(R.layout.dialog_bottom_sheet_list_new, 12);
        INTERNAL.put(R.layout.dialog_bottom_sheet_list_search, 13);
        INTERNAL.put(R.layout.dialog_bottom_sheet_watchlist_timeframe, 14);
        INTERNAL.put(R.layout.fragment_accept_terms, 15);
        INTERNAL.put(R.layout.fragment_account_add, 16);
        INTERNAL.put(R.layout.fragment_account_add_list, 17);
        INTERNAL.put(R.layout.fragment_account_details, 18);
        INTERNAL.put(R.layout.fragment_account_list, 19);
        INTERNAL.put(R.layout.fragment_aggregator, 20);
        INTERNAL.put(R.layout.fragment_alert_edit, 21);
        INTERNAL.put(R.layout.fragment_alert_list, 22);
        INTERNAL.put(R.layout.fragment_bottom_nav, 23);
        // fragment_chart is one of five layouts here with a landscape variant, yet it has a single
        // number, 24. This table does not tell the portrait and land bindings apart; getDataBinder
        // chooses between FragmentChartBindingImpl and FragmentChartBindingLandImpl from the view
        // tag inside case 24.
        INTERNAL.put(R.layout.fragment_chart, 24);
        INTERNAL.put(R.layout.fragment_chart_settings, 25);
        INTERNAL.put(R.layout.fragment_confirm_totp, 26);
        INTERNAL.put(R.layout.fragment_dialog_grid, 27);
        INTERNAL.put(R.layout.fragment_exchange_trades, 28);
        INTERNAL.put(R.layout.fragment_indicators, 29);
        INTERNAL.put(R.layout.fragment_language_preference, 30);
        INTERNAL.put(R.layout.fragment_list, 31);
        INTERNAL.put(R.layout.fragment_news_providers, 32);
        INTERNAL.put(R.layout.fragment_note_list, 33);
        INTERNAL.put(R.layout.fragment_order_constructor_v3, 34);
        INTERNAL.put(R.layout.fragment_orderbook, 35);
        INTERNAL.put(R.layout.fragment_password_reset, 36);
        INTERNAL.put(R.layout.fragment_position_close, 37);
        INTERNAL.put(R.layout.fragment_pro_subscription, 38);
        INTERNAL.put(R.layout.fragment_promo, 39);
        INTERNAL.put(R.layout.fragment_purchase_crypto, 40);
        INTERNAL.put(R.layout.fragment_seed_vault, 41);
        INTERNAL.put(R.layout.fragment_seedphrase_warning, 42);
        INTERNAL.put(R.layout.fragment_shimmer_list, 43);
        INTERNAL.put(R.layout.fragment_sign_in, 44);
        INTERNAL.put(R.layout.fragment_sign_up, 45);
        INTERNAL.put(R.layout.fragment_totp_setup, 46);
        INTERNAL.put(R.layout.fragment_totp_setup_verification, 47);
        INTERNAL.put(R.layout.fragment_transaction_approval, 48);
        INTERNAL.put(R.layout.fragment_transaction_result, 49);
        // 50 is the last number the first inline switch handles, because (50 - 1) / 50 = 0. Number
        // 51 on the next entry gives 50 / 50 = 1 and goes to the second inline switch instead.
        INTERNAL.put(R.layout.fragment_transactions, 50);
        INTERNAL.put(R.layout.fragment_transfer, 51);
        INTERNAL.put(R.layout.fragment_wallet_adapter_connection, 52);
        INTERNAL.put(R.layout.fragment_wallet_delete, 53);
        INTERNAL.put(R.layout.fragment_wallet_deposit_funds, 54);
        INTERNAL.put(R.layout.fragment_wallet_nav_details, 55);
        INTERNAL.put(R.layout.fragment_wallet_nav_intro, 56);
        INTERNAL.put(R.layout.fragment_wallet_seedphrase, 57);
        INTERNAL.put(R.layout.fragment_wallet_setup_derivable_accounts, 58);
        INTERNAL.put(R.layout.fragment_wallet_setup_import, 59);
        INTERNAL.put(R.layout.fragment_wallet_setup_purchase, 60);
        INTERNAL.put(R.layout.fragment_wallet_setup_security, 61);
        INTERNAL.put(R.layout.fragment_watchlist_nav, 62);
        INTERNAL.put(R.layout.fragment_widget_config, 63);
        INTERNAL.put(R.layout.graph_action_item, 64);
        INTERNAL.put(R.layout.item_account_list, 65);
        INTERNAL.put(R.layout.item_account_select, 66);
        INTERNAL.put(R.layout.item_add_account_connect, 67);
        INTERNAL.put(R.layout.item_add_account_exchange, 68);
        INTERNAL.put(R.layout.item_add_account_seedvault, 69);
        INTERNAL.put(R.layout.item_add_account_wallet, 70);
        INTERNAL.put(R.layout.item_add_indicator, 71);
        INTERNAL.put(R.layout.item_add_indicator_header, 72);
        INTERNAL.put(R.layout.item_alert, 73);
        INTERNAL.put(R.layout.item_autocomplete_text, 74);
        INTERNAL.put(R.layout.item_balance_error, 75);
        INTERNAL.put(R.layout.item_balance_list_balance, 76);
        INTERNAL.put(R.layout.item_balance_list_balance_item, 77);
        INTERNAL.put(R.layout.item_balance_list_unsettled, 78);
        INTERNAL.put(R.layout.item_balance_list_unsettled_bottom, 79);
        INTERNAL.put(R.layout.item_balance_list_unsettled_item, 80);
        INTERNAL.put(R.layout.item_balance_list_wallet, 81);
        INTERNAL.put(R.layout.item_date, 82);
        INTERNAL.put(R.layout.item_derivable_account, 83);
        INTERNAL.put(R.layout.item_exchange, 84);
        INTERNAL.put(R.layout.item_exchange_trade, 85);
        INTERNAL.put(R.layout.item_funding, 86);
        INTERNAL.put(R.layout.item_header, 87);
        INTERNAL.put(R.layout.item_indicator, 88);
        INTERNAL.put(R.layout.item_instrument_list_header, 89);
        INTERNAL.put(R.layout.item_instrument_note, 90);
        INTERNAL.put(R.layout.item_instrument_tab, 91);
        INTERNAL.put(R.layout.item_limit_size, 92);
        INTERNAL.put(R.layout.item_load_more, 93);
        INTERNAL.put(R.layout.item_load_progress, 94);
        INTERNAL.put(R.layout.item_news_provider_contact, 95);
        INTERNAL.put(R.layout.item_order, 96);
        INTERNAL.put(R.layout.item_orderbook, 97);
        INTERNAL.put(R.layout.item_orderbook_spread, 98);
        INTERNAL.put(R.layout.item_passphrase_import_word, 99);
        // 100 closes the second inline block, since (100 - 1) / 50 = 1. item_position at 101 gives
        // 100 / 50 = 2 and is the first number getDataBinder hands to getDataBinder101To150.
        INTERNAL.put(R.layout.item_passphrase_word, 100);
        INTERNAL.put(R.layout.item_position, 101);
        INTERNAL.put(R.layout.item_reward, 102);
        INTERNAL.put(R.layout.item_reward_condition, 103);
        INTERNAL.put(R.layout.item_seedvault, 104);
        // Numbers 105 to 114 are the ten item_shape_edit_* rows. They sit entirely inside the
        // 101–150 block, so all their cases live in getDataBinder101To150.
        INTERNAL.put(R.layout.item_shape_edit_color, 105);
        INTERNAL.put(R.layout.item_shape_edit_coordinate_x, 106);
        INTERNAL.put(R.layout.item_shape_edit_coordinate_y, 107);
        INTERNAL.put(R.layout.item_shape_edit_group, 108);
        INTERNAL.put(R.layout.item_shape_edit_selector, 109);
        INTERNAL.put(R.layout.item_shape_edit_slider, 110);
        INTERNAL.put(R.layout.item_shape_edit_switch, 111);
        INTERNAL.put(R.layout.item_shape_edit_text, 112);
        INTERNAL.put(R.layout.item_shape_edit_timeframe, 113);
        INTERNAL.put(R.layout.item_shape_edit_title_position, 114);
        INTERNAL.put(R.layout.item_target_asset_item, 115);
        INTERNAL.put(R.layout.item_target_asset_list_header, 116);
        INTERNAL.put(R.layout.item_trade, 117);
        INTERNAL.put(R.layout.item_transaction, 118);
        INTERNAL.put(R.layout.item_transaction_balance, 119);
        INTERNAL.put(R.layout.item_transfer_asset_item, 120);
        // The six item_tx_attr_* rows take 121 through 126, also inside the range of
        // getDataBinder101To150.
        INTERNAL.put(R.layout.item_tx_attr_asset, 121);
        INTERNAL.put(R.layout.item_tx_attr_chain, 122);
        INTERNAL.put(R.layout.item_tx_attr_error, 123);
        INTERNAL.put(R.layout.item_tx_attr_group, 124);
        INTERNAL.put(R.layout.item_tx_attr_item, 125);
        INTERNAL.put(R.layout.item_tx_attr_signature, 126);
        INTERNAL.put(R.layout.item_wallet_error, 127);
        INTERNAL.put(R.layout.item_wallet_select_account, 128);
        INTERNAL.put(R.layout.item_wallet_select_add_wallet, 129);
        INTERNAL.put(R.layout.item_wallet_select_wallet, 130);
        INTERNAL.put(R.layout.item_watchlist_edit, 131);
        INTERNAL.put(R.layout.item_watchlist_layout, 132);
        INTERNAL.put(R.layout.item_watchlist_settings, 133);
        INTERNAL.put(R.layout.item_watchlist_timeframe, 134);
        INTERNAL.put(R.layout.layout_balance_sort_item, 135);
        INTERNAL.put(R.layout.layout_chart, 136);
        INTERNAL.put(R.layout.layout_chart_action_bar, 137);
        INTERNAL.put(R.layout.layout_chart_bottomsheet_layer, 138);
        INTERNAL.put(R.layout.layout_chart_bottomsheet_layout, 139);
        INTERNAL.put(R.layout.layout_chart_bottomsheet_settings, 140);
        INTERNAL.put(R.layout.layout_chart_bottomsheet_shape, 141);
        INTERNAL.put(R.layout.layout_chart_bottomsheet_timeframe, 142);
        INTERNAL.put(R.layout.layout_chart_bottomsheet_types, 143);
        INTERNAL.put(R.layout.layout_chart_edit_shape, 144);
        INTERNAL.put(R.layout.layout_chart_toolbar_hint_1, 145);
        INTERNAL.put(R.layout.layout_chart_toolbar_hint_2, 146);
        INTERNAL.put(R.layout.layout_empty_list, 147);
        INTERNAL.put(R.layout.layout_form_autocomplete_text_input, 148);
        INTERNAL.put(R.layout.layout_form_color, 149);
        // 150 is the top of the first helper's range, because (150 - 1) / 50 = 2.
        // layout_form_exchange at 151 gives 150 / 50 = 3 and is handled by getDataBinder151To200,
        // even though both are layout_form_* rows.
        INTERNAL.put(R.layout.layout_form_dates, 150);
        INTERNAL.put(R.layout.layout_form_exchange, 151);
        INTERNAL.put(R.layout.layout_form_message, 152);
        INTERNAL.put(R.layout.layout_form_percent_share, 153);
        INTERNAL.put(R.layout.layout_form_percent_step, 154);
        INTERNAL.put(R.layout.layout_form_prices, 155);
        INTERNAL.put(R.layout.layout_form_space, 156);
        INTERNAL.put(R.layout.layout_form_text_input, 157);
        INTERNAL.put(R.layout.layout_instrument_actionbar, 158);
        INTERNAL.put(R.layout.layout_instrument_list_item, 159);
        INTERNAL.put(R.layout.layout_instrument_market_data, 160);
        INTERNAL.put(R.layout.layout_instrument_price, 161);
        INTERNAL.put(R.layout.layout_instrument_wallet, 162);
        INTERNAL.put(R.layout.layout_limit_bottom_bar, 163);
        INTERNAL.put(R.layout.layout_list, 164);
        INTERNAL.put(R.layout.layout_list_item_language, 165);
        INTERNAL.put(R.layout.layout_onboarding_item, 166);
        // The ten layout_order_constructor_* rows run from 167 to 176 and all fall in the last
        // block. Their cases differ only in tag text and binding class.
        INTERNAL.put(R.layout.layout_order_constructor_alert, 167);
        INTERNAL.put(R.layout.layout_order_constructor_checkbox, 168);
        INTERNAL.put(R.layout.layout_order_constructor_date, 169);
        INTERNAL.put(R.layout.layout_order_constructor_decimal, 170);
        INTERNAL.put(R.layout.layout_order_constructor_list, 171);
        INTERNAL.put(R.layout.layout_order_constructor_message, 172);
        INTERNAL.put(R.layout.layout_order_constructor_place, 173);
        INTERNAL.put(R.layout.layout_order_constructor_space, 174);
        INTERNAL.put(R.layout.layout_order_constructor_text_input, 175);
        INTERNAL.put(R.layout.layout_order_constructor_text_output, 176);
        INTERNAL.put(R.layout.layout_promo_pager_item, 177);
        INTERNAL.put(R.layout.layout_reward, 178);
        INTERNAL.put(R.layout.layout_reward_list, 179);
        INTERNAL.put(R.layout.layout_shape_bottomsheet_user_shape, 180);
        INTERNAL.put(R.layout.layout_subscription_carousel_item, 181);
        INTERNAL.put(R.layout.layout_subscription_product, 182);
        INTERNAL.put(R.layout.layout_tickers_sort_item, 183);
        INTERNAL.put(R.layout.layout_transfer_wallet, 184);
        INTERNAL.put(R.layout.layout_wallet_adapter_endpoint, 185);
        INTERNAL.put(R.layout.layout_wallet_asset_item, 186);
        INTERNAL.put(R.layout.layout_wallet_pager_item, 187);
        INTERNAL.put(R.layout.layout_watchlist_move, 188);
        INTERNAL.put(R.layout.layout_watchlist_select, 189);
        INTERNAL.put(R.layout.nav_news, 190);
        INTERNAL.put(R.layout.news_row, 191);
        INTERNAL.put(R.layout.news_tab, 192);
        INTERNAL.put(R.layout.search_layout, 193);
        INTERNAL.put(R.layout.search_list_checkable_item, 194);
        INTERNAL.put(R.layout.search_list_item, 195);
        INTERNAL.put(R.layout.search_popular_exchange, 196);
        INTERNAL.put(R.layout.search_popular_header, 197);
        INTERNAL.put(R.layout.search_popular_pair, 198);
        INTERNAL.put(R.layout.shape_title_position_picker_item, 199);
        // 200 is the highest number, and (200 - 1) / 50 = 3 sends it to getDataBinder151To200. A
        // number of 201 or more would give part 4 or higher, which no branch of getDataBinder
        // tests, so such a layout would get null back.
        INTERNAL.put(R.layout.webview_activity, 200);
    }

    /**
     * getDataBinder calls this when (resource - 1) / 50 equals 2, so resource is then 101 to 150;
     * any other number reaches the default branch and yields null. The method is public and
     * static, so it can also be called directly. A null tag then bypasses the RuntimeException
     * guard in getDataBinder: every comparison fails, and numbers 101–150 throw
     * IllegalArgumentException instead. The parameters arrive as component then view, while each
     * binding constructor below takes view then component.
     */
    public static ViewDataBinding getDataBinder101To150(DataBindingComponent component, View view, int resource,
            Object tag) {
        // resource is the internal number from INTERNAL, not an R.layout id, so each label must
        // equal the number the table gives that layout. R.layout.item_position is stored as 101,
        // which is why the first case handles it.
        switch (resource) {
            case 101:
                // The constant sits on the left of equals, so a tag of another type, such as an
                // Integer, simply compares false and reaches the throw instead of failing on a
                // cast. Construction proceeds only for the exact string: the layout/ prefix, the
                // layout name and the _0 suffix.
                if (!"layout/item_position_0".equals(tag)) {
                    // The received tag is passed to StringUtil.concat after the fixed text naming
                    // the layout. The exception message can then carry the tag that actually
                    // arrived, such as the tag of a different layout inflated by mistake.
                    throw new IllegalArgumentException(StringUtil.concat("The tag for item_position is invalid. Received: ",
                            tag));
                }
                // A new binding is built on each successful call and nothing is cached. Calling
                // twice with the same view gives two separate binding objects.
                return new ItemPositionBindingImpl(view, component);
            case 102:
                if (!"layout/item_reward_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtil.concat("The tag for item_reward is invalid. Received: ",
                            tag));
                }
                return new ItemRewardBindingImpl(view, component);
            case 103:
                if (!"layout/item_reward_condition_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtil.concat("The tag for item_reward_condition is invalid. Received: ",
                            tag));
                }
                return new ItemRewardConditionBindingImpl(view, component);
            // item_seedvault (104) and item_add_account_seedvault (69) are separate layouts with
            // their own numbers and tags. They are handled in different methods, and neither tag
            // passes the other's case.
            case 104:
                if (!"layout/item_seedvault_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtil.concat("The tag for item_seedvault is invalid. Received: ",
                            tag));
                }
                return new ItemSeedvaultBindingImpl(view, component);
            // Cases 105 to 114 are the shape-edit rows. Adding another such row touches three
            // places that must agree: an INTERNAL number, a case in whichever method handles that
            // number's block, and an sKeys entry mapping its tag to the same R.layout id.
            case 105:
                if (!"layout/item_shape_edit_color_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtil.concat("The tag for item_shape_edit_color is invalid. Received: ",
                            tag));
                }
                return new ItemShapeEditColorBindingImpl(view, component);
            case 106:
                if (!"layout/item_shape_edit_coordinate_x_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtil.concat("The tag for item_shape_edit_coordinate_x is invalid. Received: ",
                            tag));
                }
                return new ItemShapeEditCoordinateXBindingImpl(view, component);
            case 107:
                if (!"layout/item_shape_edit_coordinate_y_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtil.concat("The tag for item_shape_edit_coordinate_y is invalid. Received: ",
                            tag));
                }
                return new ItemShapeEditCoordinateYBindingImpl(view, component);
            case 108:
                if (!"layout/item_shape_edit_group_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtil.concat("The tag for item_shape_edit_group is invalid. Received: ",
                            tag));
                }
                return new ItemShapeEditGroupBindingImpl(view, component);
            case 109:
                if (!"layout/item_shape_edit_selector_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtil.concat("The tag for item_shape_edit_selector is invalid. Received: ",
                            tag));
                }
                return new ItemShapeEditSelectorBindingImpl(view, component);
            case 110:
                if (!"layout/item_shape_edit_slider_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtil.concat("The tag for item_shape_edit_slider is invalid. Received: ",
                            tag));
                }
                return new ItemShapeEditSliderBindingImpl(view, component);
            case 111:
                if (!"layout/item_shape_edit_switch_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtil.concat("The tag for item_shape_edit_switch is invalid. Received: ",
                            tag));
                }
                return new ItemShapeEditSwitchBindingImpl(view, component);
            case 112:
                if (!"layout/item_shape_edit_text_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtil.concat("The tag for item_shape_edit_text is invalid. Received: ",
                            tag));
                }
                return new ItemShapeEditTextBindingImpl(view, component);
            case 113:
                if (!"layout/item_shape_edit_timeframe_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtil.concat("The tag for item_shape_edit_timeframe is invalid. Received: ",
                            tag));
                }
                return new ItemShapeEditTimeframeBindingImpl(view, component);
            case 114:
                if (!"layout/item_shape_edit_title_position_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtil.concat("The tag for item_shape_edit_title_position is invalid. Received: ",
                            tag));
                }
                return new ItemShapeEditTitlePositionBindingImpl(view, component);
            case 115:
                if (!"layout/item_target_asset_item_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtil.concat("The tag for item_target_asset_item is invalid. Received: ",
                            tag));
                }
                return new ItemTargetAssetItemBindingImpl(view, component);
            case 116:
                if (!"layout/item_target_asset_list_header_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtil.concat("The tag for item_target_asset_list_header is invalid. Received: ",
                            tag));
                }
                return new ItemTargetAssetListHeaderBindingImpl(view, component);
            case 117:
                if (!"layout/item_trade_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtil.concat("The tag for item_trade is invalid. Received: ",
                            tag));
                }
                return new ItemTradeBindingImpl(view, component);
            case 118:
                if (!"layout/item_transaction_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtil.concat("The tag for item_transaction is invalid. Received: ",
                            tag));
                }
                return new ItemTransactionBindingImpl(view, component);
            case 119:
                if (!"layout/item_transaction_balance_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtil.concat("The tag for item_transaction_balance is invalid. Received: ",
                            tag));
                }
                return new ItemTransactionBalanceBindingImpl(view, component);
            case 120:
                if (!"layout/item_transfer_asset_item_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtil.concat("The tag for item_transfer_asset_item is invalid. Received: ",
                            tag));
                }
                return new ItemTransferAssetItemBindingImpl(view, component);
            // Cases 121 to 126 are the item_tx_attr_* rows. Like most cases, they accept one
            // portrait tag only. A layout-land copy of one of these layouts would reach the throw
            // here until a second comparison and binding class were added, as in case 137.
            case 121:
                if (!"layout/item_tx_attr_asset_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtil.concat("The tag for item_tx_attr_asset is invalid. Received: ",
                            tag));
                }
                return new ItemTxAttrAssetBindingImpl(view, component);
            case 122:
                if (!"layout/item_tx_attr_chain_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtil.concat("The tag for item_tx_attr_chain is invalid. Received: ",
                            tag));
                }
                return new ItemTxAttrChainBindingImpl(view, component);
            case 123:
                if (!"layout/item_tx_attr_error_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtil.concat("The tag for item_tx_attr_error is invalid. Received: ",
                            tag));
                }
                return new ItemTxAttrErrorBindingImpl(view, component);
            case 124:
                if (!"layout/item_tx_attr_group_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtil.concat("The tag for item_tx_attr_group is invalid. Received: ",
                            tag));
                }
                return new ItemTxAttrGroupBindingImpl(view, component);
            case 125:
                if (!"layout/item_tx_attr_item_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtil.concat("The tag for item_tx_attr_item is invalid. Received: ",
                            tag));
                }
                return new ItemTxAttrItemBindingImpl(view, component);
            case 126:
                if (!"layout/item_tx_attr_signature_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtil.concat("The tag for item_tx_attr_signature is invalid. Received: ",
                            tag));
                }
                return new ItemTxAttrSignatureBindingImpl(view, component);
            case 127:
                if (!"layout/item_wallet_error_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtil.concat("The tag for item_wallet_error is invalid. Received: ",
                            tag));
                }
                return new ItemWalletErrorBindingImpl(view, component);
            case 128:
                if (!"layout/item_wallet_select_account_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtil.concat("The tag for item_wallet_select_account is invalid. Received: ",
                            tag));
                }
                return new ItemWalletSelectAccountBindingImpl(view, component);
            case 129:
                if (!"layout/item_wallet_select_add_wallet_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtil.concat("The tag for item_wallet_select_add_wallet is invalid. Received: ",
                            tag));
                }
                return new ItemWalletSelectAddWalletBindingImpl(view, component);
            case 130:
                if (!"layout/item_wallet_select_wallet_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtil.concat("The tag for item_wallet_select_wallet is invalid. Received: ",
                            tag));
                }
                return new ItemWalletSelectWalletBindingImpl(view, component);
            case 131:
                if (!"layout/item_watchlist_edit_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtil.concat("The tag for item_watchlist_edit is invalid. Received: ",
                            tag));
                }
                return new ItemWatchlistEditBindingImpl(view, component);
            case 132:
                if (!"layout/item_watchlist_layout_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtil.concat("The tag for item_watchlist_layout is invalid. Received: ",
                            tag));
                }
                return new ItemWatchlistLayoutBindingImpl(view, component);
            case 133:
                if (!"layout/item_watchlist_settings_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtil.concat("The tag for item_watchlist_settings is invalid. Received: ",
                            tag));
                }
                return new ItemWatchlistSettingsBindingImpl(view, component);
            case 134:
                if (!"layout/item_watchlist_timeframe_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtil.concat("The tag for item_watchlist_timeframe is invalid. Received: ",
                            tag));
                }
                return new ItemWatchlistTimeframeBindingImpl(view, component);
            // From 135 onward, this method handles layout_* resources, whose tags repeat the word:
            // layout_balance_sort_item gives layout/layout_balance_sort_item_0. The layout/ prefix
            // is part of every tag and is separate from the layout_ at the start of the name.
            case 135:
                if (!"layout/layout_balance_sort_item_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtil.concat("The tag for layout_balance_sort_item is invalid. Received: ",
                            tag));
                }
                return new LayoutBalanceSortItemBindingImpl(view, component);
            // layout_chart (136) and layout_chart_action_bar (137) are adjacent but separate
            // layouts with separate tags. Only the second has a land variant, so only its case
            // tests two strings.
            case 136:
                if (!"layout/layout_chart_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtil.concat("The tag for layout_chart is invalid. Received: ",
                            tag));
                }
                return new LayoutChartBindingImpl(view, component);
            // layout_chart_action_bar accepts two tags. The portrait string is tested first and
            // returns LayoutChartActionBarBindingImpl at once. Only when it fails is the
            // layout-land string tested, and a match there builds
            // LayoutChartActionBarBindingLandImpl. Both tags map to the same R.layout id in sKeys,
            // so this tag comparison is the only place the two variants are told apart.
            case 137:
                if ("layout/layout_chart_action_bar_0".equals(tag)) {
                    return new LayoutChartActionBarBindingImpl(view, component);
                }
                // This test runs only after the portrait comparison failed. The negated test
                // therefore throws for any tag that is neither of the two accepted strings,
                // including the tag of another layout.
                if (!"layout-land/layout_chart_action_bar_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtil.concat("The tag for layout_chart_action_bar is invalid. Received: ",
                            tag));
                }
                // Only the exact layout-land tag gets here, so the land binding class is built.
                return new LayoutChartActionBarBindingLandImpl(view, component);
            case 138:
                if (!"layout/layout_chart_bottomsheet_layer_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtil.concat("The tag for layout_chart_bottomsheet_layer is invalid. Received: ",
                            tag));
                }
                return new LayoutChartBottomsheetLayerBindingImpl(view, component);
            case 139:
                if (!"layout/layout_chart_bottomsheet_layout_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtil.concat("The tag for layout_chart_bottomsheet_layout is invalid. Received: ",
                            tag));
                }
                return new LayoutChartBottomsheetLayoutBindingImpl(view, component);
            case 140:
                if (!"layout/layout_chart_bottomsheet_settings_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtil.concat("The tag for layout_chart_bottomsheet_settings is invalid. Received: ",
                            tag));
                }
                return new LayoutChartBottomsheetSettingsBindingImpl(view, component);
            case 141:
                if (!"layout/layout_chart_bottomsheet_shape_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtil.concat("The tag for layout_chart_bottomsheet_shape is invalid. Received: ",
                            tag));
                }
                return new LayoutChartBottomsheetShapeBindingImpl(view, component);
            case 142:
                if (!"layout/layout_chart_bottomsheet_timeframe_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtil.concat("The tag for layout_chart_bottomsheet_timeframe is invalid. Received: ",
                            tag));
                }
                return new LayoutChartBottomsheetTimeframeBindingImpl(view, component);
            case 143:
                if (!"layout/layout_chart_bottomsheet_types_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtil.concat("The tag for layout_chart_bottomsheet_types is invalid. Received: ",
                            tag));
                }
                return new LayoutChartBottomsheetTypesBindingImpl(view, component);
            // layout_chart_edit_shape tests the layout-land tag first, the reverse of case 137.
            // One tag cannot equal both strings, so the order only changes which comparison runs
            // first, not which binding is returned.
            case 144:
                if ("layout-land/layout_chart_edit_shape_0".equals(tag)) {
                    return new LayoutChartEditShapeBindingLandImpl(view, component);
                }
                // Tags are matched per layout, not by prefix alone. A tag of
                // layout-land/layout_chart_action_bar_0 reaching this case fails both tests and
                // throws.
                if (!"layout/layout_chart_edit_shape_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtil.concat("The tag for layout_chart_edit_shape is invalid. Received: ",
                            tag));
                }
                return new LayoutChartEditShapeBindingImpl(view, component);
            case 145:
                if (!"layout/layout_chart_toolbar_hint_1_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtil.concat("The tag for layout_chart_toolbar_hint_1 is invalid. Received: ",
                            tag));
                }
                return new LayoutChartToolbarHint1BindingImpl(view, component);
            case 146:
                if (!"layout/layout_chart_toolbar_hint_2_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtil.concat("The tag for layout_chart_toolbar_hint_2 is invalid. Received: ",
                            tag));
                }
                return new LayoutChartToolbarHint2BindingImpl(view, component);
            case 147:
                if (!"layout/layout_empty_list_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtil.concat("The tag for layout_empty_list is invalid. Received: ",
                            tag));
                }
                return new LayoutEmptyListBindingImpl(view, component);
            case 148:
                if (!"layout/layout_form_autocomplete_text_input_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtil.concat("The tag for layout_form_autocomplete_text_input is invalid. Received: ",
                            tag));
                }
                return new LayoutFormAutocompleteTextInputBindingImpl(view, component);
            case 149:
                if (!"layout/layout_form_color_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtil.concat("The tag for layout_form_color is invalid. Received: ",
                            tag));
                }
                return new LayoutFormColorBindingImpl(view, component);
            case 150:
                if (!"layout/layout_form_dates_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtil.concat("The tag for layout_form_dates is invalid. Received: ",
                            tag));
                }
                return new LayoutFormDatesBindingImpl(view, component);
            // Numbers outside 101–150 land here. getDataBinder never passes them, but a direct
            // call with, say, 151 gets null rather than an exception.
            default:
                return null;
        }
    }

    /**
     * This method handles the last block, reached when (resource - 1) / 50 equals 3: 151 gives 150
     * / 50 = 3 and 200 gives 199 / 50 = 3. It has the same shape as getDataBinder101To150. It
     * returns null for numbers it has no label for, throws IllegalArgumentException for a wrong
     * tag, and otherwise builds a new binding, passing the view before the component.
     */
    public static ViewDataBinding getDataBinder151To200(DataBindingComponent component, View view, int resource,
            Object tag) {
        // Labels continue where the other helper stops; 151 is INTERNAL's number for
        // R.layout.layout_form_exchange.
        switch (resource) {
            case 151:
                if (!"layout/layout_form_exchange_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtil.concat("The tag for layout_form_exchange is invalid. Received: ",
                            tag));
                }
                return new LayoutFormExchangeBindingImpl(view, component);
            case 152:
                if (!"layout/layout_form_message_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtil.concat("The tag for layout_form_message is invalid. Received: ",
                            tag));
                }
                return new LayoutFormMessageBindingImpl(view, component);
            case 153:
                if (!"layout/layout_form_percent_share_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtil.concat("The tag for layout_form_percent_share is invalid. Received: ",
                            tag));
                }
                return new LayoutFormPercentShareBindingImpl(view, component);
            case 154:
                if (!"layout/layout_form_percent_step_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtil.concat("The tag for layout_form_percent_step is invalid. Received: ",
                            tag));
                }
                return new LayoutFormPercentStepBindingImpl(view, component);
            case 155:
                if (!"layout/layout_form_prices_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtil.concat("The tag for layout_form_prices is invalid. Received: ",
                            tag));
                }
                return new LayoutFormPricesBindingImpl(view, component);
            case 156:
                if (!"layout/layout_form_space_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtil.concat("The tag for layout_form_space is invalid. Received: ",
                            tag));
                }
                return new LayoutFormSpaceBindingImpl(view, component);
            case 157:
                if (!"layout/layout_form_text_input_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtil.concat("The tag for layout_form_text_input is invalid. Received: ",
                            tag));
                }
                return new LayoutFormTextInputBindingImpl(view, component);
            // layout_instrument_actionbar is the last of the five two-orientation layouts and,
            // like cases 24 and 144, tests the layout-land tag first. A view from the landscape
            // resource gets LayoutInstrumentActionbarBindingLandImpl, and one from the portrait
            // resource gets LayoutInstrumentActionbarBindingImpl. Both tags give the same id from
            // getLayoutId.
            case 158:
                if ("layout-land/layout_instrument_actionbar_0".equals(tag)) {
                    return new LayoutInstrumentActionbarBindingLandImpl(view, component);
                }
                if (!"layout/layout_instrument_actionbar_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtil.concat("The tag for layout_instrument_actionbar is invalid. Received: ",
                            tag));
                }
                return new LayoutInstrumentActionbarBindingImpl(view, component);
            case 159:
                if (!"layout/layout_instrument_list_item_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtil.concat("The tag for layout_instrument_list_item is invalid. Received: ",
                            tag));
                }
                return new LayoutInstrumentListItemBindingImpl(view, component);
            case 160:
                if (!"layout/layout_instrument_market_data_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtil.concat("The tag for layout_instrument_market_data is invalid. Received: ",
                            tag));
                }
                return new LayoutInstrumentMarketDataBindingImpl(view, component);
            case 161:
                if (!"layout/layout_instrument_price_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtil.concat("The tag for layout_instrument_price is invalid. Received: ",
                            tag));
                }
                return new LayoutInstrumentPriceBindingImpl(view, component);
            case 162:
                if (!"layout/layout_instrument_wallet_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtil.concat("The tag for layout_instrument_wallet is invalid. Received: ",
                            tag));
                }
                return new LayoutInstrumentWalletBindingImpl(view, component);
            case 163:
                if (!"layout/layout_limit_bottom_bar_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtil.concat("The tag for layout_limit_bottom_bar is invalid. Received: ",
                            tag));
                }
                return new LayoutLimitBottomBarBindingImpl(view, component);
            case 164:
                if (!"layout/layout_list_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtil.concat("The tag for layout_list is invalid. Received: ",
                            tag));
                }
                return new LayoutListBindingImpl(view, component);
            case 165:
                if (!"layout/layout_list_item_language_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtil.concat("The tag for layout_list_item_language is invalid. Received: ",
                            tag));
                }
                return new LayoutListItemLanguageBindingImpl(view, component);
            case 166:
                if (!"layout/layout_onboarding_item_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtil.concat("The tag for layout_onboarding_item is invalid. Received: ",
                            tag));
                }
                return new LayoutOnboardingItemBindingImpl(view, component);
            // Cases 167 to 176 are the layout_order_constructor_* rows. Every one of them
            // satisfies (n - 1) / 50 = 3, so none of them appears in the other methods.
            case 167:
                if (!"layout/layout_order_constructor_alert_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtil.concat("The tag for layout_order_constructor_alert is invalid. Received: ",
                            tag));
                }
                return new LayoutOrderConstructorAlertBindingImpl(view, component);
            case 168:
                if (!"layout/layout_order_constructor_checkbox_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtil.concat("The tag for layout_order_constructor_checkbox is invalid. Received: ",
                            tag));
                }
                return new LayoutOrderConstructorCheckboxBindingImpl(view, component);
            case 169:
                if (!"layout/layout_order_constructor_date_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtil.concat("The tag for layout_order_constructor_date is invalid. Received: ",
                            tag));
                }
                return new LayoutOrderConstructorDateBindingImpl(view, component);
            case 170:
                if (!"layout/layout_order_constructor_decimal_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtil.concat("The tag for layout_order_constructor_decimal is invalid. Received: ",
                            tag));
                }
                return new LayoutOrderConstructorDecimalBindingImpl(view, component);
            case 171:
                if (!"layout/layout_order_constructor_list_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtil.concat("The tag for layout_order_constructor_list is invalid. Received: ",
                            tag));
                }
                return new LayoutOrderConstructorListBindingImpl(view, component);
            case 172:
                if (!"layout/layout_order_constructor_message_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtil.concat("The tag for layout_order_constructor_message is invalid. Received: ",
                            tag));
                }
                return new LayoutOrderConstructorMessageBindingImpl(view, component);
            case 173:
                if (!"layout/layout_order_constructor_place_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtil.concat("The tag for layout_order_constructor_place is invalid. Received: ",
                            tag));
                }
                return new LayoutOrderConstructorPlaceBindingImpl(view, component);
            case 174:
                if (!"layout/layout_order_constructor_space_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtil.concat("The tag for layout_order_constructor_space is invalid. Received: ",
                            tag));
                }
                return new LayoutOrderConstructorSpaceBindingImpl(view, component);
            case 175:
                if (!"layout/layout_order_constructor_text_input_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtil.concat("The tag for layout_order_constructor_text_input is invalid. Received: ",
                            tag));
                }
                return new LayoutOrderConstructorTextInputBindingImpl(view, component);
            case 176:
                if (!"layout/layout_order_constructor_text_output_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtil.concat("The tag for layout_order_constructor_text_output is invalid. Received: ",
                            tag));
                }
                return new LayoutOrderConstructorTextOutputBindingImpl(view, component);
            case 177:
                if (!"layout/layout_promo_pager_item_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtil.concat("The tag for layout_promo_pager_item is invalid. Received: ",
                            tag));
                }
                return new LayoutPromoPagerItemBindingImpl(view, component);
            case 178:
                if (!"layout/layout_reward_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtil.concat("The tag for layout_reward is invalid. Received: ",
                            tag));
                }
                return new LayoutRewardBindingImpl(view, component);
            case 179:
                if (!"layout/layout_reward_list_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtil.concat("The tag for layout_reward_list is invalid. Received: ",
                            tag));
                }
                return new LayoutRewardListBindingImpl(view, component);
            case 180:
                if (!"layout/layout_shape_bottomsheet_user_shape_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtil.concat("The tag for layout_shape_bottomsheet_user_shape is invalid. Received: ",
                            tag));
                }
                return new LayoutShapeBottomsheetUserShapeBindingImpl(view, component);
            case 181:
                if (!"layout/layout_subscription_carousel_item_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtil.concat("The tag for layout_subscription_carousel_item is invalid. Received: ",
                            tag));
                }
                return new LayoutSubscriptionCarouselItemBindingImpl(view, component);
            case 182:
                if (!"layout/layout_subscription_product_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtil.concat("The tag for layout_subscription_product is invalid. Received: ",
                            tag));
                }
                return new LayoutSubscriptionProductBindingImpl(view, component);
            case 183:
                if (!"layout/layout_tickers_sort_item_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtil.concat("The tag for layout_tickers_sort_item is invalid. Received: ",
                            tag));
                }
                return new LayoutTickersSortItemBindingImpl(view, component);
            case 184:
                if (!"layout/layout_transfer_wallet_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtil.concat("The tag for layout_transfer_wallet is invalid. Received: ",
                            tag));
                }
                return new LayoutTransferWalletBindingImpl(view, component);
            case 185:
                if (!"layout/layout_wallet_adapter_endpoint_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtil.concat("The tag for layout_wallet_adapter_endpoint is invalid. Received: ",
                            tag));
                }
                return new LayoutWalletAdapterEndpointBindingImpl(view, component);
            case 186:
                if (!"layout/layout_wallet_asset_item_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtil.concat("The tag for layout_wallet_asset_item is invalid. Received: ",
                            tag));
                }
                return new LayoutWalletAssetItemBindingImpl(view, component);
            case 187:
                if (!"layout/layout_wallet_pager_item_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtil.concat("The tag for layout_wallet_pager_item is invalid. Received: ",
                            tag));
                }
                return new LayoutWalletPagerItemBindingImpl(view, component);
            case 188:
                if (!"layout/layout_watchlist_move_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtil.concat("The tag for layout_watchlist_move is invalid. Received: ",
                            tag));
                }
                return new LayoutWatchlistMoveBindingImpl(view, component);
            case 189:
                if (!"layout/layout_watchlist_select_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtil.concat("The tag for layout_watchlist_select is invalid. Received: ",
                            tag));
                }
                return new LayoutWatchlistSelectBindingImpl(view, component);
            // nav_news, news_row and news_tab (190–192) lack the layout_ and item_ prefixes of
            // their neighbours. Their tags still take the same layout/<name>_0 form.
            case 190:
                if (!"layout/nav_news_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtil.concat("The tag for nav_news is invalid. Received: ",
                            tag));
                }
                return new NavNewsBindingImpl(view, component);
            case 191:
                if (!"layout/news_row_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtil.concat("The tag for news_row is invalid. Received: ",
                            tag));
                }
                return new NewsRowBindingImpl(view, component);
            case 192:
                if (!"layout/news_tab_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtil.concat("The tag for news_tab is invalid. Received: ",
                            tag));
                }
                return new NewsTabBindingImpl(view, component);
            // The search_* rows take 193 to 198, the last numbers before webview_activity, and
            // each follows the single-tag pattern.
            case 193:
                if (!"layout/search_layout_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtil.concat("The tag for search_layout is invalid. Received: ",
                            tag));
                }
                return new SearchLayoutBindingImpl(view, component);
            case 194:
                if (!"layout/search_list_checkable_item_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtil.concat("The tag for search_list_checkable_item is invalid. Received: ",
                            tag));
                }
                return new SearchListCheckableItemBindingImpl(view, component);
            case 195:
                if (!"layout/search_list_item_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtil.concat("The tag for search_list_item is invalid. Received: ",
                            tag));
                }
                return new SearchListItemBindingImpl(view, component);
            case 196:
                if (!"layout/search_popular_exchange_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtil.concat("The tag for search_popular_exchange is invalid. Received: ",
                            tag));
                }
                return new SearchPopularExchangeBindingImpl(view, component);
            case 197:
                if (!"layout/search_popular_header_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtil.concat("The tag for search_popular_header is invalid. Received: ",
                            tag));
                }
                return new SearchPopularHeaderBindingImpl(view, component);
            case 198:
                if (!"layout/search_popular_pair_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtil.concat("The tag for search_popular_pair is invalid. Received: ",
                            tag));
                }
                return new SearchPopularPairBindingImpl(view, component);
            case 199:
                if (!"layout/shape_title_position_picker_item_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtil.concat("The tag for shape_title_position_picker_item is invalid. Received: ",
                            tag));
                }
                return new ShapeTitlePositionPickerItemBindingImpl(view, component);
            // webview_activity, number 200, is the final entry in INTERNAL, in this switch and in
            // sKeys.
            case 200:
                if (!"layout/webview_activity_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtil.concat("The tag for webview_activity is invalid. Received: ",
                            tag));
                }
                return new WebviewActivityBindingImpl(view, component);
            // This is also the result of a direct call with a number outside 151–200.
            default:
                return null;
        }
    }

    /**
     * Returns a new list on each call, holding one freshly built
     * androidx.databinding.library.baseAdapters.DataBinderMapperImpl. The fully qualified name is
     * required in Java because that class shares its simple name with the class declared here, so
     * it cannot be imported. The list's initial capacity of 1 matches its single element.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        // The dependency is constructed inside the method, so each caller gets its own instance;
        // no field keeps one.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Takes an R.layout id and a root view, translates the id through INTERNAL, requires a tag on
     * the view of a known layout, and picks the binding by internal number and tag string. An
     * unknown id returns null without reading the tag. A known id with a null tag throws
     * RuntimeException. A tag belonging to another layout throws IllegalArgumentException from the
     * matching case.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get returns 0 for a missing key, and 0 is never used as an internal
        // number, so 0 here means the layout id is not one this mapper handles.
        int resource = INTERNAL.get(layoutId);
        // binding stays null unless a case in one of the two inline blocks assigns it. The helper
        // branches return their own result and do not use this variable.
        ViewDataBinding binding = null;
        // resource is tested before the view is touched, so an unrelated layout id returns null
        // even when its view has no tag.
        if (resource > 0) {
            // The tag is read once, and the same object is compared in every case. Only a String
            // tag of the expected form can match.
            Object tag = view.getTag();
            // A missing tag is reported here with RuntimeException, before any block is chosen,
            // while a wrong tag fails later with IllegalArgumentException.
            // IllegalArgumentException is itself a RuntimeException, so a catch of
            // RuntimeException sees both.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Internal ids are handled in blocks of 50; the last two blocks go to the helper methods.
            int part = (resource - 1) / 50;
            // Worked values for part: 1 gives 0 / 50 = 0 and 50 gives 49 / 50 = 0, so both are
            // handled in this branch; 51 gives 50 / 50 = 1. Integer division truncates, and
            // subtracting 1 first keeps the multiples 50, 100, 150 and 200 in the block they close
            // rather than starting the next one.
            if (part == 0) {
                // Only labels 1 to 50 are needed, because part is 0 for no other positive number.
                switch (resource) {
                    // activity_instrument has a portrait tag and a layout-land tag. The portrait
                    // one is tested first and, on a match, assigns ActivityInstrumentBindingImpl
                    // and leaves the switch; otherwise control falls to the land test.
                    case 1:
                        if ("layout/activity_instrument_0".equals(tag)) {
                            binding = new ActivityInstrumentBindingImpl(view, component);
                            // Without this break, control would go on to the land test, which
                            // would throw, because the tag that just matched the portrait string
                            // cannot also equal the land string.
                            break;
                        }
                        // Any tag other than the land string throws here. For instance,
                        // layout/fragment_chart_0 arriving with the layout id of
                        // activity_instrument is rejected.
                        if (!"layout-land/activity_instrument_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtil.concat("The tag for activity_instrument is invalid. Received: ",
                                    tag));
                        }
                        // The land class is chosen purely from the tag prefix; the layout id
                        // passed in is the same for both orientations.
                        binding = new ActivityInstrumentBindingLandImpl(view, component);
                        // Cases in the inline blocks break instead of returning. Each leaves its
                        // result in binding, and the one return after the switch hands it back.
                        break;
                    case 2:
                        // Single-tag cases invert the comparison, so a mismatch throws straight
                        // away. Reaching the constructor means the tag was exactly
                        // layout/activity_lock_0.
                        if (!"layout/activity_lock_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtil.concat("The tag for activity_lock is invalid. Received: ",
                                    tag));
                        }
                        binding = new ActivityLockBindingImpl(view, component);
                        break;
                    case 3:
                        if (!"layout/activity_onboarding_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtil.concat("The tag for activity_onboarding is invalid. Received: ",
                                    tag));
                        }
                        binding = new ActivityOnboardingBindingImpl(view, component);
                        break;
                    case 4:
                        if (!"layout/activity_pin_confirmation_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtil.concat("The tag for activity_pin_confirmation is invalid. Received: ",
                                    tag));
                        }
                        binding = new ActivityPinConfirmationBindingImpl(view, component);
                        break;
                    // Numbers 5 to 7 are the ad_* layouts, each with one tag and one binding
                    // class.
                    case 5:
                        if (!"layout/ad_card_layout_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtil.concat("The tag for ad_card_layout is invalid. Received: ",
                                    tag));
                        }
                        binding = new AdCardLayoutBindingImpl(view, component);
                        break;
                    case 6:
                        if (!"layout/ad_content_layout_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtil.concat("The tag for ad_content_layout is invalid. Received: ",
                                    tag));
                        }
                        binding = new AdContentLayoutBindingImpl(view, component);
                        break;
                    case 7:
                        if (!"layout/ad_skeleton_layout_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtil.concat("The tag for ad_skeleton_layout is invalid. Received: ",
                                    tag));
                        }
                        binding = new AdSkeletonLayoutBindingImpl(view, component);
                        break;
                    case 8:
                        if (!"layout/color_picker_item_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtil.concat("The tag for color_picker_item is invalid. Received: ",
                                    tag));
                        }
                        binding = new ColorPickerItemBindingImpl(view, component);
                        break;
                    case 9:
                        if (!"layout/color_picker_item_clear_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtil.concat("The tag for color_picker_item_clear is invalid. Received: ",
                                    tag));
                        }
                        binding = new ColorPickerItemClearBindingImpl(view, component);
                        break;
                    case 10:
                        if (!"layout/custom_actionbar_account_details_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtil.concat("The tag for custom_actionbar_account_details is invalid. Received: ",
                                    tag));
                        }
                        binding = new CustomActionbarAccountDetailsBindingImpl(view, component);
                        break;
                    // The four dialog_bottom_sheet_* layouts take 11 to 14. Each tag is compared
                    // in full, so a view tagged layout/dialog_bottom_sheet_list_new_0 never passes
                    // case 11, even though the names share a prefix. It matches only when the
                    // layout id maps to 12.
                    case 11:
                        if (!"layout/dialog_bottom_sheet_list_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtil.concat("The tag for dialog_bottom_sheet_list is invalid. Received: ",
                                    tag));
                        }
                        binding = new DialogBottomSheetListBindingImpl(view, component);
                        break;
                    case 12:
                        if (!"layout/dialog_bottom_sheet_list_new_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtil.concat("The tag for dialog_bottom_sheet_list_new is invalid. Received: ",
                                    tag));
                        }
                        binding = new DialogBottomSheetListNewBindingImpl(view, component);
                        break;
                    case 13:
                        if (!"layout/dialog_bottom_sheet_list_search_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtil.concat("The tag for dialog_bottom_sheet_list_search is invalid. Received: ",
                                    tag));
                        }
                        binding = new DialogBottomSheetListSearchBindingImpl(view, component);
                        break;
                    case 14:
                        if (!"layout/dialog_bottom_sheet_watchlist_timeframe_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtil.concat("The tag for dialog_bottom_sheet_watchlist_timeframe is invalid. Received: ",
                                    tag));
                        }
                        binding = new DialogBottomSheetWatchlistTimeframeBindingImpl(view, component);
                        break;
                    case 15:
                        if (!"layout/fragment_accept_terms_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtil.concat("The tag for fragment_accept_terms is invalid. Received: ",
                                    tag));
                        }
                        binding = new FragmentAcceptTermsBindingImpl(view, component);
                        break;
                    case 16:
                        if (!"layout/fragment_account_add_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtil.concat("The tag for fragment_account_add is invalid. Received: ",
                                    tag));
                        }
                        binding = new FragmentAccountAddBindingImpl(view, component);
                        break;
                    case 17:
                        if (!"layout/fragment_account_add_list_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtil.concat("The tag for fragment_account_add_list is invalid. Received: ",
                                    tag));
                        }
                        binding = new FragmentAccountAddListBindingImpl(view, component);
                        break;
                    case 18:
                        if (!"layout/fragment_account_details_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtil.concat("The tag for fragment_account_details is invalid. Received: ",
                                    tag));
                        }
                        binding = new FragmentAccountDetailsBindingImpl(view, component);
                        break;
                    case 19:
                        if (!"layout/fragment_account_list_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtil.concat("The tag for fragment_account_list is invalid. Received: ",
                                    tag));
                        }
                        binding = new FragmentAccountListBindingImpl(view, component);
                        break;
                    case 20:
                        if (!"layout/fragment_aggregator_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtil.concat("The tag for fragment_aggregator is invalid. Received: ",
                                    tag));
                        }
                        binding = new FragmentAggregatorBindingImpl(view, component);
                        break;
                    case 21:
                        if (!"layout/fragment_alert_edit_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtil.concat("The tag for fragment_alert_edit is invalid. Received: ",
                                    tag));
                        }
                        binding = new FragmentAlertEditBindingImpl(view, component);
                        break;
                    case 22:
                        if (!"layout/fragment_alert_list_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtil.concat("The tag for fragment_alert_list is invalid. Received: ",
                                    tag));
                        }
                        binding = new FragmentAlertListBindingImpl(view, component);
                        break;
                    case 23:
                        if (!"layout/fragment_bottom_nav_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtil.concat("The tag for fragment_bottom_nav is invalid. Received: ",
                                    tag));
                        }
                        binding = new FragmentBottomNavBindingImpl(view, component);
                        break;
                    // fragment_chart reverses the order used in case 1. The land tag is tested
                    // first, assigning FragmentChartBindingLandImpl and breaking; then comes the
                    // portrait tag. Only a tag matching neither throws.
                    case 24:
                        if ("layout-land/fragment_chart_0".equals(tag)) {
                            binding = new FragmentChartBindingLandImpl(view, component);
                            // This break skips the portrait check that follows, which would
                            // otherwise throw for the land tag.
                            break;
                        }
                        if (!"layout/fragment_chart_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtil.concat("The tag for fragment_chart is invalid. Received: ",
                                    tag));
                        }
                        binding = new FragmentChartBindingImpl(view, component);
                        break;
                    // fragment_chart_settings has its own number and tag, even though its name
                    // starts like fragment_chart. Its tag never satisfies case 24, and the reverse
                    // also holds.
                    case 25:
                        if (!"layout/fragment_chart_settings_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtil.concat("The tag for fragment_chart_settings is invalid. Received: ",
                                    tag));
                        }
                        binding = new FragmentChartSettingsBindingImpl(view, component);
                        break;
                    case 26:
                        if (!"layout/fragment_confirm_totp_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtil.concat("The tag for fragment_confirm_totp is invalid. Received: ",
                                    tag));
                        }
                        binding = new FragmentConfirmTotpBindingImpl(view, component);
                        break;
                    case 27:
                        if (!"layout/fragment_dialog_grid_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtil.concat("The tag for fragment_dialog_grid is invalid. Received: ",
                                    tag));
                        }
                        binding = new FragmentDialogGridBindingImpl(view, component);
                        break;
                    case 28:
                        if (!"layout/fragment_exchange_trades_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtil.concat("The tag for fragment_exchange_trades is invalid. Received: ",
                                    tag));
                        }
                        binding = new FragmentExchangeTradesBindingImpl(view, component);
                        break;
                    case 29:
                        if (!"layout/fragment_indicators_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtil.concat("The tag for fragment_indicators is invalid. Received: ",
                                    tag));
                        }
                        binding = new FragmentIndicatorsBindingImpl(view, component);
                        break;
                    case 30:
                        if (!"layout/fragment_language_preference_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtil.concat("The tag for fragment_language_preference is invalid. Received: ",
                                    tag));
                        }
                        binding = new FragmentLanguagePreferenceBindingImpl(view, component);
                        break;
                    case 31:
                        if (!"layout/fragment_list_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtil.concat("The tag for fragment_list is invalid. Received: ",
                                    tag));
                        }
                        binding = new FragmentListBindingImpl(view, component);
                        break;
                    case 32:
                        if (!"layout/fragment_news_providers_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtil.concat("The tag for fragment_news_providers is invalid. Received: ",
                                    tag));
                        }
                        binding = new FragmentNewsProvidersBindingImpl(view, component);
                        break;
                    case 33:
                        if (!"layout/fragment_note_list_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtil.concat("The tag for fragment_note_list is invalid. Received: ",
                                    tag));
                        }
                        binding = new FragmentNoteListBindingImpl(view, component);
                        break;
                    case 34:
                        if (!"layout/fragment_order_constructor_v3_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtil.concat("The tag for fragment_order_constructor_v3 is invalid. Received: ",
                                    tag));
                        }
                        binding = new FragmentOrderConstructorV3BindingImpl(view, component);
                        break;
                    case 35:
                        if (!"layout/fragment_orderbook_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtil.concat("The tag for fragment_orderbook is invalid. Received: ",
                                    tag));
                        }
                        binding = new FragmentOrderbookBindingImpl(view, component);
                        break;
                    case 36:
                        if (!"layout/fragment_password_reset_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtil.concat("The tag for fragment_password_reset is invalid. Received: ",
                                    tag));
                        }
                        binding = new FragmentPasswordResetBindingImpl(view, component);
                        break;
                    case 37:
                        if (!"layout/fragment_position_close_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtil.concat("The tag for fragment_position_close is invalid. Received: ",
                                    tag));
                        }
                        binding = new FragmentPositionCloseBindingImpl(view, component);
                        break;
                    case 38:
                        if (!"layout/fragment_pro_subscription_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtil.concat("The tag for fragment_pro_subscription is invalid. Received: ",
                                    tag));
                        }
                        binding = new FragmentProSubscriptionBindingImpl(view, component);
                        break;
                    case 39:
                        if (!"layout/fragment_promo_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtil.concat("The tag for fragment_promo is invalid. Received: ",
                                    tag));
                        }
                        binding = new FragmentPromoBindingImpl(view, component);
                        break;
                    case 40:
                        if (!"layout/fragment_purchase_crypto_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtil.concat("The tag for fragment_purchase_crypto is invalid. Received: ",
                                    tag));
                        }
                        binding = new FragmentPurchaseCryptoBindingImpl(view, component);
                        break;
                    case 41:
                        if (!"layout/fragment_seed_vault_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtil.concat("The tag for fragment_seed_vault is invalid. Received: ",
                                    tag));
                        }
                        binding = new FragmentSeedVaultBindingImpl(view, component);
                        break;
                    case 42:
                        if (!"layout/fragment_seedphrase_warning_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtil.concat("The tag for fragment_seedphrase_warning is invalid. Received: ",
                                    tag));
                        }
                        binding = new FragmentSeedphraseWarningBindingImpl(view, component);
                        break;
                    case 43:
                        if (!"layout/fragment_shimmer_list_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtil.concat("The tag for fragment_shimmer_list is invalid. Received: ",
                                    tag));
                        }
                        binding = new FragmentShimmerListBindingImpl(view, component);
                        break;
                    case 44:
                        if (!"layout/fragment_sign_in_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtil.concat("The tag for fragment_sign_in is invalid. Received: ",
                                    tag));
                        }
                        binding = new FragmentSignInBindingImpl(view, component);
                        break;
                    case 45:
                        if (!"layout/fragment_sign_up_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtil.concat("The tag for fragment_sign_up is invalid. Received: ",
                                    tag));
                        }
                        binding = new FragmentSignUpBindingImpl(view, component);
                        break;
                    case 46:
                        if (!"layout/fragment_totp_setup_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtil.concat("The tag for fragment_totp_setup is invalid. Received: ",
                                    tag));
                        }
                        binding = new FragmentTotpSetupBindingImpl(view, component);
                        break;
                    case 47:
                        if (!"layout/fragment_totp_setup_verification_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtil.concat("The tag for fragment_totp_setup_verification is invalid. Received: ",
                                    tag));
                        }
                        binding = new FragmentTotpSetupVerificationBindingImpl(view, component);
                        break;
                    case 48:
                        if (!"layout/fragment_transaction_approval_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtil.concat("The tag for fragment_transaction_approval is invalid. Received: ",
                                    tag));
                        }
                        binding = new FragmentTransactionApprovalBindingImpl(view, component);
                        break;
                    case 49:
                        if (!"layout/fragment_transaction_result_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtil.concat("The tag for fragment_transaction_result is invalid. Received: ",
                                    tag));
                        }
                        binding = new FragmentTransactionResultBindingImpl(view, component);
                        break;
                    // This is the last label of the first block; the next number, 51, gives part
                    // 1.
                    case 50:
                        if (!"layout/fragment_transactions_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtil.concat("The tag for fragment_transactions is invalid. Received: ",
                                    tag));
                        }
                        binding = new FragmentTransactionsBindingImpl(view, component);
                        break;
                    // A number with no label leaves binding null, and the return below then gives
                    // null rather than an exception.
                    default:
                        break;
                }
                // Returning here keeps the part == 1 test below from running for numbers 1 to 50.
                return binding;
            }
            // part 1 covers 51 to 100: 51 gives 50 / 50 = 1 and 100 gives 99 / 50 = 1.
            if (part == 1) {
                // Labels 51 to 100 use the same assign, break and return flow as the first switch.
                switch (resource) {
                    case 51:
                        if (!"layout/fragment_transfer_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtil.concat("The tag for fragment_transfer is invalid. Received: ",
                                    tag));
                        }
                        binding = new FragmentTransferBindingImpl(view, component);
                        break;
                    case 52:
                        if (!"layout/fragment_wallet_adapter_connection_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtil.concat("The tag for fragment_wallet_adapter_connection is invalid. Received: ",
                                    tag));
                        }
                        binding = new FragmentWalletAdapterConnectionBindingImpl(view, component);
                        break;
                    case 53:
                        if (!"layout/fragment_wallet_delete_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtil.concat("The tag for fragment_wallet_delete is invalid. Received: ",
                                    tag));
                        }
                        binding = new FragmentWalletDeleteBindingImpl(view, component);
                        break;
                    case 54:
                        if (!"layout/fragment_wallet_deposit_funds_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtil.concat("The tag for fragment_wallet_deposit_funds is invalid. Received: ",
                                    tag));
                        }
                        binding = new FragmentWalletDepositFundsBindingImpl(view, component);
                        break;
                    case 55:
                        if (!"layout/fragment_wallet_nav_details_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtil.concat("The tag for fragment_wallet_nav_details is invalid. Received: ",
                                    tag));
                        }
                        binding = new FragmentWalletNavDetailsBindingImpl(view, component);
                        break;
                    case 56:
                        if (!"layout/fragment_wallet_nav_intro_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtil.concat("The tag for fragment_wallet_nav_intro is invalid. Received: ",
                                    tag));
                        }
                        binding = new FragmentWalletNavIntroBindingImpl(view, component);
                        break;
                    case 57:
                        if (!"layout/fragment_wallet_seedphrase_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtil.concat("The tag for fragment_wallet_seedphrase is invalid. Received: ",
                                    tag));
                        }
                        binding = new FragmentWalletSeedphraseBindingImpl(view, component);
                        break;
                    case 58:
                        if (!"layout/fragment_wallet_setup_derivable_accounts_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtil.concat("The tag for fragment_wallet_setup_derivable_accounts is invalid. Received: ",
                                    tag));
                        }
                        binding = new FragmentWalletSetupDerivableAccountsBindingImpl(view, component);
                        break;
                    case 59:
                        if (!"layout/fragment_wallet_setup_import_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtil.concat("The tag for fragment_wallet_setup_import is invalid. Received: ",
                                    tag));
                        }
                        binding = new FragmentWalletSetupImportBindingImpl(view, component);
                        break;
                    case 60:
                        if (!"layout/fragment_wallet_setup_purchase_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtil.concat("The tag for fragment_wallet_setup_purchase is invalid. Received: ",
                                    tag));
                        }
                        binding = new FragmentWalletSetupPurchaseBindingImpl(view, component);
                        break;
                    case 61:
                        if (!"layout/fragment_wallet_setup_security_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtil.concat("The tag for fragment_wallet_setup_security is invalid. Received: ",
                                    tag));
                        }
                        binding = new FragmentWalletSetupSecurityBindingImpl(view, component);
                        break;
                    case 62:
                        if (!"layout/fragment_watchlist_nav_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtil.concat("The tag for fragment_watchlist_nav is invalid. Received: ",
                                    tag));
                        }
                        binding = new FragmentWatchlistNavBindingImpl(view, component);
                        break;
                    case 63:
                        if (!"layout/fragment_widget_config_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtil.concat("The tag for fragment_widget_config is invalid. Received: ",
                                    tag));
                        }
                        binding = new FragmentWidgetConfigBindingImpl(view, component);
                        break;
                    case 64:
                        if (!"layout/graph_action_item_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtil.concat("The tag for graph_action_item is invalid. Received: ",
                                    tag));
                        }
                        binding = new GraphActionItemBindingImpl(view, component);
                        break;
                    // item_* layouts begin at 65 in this block and continue in
                    // getDataBinder101To150 up to 134. Rows with the same prefix are therefore
                    // split across methods by number alone.
                    case 65:
                        if (!"layout/item_account_list_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtil.concat("The tag for item_account_list is invalid. Received: ",
                                    tag));
                        }
                        binding = new ItemAccountListBindingImpl(view, component);
                        break;
                    case 66:
                        if (!"layout/item_account_select_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtil.concat("The tag for item_account_select is invalid. Received: ",
                                    tag));
                        }
                        binding = new ItemAccountSelectBindingImpl(view, component);
                        break;
                    case 67:
                        if (!"layout/item_add_account_connect_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtil.concat("The tag for item_add_account_connect is invalid. Received: ",
                                    tag));
                        }
                        binding = new ItemAddAccountConnectBindingImpl(view, component);
                        break;
                    case 68:
                        if (!"layout/item_add_account_exchange_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtil.concat("The tag for item_add_account_exchange is invalid. Received: ",
                                    tag));
                        }
                        binding = new ItemAddAccountExchangeBindingImpl(view, component);
                        break;
                    case 69:
                        if (!"layout/item_add_account_seedvault_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtil.concat("The tag for item_add_account_seedvault is invalid. Received: ",
                                    tag));
                        }
                        binding = new ItemAddAccountSeedvaultBindingImpl(view, component);
                        break;
                    case 70:
                        if (!"layout/item_add_account_wallet_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtil.concat("The tag for item_add_account_wallet is invalid. Received: ",
                                    tag));
                        }
                        binding = new ItemAddAccountWalletBindingImpl(view, component);
                        break;
                    case 71:
                        if (!"layout/item_add_indicator_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtil.concat("The tag for item_add_indicator is invalid. Received: ",
                                    tag));
                        }
                        binding = new ItemAddIndicatorBindingImpl(view, component);
                        break;
                    case 72:
                        if (!"layout/item_add_indicator_header_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtil.concat("The tag for item_add_indicator_header is invalid. Received: ",
                                    tag));
                        }
                        binding = new ItemAddIndicatorHeaderBindingImpl(view, component);
                        break;
                    case 73:
                        if (!"layout/item_alert_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtil.concat("The tag for item_alert is invalid. Received: ",
                                    tag));
                        }
                        binding = new ItemAlertBindingImpl(view, component);
                        break;
                    case 74:
                        if (!"layout/item_autocomplete_text_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtil.concat("The tag for item_autocomplete_text is invalid. Received: ",
                                    tag));
                        }
                        binding = new ItemAutocompleteTextBindingImpl(view, component);
                        break;
                    case 75:
                        if (!"layout/item_balance_error_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtil.concat("The tag for item_balance_error is invalid. Received: ",
                                    tag));
                        }
                        binding = new ItemBalanceErrorBindingImpl(view, component);
                        break;
                    case 76:
                        if (!"layout/item_balance_list_balance_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtil.concat("The tag for item_balance_list_balance is invalid. Received: ",
                                    tag));
                        }
                        binding = new ItemBalanceListBalanceBindingImpl(view, component);
                        break;
                    case 77:
                        if (!"layout/item_balance_list_balance_item_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtil.concat("The tag for item_balance_list_balance_item is invalid. Received: ",
                                    tag));
                        }
                        binding = new ItemBalanceListBalanceItemBindingImpl(view, component);
                        break;
                    case 78:
                        if (!"layout/item_balance_list_unsettled_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtil.concat("The tag for item_balance_list_unsettled is invalid. Received: ",
                                    tag));
                        }
                        binding = new ItemBalanceListUnsettledBindingImpl(view, component);
                        break;
                    case 79:
                        if (!"layout/item_balance_list_unsettled_bottom_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtil.concat("The tag for item_balance_list_unsettled_bottom is invalid. Received: ",
                                    tag));
                        }
                        binding = new ItemBalanceListUnsettledBottomBindingImpl(view, component);
                        break;
                    case 80:
                        if (!"layout/item_balance_list_unsettled_item_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtil.concat("The tag for item_balance_list_unsettled_item is invalid. Received: ",
                                    tag));
                        }
                        binding = new ItemBalanceListUnsettledItemBindingImpl(view, component);
                        break;
                    case 81:
                        if (!"layout/item_balance_list_wallet_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtil.concat("The tag for item_balance_list_wallet is invalid. Received: ",
                                    tag));
                        }
                        binding = new ItemBalanceListWalletBindingImpl(view, component);
                        break;
                    case 82:
                        if (!"layout/item_date_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtil.concat("The tag for item_date is invalid. Received: ", tag));
                        }
                        binding = new ItemDateBindingImpl(view, component);
                        break;
                    case 83:
                        if (!"layout/item_derivable_account_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtil.concat("The tag for item_derivable_account is invalid. Received: ",
                                    tag));
                        }
                        binding = new ItemDerivableAccountBindingImpl(view, component);
                        break;
                    case 84:
                        if (!"layout/item_exchange_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtil.concat("The tag for item_exchange is invalid. Received: ",
                                    tag));
                        }
                        binding = new ItemExchangeBindingImpl(view, component);
                        break;
                    case 85:
                        if (!"layout/item_exchange_trade_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtil.concat("The tag for item_exchange_trade is invalid. Received: ",
                                    tag));
                        }
                        binding = new ItemExchangeTradeBindingImpl(view, component);
                        break;
                    case 86:
                        if (!"layout/item_funding_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtil.concat("The tag for item_funding is invalid. Received: ",
                                    tag));
                        }
                        binding = new ItemFundingBindingImpl(view, component);
                        break;
                    case 87:
                        if (!"layout/item_header_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtil.concat("The tag for item_header is invalid. Received: ",
                                    tag));
                        }
                        binding = new ItemHeaderBindingImpl(view, component);
                        break;
                    case 88:
                        if (!"layout/item_indicator_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtil.concat("The tag for item_indicator is invalid. Received: ",
                                    tag));
                        }
                        binding = new ItemIndicatorBindingImpl(view, component);
                        break;
                    case 89:
                        if (!"layout/item_instrument_list_header_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtil.concat("The tag for item_instrument_list_header is invalid. Received: ",
                                    tag));
                        }
                        binding = new ItemInstrumentListHeaderBindingImpl(view, component);
                        break;
                    case 90:
                        if (!"layout/item_instrument_note_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtil.concat("The tag for item_instrument_note is invalid. Received: ",
                                    tag));
                        }
                        binding = new ItemInstrumentNoteBindingImpl(view, component);
                        break;
                    case 91:
                        if (!"layout/item_instrument_tab_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtil.concat("The tag for item_instrument_tab is invalid. Received: ",
                                    tag));
                        }
                        binding = new ItemInstrumentTabBindingImpl(view, component);
                        break;
                    case 92:
                        if (!"layout/item_limit_size_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtil.concat("The tag for item_limit_size is invalid. Received: ",
                                    tag));
                        }
                        binding = new ItemLimitSizeBindingImpl(view, component);
                        break;
                    case 93:
                        if (!"layout/item_load_more_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtil.concat("The tag for item_load_more is invalid. Received: ",
                                    tag));
                        }
                        binding = new ItemLoadMoreBindingImpl(view, component);
                        break;
                    case 94:
                        if (!"layout/item_load_progress_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtil.concat("The tag for item_load_progress is invalid. Received: ",
                                    tag));
                        }
                        binding = new ItemLoadProgressBindingImpl(view, component);
                        break;
                    case 95:
                        if (!"layout/item_news_provider_contact_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtil.concat("The tag for item_news_provider_contact is invalid. Received: ",
                                    tag));
                        }
                        binding = new ItemNewsProviderContactBindingImpl(view, component);
                        break;
                    case 96:
                        if (!"layout/item_order_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtil.concat("The tag for item_order is invalid. Received: ",
                                    tag));
                        }
                        binding = new ItemOrderBindingImpl(view, component);
                        break;
                    case 97:
                        if (!"layout/item_orderbook_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtil.concat("The tag for item_orderbook is invalid. Received: ",
                                    tag));
                        }
                        binding = new ItemOrderbookBindingImpl(view, component);
                        break;
                    case 98:
                        if (!"layout/item_orderbook_spread_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtil.concat("The tag for item_orderbook_spread is invalid. Received: ",
                                    tag));
                        }
                        binding = new ItemOrderbookSpreadBindingImpl(view, component);
                        break;
                    // 99 and 100 are the two passphrase word rows; 100 is the last label handled
                    // inline.
                    case 99:
                        if (!"layout/item_passphrase_import_word_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtil.concat("The tag for item_passphrase_import_word is invalid. Received: ",
                                    tag));
                        }
                        binding = new ItemPassphraseImportWordBindingImpl(view, component);
                        break;
                    case 100:
                        if (!"layout/item_passphrase_word_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtil.concat("The tag for item_passphrase_word is invalid. Received: ",
                                    tag));
                        }
                        binding = new ItemPassphraseWordBindingImpl(view, component);
                        break;
                    // As in the first block, a number without a label leaves binding null, and
                    // null is returned.
                    default:
                        break;
                }
                // Hands back the binding assigned above. The helper branches below are never
                // reached for numbers 51 to 100.
                return binding;
            }
            // Numbers 101 to 150 are delegated, and the helper's result is returned as is,
            // including null from its default branch.
            if (part == 2) {
                return getDataBinder101To150(component, view, resource, tag);
            }
            // Numbers 151 to 200 are delegated the same way. No branch tests part 4 or more, so
            // such a number would skip every block.
            if (part == 3) {
                return getDataBinder151To200(component, view, resource, tag);
            }
        }
        // Reached for layout ids absent from INTERNAL and for any number beyond the four blocks.
        // Callers receive null rather than an exception, and no tag is checked in the first case.
        return null;
    }

    /**
     * Overload for layouts whose root is an array of views. It reads only views[0], and only to
     * apply the tag rule: for a layout id known to INTERNAL, a first view without a tag throws
     * RuntimeException. Every path that does not throw returns null, so no binding is built from
     * an array here, whether the array is empty, the id unknown or the first view tagged.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // The length test comes first, so views[0] is never read on an empty array. The INTERNAL
        // lookup comes before getTag, so an unknown layout id never touches the views. A null
        // array would fail at views.length with NullPointerException.
        if (views.length != 0 && INTERNAL.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Every path that gets past the check above ends here with null.
        return null;
    }

    /**
     * Works in the reverse direction from the tag checks: it returns the R.layout id for a
     * root-view tag, which getDataBinder then takes as layoutId. Both tags of a two-orientation
     * layout give the same id, so layout-land/fragment_chart_0 and layout/fragment_chart_0 both
     * return R.layout.fragment_chart.
     */
    @Override
    public final int getLayoutId(String tag) {
        // A null tag returns 0 before InnerLayoutIdLookup is touched, so this call does not start
        // that class's static initializer.
        if (tag == null) {
            return 0;
        }
        // The first access to sKeys runs InnerLayoutIdLookup's static initializer, which fills the
        // map; later calls use the filled map.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // Unknown tags give 0. The value returned is an R.layout id, not an internal number;
        // getDataBinder turns it into the internal number through INTERNAL.
        return tmpVal == null ? 0 : tmpVal.intValue();
    }

    /**
     * View tag to layout resource id.
     */
    public static final class InnerLayoutIdLookup {

        /**
         * The initializer supplies 205 tags: one portrait tag for each of the 200 layouts, plus a
         * layout-land tag for each of the five two-orientation layouts (activity_instrument,
         * fragment_chart, layout_chart_action_bar, layout_chart_edit_shape and
         * layout_instrument_actionbar). The constructor argument is only an initial capacity.
         * HashMap grows as entries are added, so new tags need no change to it.
         */
        public static final HashMap<String, Integer> sKeys = new HashMap<>(205);

        static {
            // activity_instrument's id is boxed once and shared by both of its tags. getLayoutId
            // returns the same value whether the view came from the portrait or the layout-land
            // resource.
            Integer activityInstrumentId = R.layout.activity_instrument;
            sKeys.put("layout/activity_instrument_0", activityInstrumentId);
            sKeys.put("layout-land/activity_instrument_0", activityInstrumentId);
            // Numbers 2 and 3 are single puts; the putFour run that follows starts at
            // activity_pin_confirmation, number 4.
            sKeys.put("layout/activity_lock_0", R.layout.activity_lock);
            sKeys.put("layout/activity_onboarding_0", R.layout.activity_onboarding);
            // Each putFour call passes four layout ids with their tags. The first id comes before
            // the map and its tag right after the map; after that, ids and tags alternate. Nothing
            // in this class checks that a tag string and the id beside it name the same layout.
            // This call covers numbers 4 to 7.
            MapUtil.putFour(R.layout.activity_pin_confirmation, sKeys, "layout/activity_pin_confirmation_0", R.layout.ad_card_layout,
                    "layout/ad_card_layout_0", R.layout.ad_content_layout, "layout/ad_content_layout_0",
                    R.layout.ad_skeleton_layout, "layout/ad_skeleton_layout_0");
            // Covers numbers 8 to 11, from color_picker_item through dialog_bottom_sheet_list.
            MapUtil.putFour(R.layout.color_picker_item, sKeys, "layout/color_picker_item_0", R.layout.color_picker_item_clear,
                    "layout/color_picker_item_clear_0", R.layout.custom_actionbar_account_details,
                    "layout/custom_actionbar_account_details_0", R.layout.dialog_bottom_sheet_list,
                    "layout/dialog_bottom_sheet_list_0");
            // Covers numbers 12 to 15; the group crosses from the dialog layouts into the first
            // fragment layout.
            MapUtil.putFour(R.layout.dialog_bottom_sheet_list_new, sKeys, "layout/dialog_bottom_sheet_list_new_0",
                    R.layout.dialog_bottom_sheet_list_search, "layout/dialog_bottom_sheet_list_search_0",
                    R.layout.dialog_bottom_sheet_watchlist_timeframe,
                    "layout/dialog_bottom_sheet_watchlist_timeframe_0", R.layout.fragment_accept_terms,
                    "layout/fragment_accept_terms_0");
            // Covers numbers 16 to 19, the four fragment_account_* layouts.
            MapUtil.putFour(R.layout.fragment_account_add, sKeys, "layout/fragment_account_add_0", R.layout.fragment_account_add_list,
                    "layout/fragment_account_add_list_0", R.layout.fragment_account_details,
                    "layout/fragment_account_details_0", R.layout.fragment_account_list,
                    "layout/fragment_account_list_0");
            // Covers numbers 20 to 23, ending just before fragment_chart.
            MapUtil.putFour(R.layout.fragment_aggregator, sKeys, "layout/fragment_aggregator_0", R.layout.fragment_alert_edit,
                    "layout/fragment_alert_edit_0", R.layout.fragment_alert_list, "layout/fragment_alert_list_0",
                    R.layout.fragment_bottom_nav, "layout/fragment_bottom_nav_0");
            // fragment_chart, number 24, gets both tags, with the land one inserted first.
            // Insertion order makes no difference to HashMap lookups; only the key strings matter.
            Integer fragmentChartId = R.layout.fragment_chart;
            sKeys.put("layout-land/fragment_chart_0", fragmentChartId);
            sKeys.put("layout/fragment_chart_0", fragmentChartId);
            // 25 and 26 are single puts, so the next putFour starts at 27.
            sKeys.put("layout/fragment_chart_settings_0", R.layout.fragment_chart_settings);
            sKeys.put("layout/fragment_confirm_totp_0", R.layout.fragment_confirm_totp);
            // Covers numbers 27 to 30.
            MapUtil.putFour(R.layout.fragment_dialog_grid, sKeys, "layout/fragment_dialog_grid_0", R.layout.fragment_exchange_trades,
                    "layout/fragment_exchange_trades_0", R.layout.fragment_indicators, "layout/fragment_indicators_0",
                    R.layout.fragment_language_preference, "layout/fragment_language_preference_0");
            // Covers numbers 31 to 34. In the tag, fragment_order_constructor_v3 keeps its _v3
            // before the _0 suffix.
            MapUtil.putFour(R.layout.fragment_list, sKeys, "layout/fragment_list_0", R.layout.fragment_news_providers,
                    "layout/fragment_news_providers_0", R.layout.fragment_note_list, "layout/fragment_note_list_0",
                    R.layout.fragment_order_constructor_v3, "layout/fragment_order_constructor_v3_0");
            // Covers numbers 35 to 38.
            MapUtil.putFour(R.layout.fragment_orderbook, sKeys, "layout/fragment_orderbook_0", R.layout.fragment_password_reset,
                    "layout/fragment_password_reset_0", R.layout.fragment_position_close,
                    "layout/fragment_position_close_0", R.layout.fragment_pro_subscription,
                    "layout/fragment_pro_subscription_0");
            // Covers numbers 39 to 42.
            MapUtil.putFour(R.layout.fragment_promo, sKeys, "layout/fragment_promo_0", R.layout.fragment_purchase_crypto,
                    "layout/fragment_purchase_crypto_0", R.layout.fragment_seed_vault, "layout/fragment_seed_vault_0",
                    R.layout.fragment_seedphrase_warning, "layout/fragment_seedphrase_warning_0");
            // Covers numbers 43 to 46.
            MapUtil.putFour(R.layout.fragment_shimmer_list, sKeys, "layout/fragment_shimmer_list_0", R.layout.fragment_sign_in,
                    "layout/fragment_sign_in_0", R.layout.fragment_sign_up, "layout/fragment_sign_up_0",
                    R.layout.fragment_totp_setup, "layout/fragment_totp_setup_0");
            // Covers numbers 47 to 50, closing the range that getDataBinder handles in its first
            // switch.
            MapUtil.putFour(R.layout.fragment_totp_setup_verification, sKeys, "layout/fragment_totp_setup_verification_0",
                    R.layout.fragment_transaction_approval, "layout/fragment_transaction_approval_0",
                    R.layout.fragment_transaction_result, "layout/fragment_transaction_result_0",
                    R.layout.fragment_transactions, "layout/fragment_transactions_0");
            // Covers numbers 51 to 54, the first four of the second inline block. sKeys itself has
            // no notion of blocks; grouping here follows table order only.
            MapUtil.putFour(R.layout.fragment_transfer, sKeys, "layout/fragment_transfer_0",
                    R.layout.fragment_wallet_adapter_connection, "layout/fragment_wallet_adapter_connection_0",
                    R.layout.fragment_wallet_delete, "layout/fragment_wallet_delete_0",
                    R.layout.fragment_wallet_deposit_funds, "layout/fragment_wallet_deposit_funds_0");
            // Covers numbers 55 to 58.
            MapUtil.putFour(R.layout.fragment_wallet_nav_details, sKeys, "layout/fragment_wallet_nav_details_0",
                    R.layout.fragment_wallet_nav_intro, "layout/fragment_wallet_nav_intro_0",
                    R.layout.fragment_wallet_seedphrase, "layout/fragment_wallet_seedphrase_0",
                    R.layout.fragment_wallet_setup_derivable_accounts,
                    "layout/fragment_wallet_setup_derivable_accounts_0");
            // Covers numbers 59 to 62.
            MapUtil.putFour(R.layout.fragment_wallet_setup_import, sKeys, "layout/fragment_wallet_setup_import_0",
                    R.layout.fragment_wallet_setup_purchase, "layout/fragment_wallet_setup_purchase_0",
                    R.layout.fragment_wallet_setup_security, "layout/fragment_wallet_setup_security_0",
                    R.layout.fragment_watchlist_nav, "layout/fragment_watchlist_nav_0");
            // Covers numbers 63 to 66.
            MapUtil.putFour(R.layout.fragment_widget_config, sKeys, "layout/fragment_widget_config_0", R.layout.graph_action_item,
                    "layout/graph_action_item_0", R.layout.item_account_list, "layout/item_account_list_0",
                    R.layout.item_account_select, "layout/item_account_select_0");
            // Covers numbers 67 to 70, the four item_add_account_* rows.
            MapUtil.putFour(R.layout.item_add_account_connect, sKeys, "layout/item_add_account_connect_0",
                    R.layout.item_add_account_exchange, "layout/item_add_account_exchange_0",
                    R.layout.item_add_account_seedvault, "layout/item_add_account_seedvault_0",
                    R.layout.item_add_account_wallet, "layout/item_add_account_wallet_0");
            // Covers numbers 71 to 74.
            MapUtil.putFour(R.layout.item_add_indicator, sKeys, "layout/item_add_indicator_0", R.layout.item_add_indicator_header,
                    "layout/item_add_indicator_header_0", R.layout.item_alert, "layout/item_alert_0",
                    R.layout.item_autocomplete_text, "layout/item_autocomplete_text_0");
            // Covers numbers 75 to 78.
            MapUtil.putFour(R.layout.item_balance_error, sKeys, "layout/item_balance_error_0", R.layout.item_balance_list_balance,
                    "layout/item_balance_list_balance_0", R.layout.item_balance_list_balance_item,
                    "layout/item_balance_list_balance_item_0", R.layout.item_balance_list_unsettled,
                    "layout/item_balance_list_unsettled_0");
            // Covers numbers 79 to 82, ending with item_date.
            MapUtil.putFour(R.layout.item_balance_list_unsettled_bottom, sKeys, "layout/item_balance_list_unsettled_bottom_0",
                    R.layout.item_balance_list_unsettled_item, "layout/item_balance_list_unsettled_item_0",
                    R.layout.item_balance_list_wallet, "layout/item_balance_list_wallet_0", R.layout.item_date,
                    "layout/item_date_0");
            // Covers numbers 83 to 86.
            MapUtil.putFour(R.layout.item_derivable_account, sKeys, "layout/item_derivable_account_0", R.layout.item_exchange,
                    "layout/item_exchange_0", R.layout.item_exchange_trade, "layout/item_exchange_trade_0",
                    R.layout.item_funding, "layout/item_funding_0");
            // Covers numbers 87 to 90.
            MapUtil.putFour(R.layout.item_header, sKeys, "layout/item_header_0", R.layout.item_indicator, "layout/item_indicator_0",
                    R.layout.item_instrument_list_header, "layout/item_instrument_list_header_0",
                    R.layout.item_instrument_note, "layout/item_instrument_note_0");
            // Covers numbers 91 to 94.
            MapUtil.putFour(R.layout.item_instrument_tab, sKeys, "layout/item_instrument_tab_0", R.layout.item_limit_size,
                    "layout/item_limit_size_0", R.layout.item_load_more, "layout/item_load_more_0",
                    R.layout.item_load_progress, "layout/item_load_progress_0");
            // Covers numbers 95 to 98.
            MapUtil.putFour(R.layout.item_news_provider_contact, sKeys, "layout/item_news_provider_contact_0", R.layout.item_order,
                    "layout/item_order_0", R.layout.item_orderbook, "layout/item_orderbook_0",
                    R.layout.item_orderbook_spread, "layout/item_orderbook_spread_0");
            // Covers numbers 99 to 102, spanning the point where getDataBinder stops switching
            // inline and calls getDataBinder101To150. The lookup map is unaffected by that split.
            MapUtil.putFour(R.layout.item_passphrase_import_word, sKeys, "layout/item_passphrase_import_word_0",
                    R.layout.item_passphrase_word, "layout/item_passphrase_word_0", R.layout.item_position,
                    "layout/item_position_0", R.layout.item_reward, "layout/item_reward_0");
            // Covers numbers 103 to 106.
            MapUtil.putFour(R.layout.item_reward_condition, sKeys, "layout/item_reward_condition_0", R.layout.item_seedvault,
                    "layout/item_seedvault_0", R.layout.item_shape_edit_color, "layout/item_shape_edit_color_0",
                    R.layout.item_shape_edit_coordinate_x, "layout/item_shape_edit_coordinate_x_0");
            // Covers numbers 107 to 110.
            MapUtil.putFour(R.layout.item_shape_edit_coordinate_y, sKeys, "layout/item_shape_edit_coordinate_y_0",
                    R.layout.item_shape_edit_group, "layout/item_shape_edit_group_0", R.layout.item_shape_edit_selector,
                    "layout/item_shape_edit_selector_0", R.layout.item_shape_edit_slider,
                    "layout/item_shape_edit_slider_0");
            // Covers numbers 111 to 114, the last of the item_shape_edit_* rows.
            MapUtil.putFour(R.layout.item_shape_edit_switch, sKeys, "layout/item_shape_edit_switch_0", R.layout.item_shape_edit_text,
                    "layout/item_shape_edit_text_0", R.layout.item_shape_edit_timeframe,
                    "layout/item_shape_edit_timeframe_0", R.layout.item_shape_edit_title_position,
                    "layout/item_shape_edit_title_position_0");
            // Covers numbers 115 to 118.
            MapUtil.putFour(R.layout.item_target_asset_item, sKeys, "layout/item_target_asset_item_0",
                    R.layout.item_target_asset_list_header, "layout/item_target_asset_list_header_0",
                    R.layout.item_trade, "layout/item_trade_0", R.layout.item_transaction, "layout/item_transaction_0");
            // Covers numbers 119 to 122.
            MapUtil.putFour(R.layout.item_transaction_balance, sKeys, "layout/item_transaction_balance_0",
                    R.layout.item_transfer_asset_item, "layout/item_transfer_asset_item_0", R.layout.item_tx_attr_asset,
                    "layout/item_tx_attr_asset_0", R.layout.item_tx_attr_chain, "layout/item_tx_attr_chain_0");
            // Covers numbers 123 to 126.
            MapUtil.putFour(R.layout.item_tx_attr_error, sKeys, "layout/item_tx_attr_error_0", R.layout.item_tx_attr_group,
                    "layout/item_tx_attr_group_0", R.layout.item_tx_attr_item, "layout/item_tx_attr_item_0",
                    R.layout.item_tx_attr_signature, "layout/item_tx_attr_signature_0");
            // Covers numbers 127 to 130.
            MapUtil.putFour(R.layout.item_wallet_error, sKeys, "layout/item_wallet_error_0", R.layout.item_wallet_select_account,
                    "layout/item_wallet_select_account_0", R.layout.item_wallet_select_add_wallet,
                    "layout/item_wallet_select_add_wallet_0", R.layout.item_wallet_select_wallet,
                    "layout/item_wallet_select_wallet_0");
            // Covers numbers 131 to 134.
            MapUtil.putFour(R.layout.item_watchlist_edit, sKeys, "layout/item_watchlist_edit_0", R.layout.item_watchlist_layout,
                    "layout/item_watchlist_layout_0", R.layout.item_watchlist_settings,
                    "layout/item_watchlist_settings_0", R.layout.item_watchlist_timeframe,
                    "layout/item_watchlist_timeframe_0");
            // 135 and 136 are single puts, placed ahead of the two tags for
            // layout_chart_action_bar, number 137.
            sKeys.put("layout/layout_balance_sort_item_0", R.layout.layout_balance_sort_item);
            sKeys.put("layout/layout_chart_0", R.layout.layout_chart);
            // Both action-bar tags share one boxed id, matching the two comparisons in case 137.
            Integer layoutChartActionBarId = R.layout.layout_chart_action_bar;
            sKeys.put("layout/layout_chart_action_bar_0", layoutChartActionBarId);
            sKeys.put("layout-land/layout_chart_action_bar_0", layoutChartActionBarId);
            // Covers numbers 138 to 141.
            MapUtil.putFour(R.layout.layout_chart_bottomsheet_layer, sKeys, "layout/layout_chart_bottomsheet_layer_0",
                    R.layout.layout_chart_bottomsheet_layout, "layout/layout_chart_bottomsheet_layout_0",
                    R.layout.layout_chart_bottomsheet_settings, "layout/layout_chart_bottomsheet_settings_0",
                    R.layout.layout_chart_bottomsheet_shape, "layout/layout_chart_bottomsheet_shape_0");
            // 142 and 143 are single puts, followed by the two tags of layout_chart_edit_shape,
            // number 144.
            sKeys.put("layout/layout_chart_bottomsheet_timeframe_0", R.layout.layout_chart_bottomsheet_timeframe);
            sKeys.put("layout/layout_chart_bottomsheet_types_0", R.layout.layout_chart_bottomsheet_types);
            Integer layoutChartEditShapeId = R.layout.layout_chart_edit_shape;
            sKeys.put("layout-land/layout_chart_edit_shape_0", layoutChartEditShapeId);
            sKeys.put("layout/layout_chart_edit_shape_0", layoutChartEditShapeId);
            // Covers numbers 145 to 148.
            MapUtil.putFour(R.layout.layout_chart_toolbar_hint_1, sKeys, "layout/layout_chart_toolbar_hint_1_0",
                    R.layout.layout_chart_toolbar_hint_2, "layout/layout_chart_toolbar_hint_2_0",
                    R.layout.layout_empty_list, "layout/layout_empty_list_0",
                    R.layout.layout_form_autocomplete_text_input, "layout/layout_form_autocomplete_text_input_0");
            // Covers numbers 149 to 152, crossing from the range of getDataBinder101To150 into
            // that of getDataBinder151To200.
            MapUtil.putFour(R.layout.layout_form_color, sKeys, "layout/layout_form_color_0", R.layout.layout_form_dates,
                    "layout/layout_form_dates_0", R.layout.layout_form_exchange, "layout/layout_form_exchange_0",
                    R.layout.layout_form_message, "layout/layout_form_message_0");
            // Covers numbers 153 to 156.
            MapUtil.putFour(R.layout.layout_form_percent_share, sKeys, "layout/layout_form_percent_share_0",
                    R.layout.layout_form_percent_step, "layout/layout_form_percent_step_0", R.layout.layout_form_prices,
                    "layout/layout_form_prices_0", R.layout.layout_form_space, "layout/layout_form_space_0");
            // 157 is a single put. It is followed by the two tags of layout_instrument_actionbar,
            // number 158, and the single put for 159.
            sKeys.put("layout/layout_form_text_input_0", R.layout.layout_form_text_input);
            Integer layoutInstrumentActionbarId = R.layout.layout_instrument_actionbar;
            sKeys.put("layout-land/layout_instrument_actionbar_0", layoutInstrumentActionbarId);
            sKeys.put("layout/layout_instrument_actionbar_0", layoutInstrumentActionbarId);
            sKeys.put("layout/layout_instrument_list_item_0", R.layout.layout_instrument_list_item);
            // Covers numbers 160 to 163.
            MapUtil.putFour(R.layout.layout_instrument_market_data, sKeys, "layout/layout_instrument_market_data_0",
                    R.layout.layout_instrument_price, "layout/layout_instrument_price_0",
                    R.layout.layout_instrument_wallet, "layout/layout_instrument_wallet_0",
                    R.layout.layout_limit_bottom_bar, "layout/layout_limit_bottom_bar_0");
            // Covers numbers 164 to 167.
            MapUtil.putFour(R.layout.layout_list, sKeys, "layout/layout_list_0", R.layout.layout_list_item_language,
                    "layout/layout_list_item_language_0", R.layout.layout_onboarding_item,
                    "layout/layout_onboarding_item_0", R.layout.layout_order_constructor_alert,
                    "layout/layout_order_constructor_alert_0");
            // Covers numbers 168 to 171.
            MapUtil.putFour(R.layout.layout_order_constructor_checkbox, sKeys, "layout/layout_order_constructor_checkbox_0",
                    R.layout.layout_order_constructor_date, "layout/layout_order_constructor_date_0",
                    R.layout.layout_order_constructor_decimal, "layout/layout_order_constructor_decimal_0",
                    R.layout.layout_order_constructor_list, "layout/layout_order_constructor_list_0");
            // Covers numbers 172 to 175.
            MapUtil.putFour(R.layout.layout_order_constructor_message, sKeys, "layout/layout_order_constructor_message_0",
                    R.layout.layout_order_constructor_place, "layout/layout_order_constructor_place_0",
                    R.layout.layout_order_constructor_space, "layout/layout_order_constructor_space_0",
                    R.layout.layout_order_constructor_text_input, "layout/layout_order_constructor_text_input_0");
            // Covers numbers 176 to 179.
            MapUtil.putFour(R.layout.layout_order_constructor_text_output, sKeys, "layout/layout_order_constructor_text_output_0",
                    R.layout.layout_promo_pager_item, "layout/layout_promo_pager_item_0", R.layout.layout_reward,
                    "layout/layout_reward_0", R.layout.layout_reward_list, "layout/layout_reward_list_0");
            // Covers numbers 180 to 183.
            MapUtil.putFour(R.layout.layout_shape_bottomsheet_user_shape, sKeys, "layout/layout_shape_bottomsheet_user_shape_0",
                    R.layout.layout_subscription_carousel_item, "layout/layout_subscription_carousel_item_0",
                    R.layout.layout_subscription_product, "layout/layout_subscription_product_0",
                    R.layout.layout_tickers_sort_item, "layout/layout_tickers_sort_item_0");
            // Covers numbers 184 to 187.
            MapUtil.putFour(R.layout.layout_transfer_wallet, sKeys, "layout/layout_transfer_wallet_0",
                    R.layout.layout_wallet_adapter_endpoint, "layout/layout_wallet_adapter_endpoint_0",
                    R.layout.layout_wallet_asset_item, "layout/layout_wallet_asset_item_0",
                    R.layout.layout_wallet_pager_item, "layout/layout_wallet_pager_item_0");
            // Covers numbers 188 to 191.
            MapUtil.putFour(R.layout.layout_watchlist_move, sKeys, "layout/layout_watchlist_move_0", R.layout.layout_watchlist_select,
                    "layout/layout_watchlist_select_0", R.layout.nav_news, "layout/nav_news_0", R.layout.news_row,
                    "layout/news_row_0");
            // Covers numbers 192 to 195.
            MapUtil.putFour(R.layout.news_tab, sKeys, "layout/news_tab_0", R.layout.search_layout, "layout/search_layout_0",
                    R.layout.search_list_checkable_item, "layout/search_list_checkable_item_0",
                    R.layout.search_list_item, "layout/search_list_item_0");
            // Covers numbers 196 to 199.
            MapUtil.putFour(R.layout.search_popular_exchange, sKeys, "layout/search_popular_exchange_0",
                    R.layout.search_popular_header, "layout/search_popular_header_0", R.layout.search_popular_pair,
                    "layout/search_popular_pair_0", R.layout.shape_title_position_picker_item,
                    "layout/shape_title_position_picker_item_0");
            // 200, the last layout, is a single put, which brings the tags supplied here to 205.
            sKeys.put("layout/webview_activity_0", R.layout.webview_activity);
        }
    }
}
