/*
 * Immutable JSON model wrapping a single TOTP token string, which may be null; equality, hashing
 * and toString all derive from that one field.
 */
package com.zalveria.android.feature.auth.data.entity;

import unnamed.JsonModel;
import unnamed.ParamChecks;
import unnamed.TextBuilders;

@JsonModel(generateAdapter = true)
public final class TotpTokenDto {

    public final String totpToken;

    public TotpTokenDto(String totpToken) {
        this.totpToken = totpToken;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof TotpTokenDto) && ParamChecks.areEqual(this.totpToken, ((TotpTokenDto) obj).totpToken);
        }
        return true;
    }

    @Override
    public int hashCode() {
        String token = this.totpToken;
        // A null token hashes to 0, and two instances with null tokens also compare equal, so they
        // land in the same bucket.
        return token != null ? token.hashCode() : 0;
    }

    @Override
    public String toString() {
        return TextBuilders.closeWithString(TextBuilders.builderOf("TotpTokenDto(totpToken="), this.totpToken, ")");
    }
}
