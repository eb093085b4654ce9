/*
 * Immutable holder for one ExternalPRequestContext, which may be null, implementing
 * ExternalPrivacyContext with value-based equality and a readable toString.
 */
package unnamed;

import com.google.android.datatransport.cct.internal.ExternalPRequestContext;
import com.google.android.datatransport.cct.internal.ExternalPrivacyContext;

public final class ExternalPrivacyContextImpl extends ExternalPrivacyContext {
    public final ExternalPRequestContext prequest;

    public ExternalPrivacyContextImpl(ExternalPRequestContext externalPRequestContext) {
        this.prequest = externalPRequestContext;
    }

    @Override
    public ExternalPRequestContext getPrequest() {
        return this.prequest;
    }

    /**
     * Equal to any ExternalPrivacyContext, not just this class, whose getPrequest is equal, with
     * two nulls counting as equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ExternalPrivacyContext) {
            ExternalPrivacyContext externalPrivacyContext = (ExternalPrivacyContext) obj;
            ExternalPRequestContext externalPRequestContext = this.prequest;
            ExternalPRequestContext prequest = externalPrivacyContext.getPrequest();
            return externalPRequestContext == null ? prequest == null : externalPRequestContext.equals(prequest);
        }
        return false;
    }

    @Override
    public int hashCode() {
        ExternalPRequestContext externalPRequestContext = this.prequest;
        // A null prequest gives 0 ^ 1000003 = 1000003; equal prequests give equal hashes, which
        // keeps hashCode consistent with equals.
        return (externalPRequestContext == null ? 0 : externalPRequestContext.hashCode()) ^ 1000003;
    }

    @Override
    public String toString() {
        return "ExternalPrivacyContext{prequest=" + this.prequest + "}";
    }
}
