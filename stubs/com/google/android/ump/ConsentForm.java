// Stand-in for the consent SDK (Google User Messaging Platform): a consent form. The stand-in
// never has one to show.
package com.google.android.ump;

public interface ConsentForm {

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
