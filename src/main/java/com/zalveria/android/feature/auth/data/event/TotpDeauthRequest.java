/*
 * Immutable JSON request carrying one TOTP token string; it is compared, hashed and printed by
 * that token alone.
 */
package com.zalveria.android.feature.auth.data.event;

import unnamed.JsonModel;
import unnamed.ParamChecks;
import unnamed.TextBuilders;

@JsonModel(generateAdapter = true)
public final class TotpDeauthRequest {

    public final String totpToken;

    public TotpDeauthRequest(String totpToken) {
        ParamChecks.checkNotNullParameter(totpToken, "totpToken");
        this.totpToken = totpToken;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof TotpDeauthRequest) && ParamChecks.areEqual(this.totpToken, ((TotpDeauthRequest) obj).totpToken);
        }
        return true;
    }

    @Override
    public int hashCode() {
        String token = this.totpToken;
        // Uses the token's own String hash, so a request hashes exactly like its token string; a
        // null token gives 0.
        return token != null ? token.hashCode() : 0;
    }

    @Override
    public String toString() {
        return TextBuilders.closeWithString(TextBuilders.builderOf("TotpDeauthRequest(totpToken="), this.totpToken, ")");
    }
}
