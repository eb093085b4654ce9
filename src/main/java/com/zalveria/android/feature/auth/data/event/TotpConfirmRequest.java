/*
 * Immutable JSON request that sends a setup token together with an int TOTP code; both fields take
 * part in equality and in the hash.
 */
package com.zalveria.android.feature.auth.data.event;

import unnamed.JsonModel;
import unnamed.ParamChecks;
import unnamed.TextBuilders;

@JsonModel(generateAdapter = true)
public final class TotpConfirmRequest {

    public final String setupToken;
    public final int totpCode;

    public TotpConfirmRequest(String setupToken, int totpCode) {
        ParamChecks.checkNotNullParameter(setupToken, "setupToken");
        this.setupToken = setupToken;
        this.totpCode = totpCode;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof TotpConfirmRequest) && ParamChecks.areEqual(this.setupToken, ((TotpConfirmRequest) obj).setupToken) && this.totpCode == ((TotpConfirmRequest) obj).totpCode;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is h(setupToken) * 31 + totpCode, with int wraparound; a token hashing to 2
        // with code 10 gives 2 * 31 + 10 = 72.
        return (this.setupToken != null ? this.setupToken.hashCode() : 0) * 31 + this.totpCode;
    }

    @Override
    public String toString() {
        return TextBuilders.closeWithInt(TextBuilders.builderOf("TotpConfirmRequest(setupToken=").append(this.setupToken).append(", totpCode="), this.totpCode, ")");
    }
}
