/*
 * Serves as a form-dismissed listener for two consent flows and picks one by kind. The three
 * Object fields hold that flow's arguments and are cast only when the form is dismissed. With kind
 * 0 they are the consent information, the lifecycle manager and a completion callback, passed on
 * together with the FormError. Any other kind forwards differently typed arguments and the error
 * to a static handler.
 */
package unnamed;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.zalveria.android.util.lifecycle.AppLifecycleManager;

import kotlin.jvm.functions.Function0;

public final class ConsentFormDismissListener implements ConsentForm.OnConsentFormDismissedListener {

    public final Object owner;
    public final Object target;
    public final Object param;
    public final int kind;

    public ConsentFormDismissListener(Object owner, Object target, Object param, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
        this.param = param;
    }

    @Override
    public final void onConsentFormDismissed(FormError error) {
        // If kind and the stored objects do not match, the error shows up here as a
        // ClassCastException, not at construction.
        switch (this.kind) {
            case 0: {
                ConsentInformation consentInfo = (ConsentInformation) this.owner;
                AppLifecycleManager manager = (AppLifecycleManager) this.target;
                Function0 onFinished = (Function0) this.param;
                AppLifecycleManager.onUmpConsentFormResult(consentInfo, manager, onFinished, error);
                break;
            }
            default: {
                com.applovin.impl.privacy.cmp.a cmpService = (com.applovin.impl.privacy.cmp.a) this.owner;
                com.applovin.impl.m0 settings = (com.applovin.impl.m0) this.target;
                com.applovin.impl.privacy.cmp.a.a_2 listener = (com.applovin.impl.privacy.cmp.a.a_2) this.param;
                com.applovin.impl.privacy.cmp.a.g(settings, listener, cmpService, error);
                break;
            }
        }
    }
}
