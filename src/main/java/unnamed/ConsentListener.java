/*
 * Adapts three User Messaging Platform callbacks into calls on static methods of the owning
 * controller class: consent-info update failure, consent-form load success and consent-form load
 * failure. Each call receives the stored owner and callback, plus the error or the loaded form.
 * One instance can be registered in all three listener roles, so every route uses the same owner
 * and callback pair, which is fixed at construction.
 */
package unnamed;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public final class ConsentListener implements ConsentInformation.OnConsentInfoUpdateFailureListener, UserMessagingPlatform.OnConsentFormLoadSuccessListener, UserMessagingPlatform.OnConsentFormLoadFailureListener {
    public final com.applovin.impl.privacy.cmp.a owner;
    public final com.applovin.impl.privacy.cmp.a.a_2 callback;

    public ConsentListener(com.applovin.impl.privacy.cmp.a cmpController, com.applovin.impl.privacy.cmp.a.a_2 callback) {
        this.owner = cmpController;
        this.callback = callback;
    }

    @Override
    public void onConsentFormLoadFailure(FormError formError) {
        com.applovin.impl.privacy.cmp.a.a(owner, callback, formError);
    }

    @Override
    public void onConsentFormLoadSuccess(ConsentForm consentForm) {
        com.applovin.impl.privacy.cmp.a.d(owner, callback, consentForm);
    }

    /**
     * Update failures go to a different static method than form-load failures, so the two
     * FormError paths stay apart.
     */
    @Override
    public void onConsentInfoUpdateFailure(FormError formError) {
        com.applovin.impl.privacy.cmp.a.h(owner, callback, formError);
    }
}
