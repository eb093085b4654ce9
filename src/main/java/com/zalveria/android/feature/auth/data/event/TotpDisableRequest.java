/*
 * Immutable JSON request carrying only an int TOTP code; equality and hashing go by that code.
 */
package com.zalveria.android.feature.auth.data.event;

import unnamed.JsonModel;
import unnamed.TextBuilders;

@JsonModel(generateAdapter = true)
public final class TotpDisableRequest {

    public final int totpCode;

    public TotpDisableRequest(int totpCode) {
        this.totpCode = totpCode;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof TotpDisableRequest) && this.totpCode == ((TotpDisableRequest) obj).totpCode;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the code itself as the hash, so code 123456 hashes to 123456, and equal codes
        // always share a bucket.
        return this.totpCode;
    }

    @Override
    public String toString() {
        return TextBuilders.closeWithInt(TextBuilders.builderOf("TotpDisableRequest(totpCode="), this.totpCode, ")");
    }
}
