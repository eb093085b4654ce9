/*
 * Stand-in for the Play Store billing service when the app and its tests run on this machine. It
 * connects at once, knows the store's catalogue (stubs/billing-products.json: the products the socket
 * stand-in sells, each with its price) or only the products a test adds (addProduct), owns no purchases, and
 * every purchase flow ends as cancelled by the user, so the account stays unpaid. Only a test's own
 * call of completePurchase reports a purchase. Hand it to the app through a unnamed.BillingClientFactory whose create
 * returns it.
 */
package com.zalveria.stub;

import android.app.Activity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.AlternativeBillingOnlyAvailabilityListener;
import com.android.billingclient.api.AlternativeBillingOnlyInformationDialogListener;
import com.android.billingclient.api.AlternativeBillingOnlyReportingDetailsListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingConfigResponseListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingProgramAvailabilityListener;
import com.android.billingclient.api.BillingProgramReportingDetailsListener;
import com.android.billingclient.api.BillingProgramReportingDetailsParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ExternalOfferAvailabilityListener;
import com.android.billingclient.api.ExternalOfferInformationDialogListener;
import com.android.billingclient.api.ExternalOfferReportingDetailsListener;
import com.android.billingclient.api.GetBillingConfigParams;
import com.android.billingclient.api.InAppMessageParams;
import com.android.billingclient.api.InAppMessageResponseListener;
import com.android.billingclient.api.LaunchExternalLinkParams;
import com.android.billingclient.api.LaunchExternalLinkResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.android.billingclient.api.QueryPurchasesParams;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StubBillingClient extends BillingClient {
    private final PurchasesUpdatedListener listener;
    private final List<Purchase> owned = new ArrayList<>();
    private final List<ProductDetails> products = new ArrayList<>();
    private boolean ready;

    public StubBillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** A client whose store offers the products of the catalogue file. */
    public StubBillingClient(PurchasesUpdatedListener listener, Path catalogue) throws java.io.IOException, org.json.JSONException, ReflectiveOperationException {
        this(listener);
        org.json.JSONArray products = new org.json.JSONArray(Files.readString(catalogue));
        for (int i = 0; i < products.length(); i++) addProduct(products.getJSONObject(i).toString());
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    private static BillingResult unsupported() {
        return result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "not offered by the stand-in");
    }

    /** Test only: the store offers the product whose details are this JSON. */
    public void addProduct(String productDetailsJson) throws ReflectiveOperationException {
        java.lang.reflect.Constructor<ProductDetails> create = ProductDetails.class.getDeclaredConstructor(String.class);
        create.setAccessible(true);
        products.add(create.newInstance(productDetailsJson));
    }

    /** Test only: the store reports a completed purchase with this JSON and signature. */
    public void completePurchase(String originalJson, String signature) throws org.json.JSONException {
        Purchase purchase = new Purchase(originalJson, signature);
        owned.add(purchase);
        listener.onPurchasesUpdated(result(BillingResponseCode.OK, ""), Collections.singletonList(purchase));
    }

    @Override public int getConnectionState() { return ready ? ConnectionState.CONNECTED : ConnectionState.DISCONNECTED; }
    @Override public boolean isReady() { return ready; }

    /**
     * Connects at once and calls the listener with OK before returning; the Billing Library binds
     * to the Play Store service and reports setup later.
     */
    @Override public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        stateListener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
    }

    @Override public void endConnection() { ready = false; }

    /**
     * Every feature is reported as FEATURE_NOT_SUPPORTED, whereas the library answers each feature
     * from the Play Store.
     */
    @Override public BillingResult isFeatureSupported(String feature) { return unsupported(); }

    /**
     * Opens no purchase screen and ignores both arguments: it reports USER_CANCELED to the
     * listener and returns it, whereas the library returns OK once the flow has launched.
     */
    @Override public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingResult cancelled = result(BillingResponseCode.USER_CANCELED, "no purchase on the stand-in");
        listener.onPurchasesUpdated(cancelled, null);
        return cancelled;
    }

    /**
     * The product type in params is ignored, so purchases of every type come back, unlike the
     * library, which filters by that type.
     */
    @Override public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        responseListener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), new ArrayList<>(owned));
    }

    /**
     * Every known product comes back whatever params asks for; the library returns only the
     * requested products.
     */
    @Override public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        responseListener.onProductDetailsResponse(result(BillingResponseCode.OK, ""),
                QueryProductDetailsResult.create(new ArrayList<>(products), Collections.emptyList()));
    }

    @Override public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener l) {
        l.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK, ""));
    }

    /**
     * Always answers ITEM_NOT_OWNED, even for a purchase held in owned, which stays there; the
     * library consumes an owned purchase and answers OK.
     */
    @Override public void consumeAsync(ConsumeParams params, ConsumeResponseListener l) {
        l.onConsumeResponse(result(BillingResponseCode.ITEM_NOT_OWNED, ""), params.getPurchaseToken());
    }

    @Override public BillingResult showAlternativeBillingOnlyInformationDialog(Activity a, AlternativeBillingOnlyInformationDialogListener l) { return unsupported(); }
    @Override public BillingResult showExternalOfferInformationDialog(Activity a, ExternalOfferInformationDialogListener l) { return unsupported(); }
    @Override public BillingResult showInAppMessages(Activity a, InAppMessageParams p, InAppMessageResponseListener l) { return unsupported(); }
    @Override public void createAlternativeBillingOnlyReportingDetailsAsync(AlternativeBillingOnlyReportingDetailsListener l) { l.onAlternativeBillingOnlyTokenResponse(unsupported(), null); }
    @Override public void createBillingProgramReportingDetailsAsync(BillingProgramReportingDetailsParams p, BillingProgramReportingDetailsListener l) { l.onCreateBillingProgramReportingDetailsResponse(unsupported(), null); }
    @Override public void createExternalOfferReportingDetailsAsync(ExternalOfferReportingDetailsListener l) { l.onExternalOfferReportingDetailsResponse(unsupported(), null); }
    @Override public void getBillingConfigAsync(GetBillingConfigParams p, BillingConfigResponseListener l) { l.onBillingConfigResponse(unsupported(), null); }
    @Override public void isAlternativeBillingOnlyAvailableAsync(AlternativeBillingOnlyAvailabilityListener l) { l.onAlternativeBillingOnlyAvailabilityResponse(unsupported()); }
    @Override public void isBillingProgramAvailableAsync(int program, BillingProgramAvailabilityListener l) { l.onBillingProgramAvailabilityResponse(unsupported(), null); }
    @Override public void isExternalOfferAvailableAsync(ExternalOfferAvailabilityListener l) { l.onExternalOfferAvailabilityResponse(unsupported()); }
    @Override public void launchExternalLink(Activity a, LaunchExternalLinkParams p, LaunchExternalLinkResponseListener l) { l.onLaunchExternalLinkResponse(unsupported()); }
}
