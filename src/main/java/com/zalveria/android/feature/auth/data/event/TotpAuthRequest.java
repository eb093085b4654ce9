/*
 * Immutable JSON request pairing a device id with an int TOTP code; two requests are equal only
 * when both the device id and the code match.
 */
package com.zalveria.android.feature.auth.data.event;

import unnamed.JsonModel;
import unnamed.ParamChecks;
import unnamed.TextBuilders;

@JsonModel(generateAdapter = true)
public final class TotpAuthRequest {

    public final String deviceId;
    /**
     * Held as an int, so any leading zeros of a typed code are not kept in this field.
     */
    public final int totpCode;

    public TotpAuthRequest(String deviceID, int totpCode) {
        ParamChecks.checkNotNullParameter(deviceID, "deviceID");
        this.deviceId = deviceID;
        this.totpCode = totpCode;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof TotpAuthRequest) && ParamChecks.areEqual(this.deviceId, ((TotpAuthRequest) obj).deviceId) && this.totpCode == ((TotpAuthRequest) obj).totpCode;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Computed as hash(deviceId) * 31 + totpCode, with int wraparound on overflow; for
        // example, a null device id with code 7 gives 0 * 31 + 7 = 7.
        return (this.deviceId != null ? this.deviceId.hashCode() : 0) * 31 + this.totpCode;
    }

    @Override
    public String toString() {
        return TextBuilders.closeWithInt(TextBuilders.builderOf("TotpAuthRequest(deviceID=").append(this.deviceId).append(", totpCode="), this.totpCode, ")");
    }
}
