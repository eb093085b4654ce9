/*
 * Immutable JSON request pairing a device id with an optional TOTP code. Unlike the other
 * requests, the code is a boxed Integer, so a request can be built with no code at all.
 */
package com.zalveria.android.feature.auth.data.event;

import unnamed.JsonModel;
import unnamed.ParamChecks;
import unnamed.TextBuilders;

@JsonModel(generateAdapter = true)
public final class TotpSetupRequest {

    public final String deviceId;
    /**
     * Null means no code is present.
     */
    public final Integer totpCode;

    public TotpSetupRequest(String deviceID, Integer totpCode) {
        ParamChecks.checkNotNullParameter(deviceID, "deviceID");
        this.deviceId = deviceID;
        this.totpCode = totpCode;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof TotpSetupRequest) && ParamChecks.areEqual(this.deviceId, ((TotpSetupRequest) obj).deviceId) && ParamChecks.areEqual(this.totpCode, ((TotpSetupRequest) obj).totpCode);
        }
        return true;
    }

    @Override
    public int hashCode() {
        String device = this.deviceId;
        int result = (device != null ? device.hashCode() : 0) * 31;
        Integer code = this.totpCode;
        // Integer.hashCode is the int value itself, so device hash 1 with code 5 gives 1 * 31 + 5
        // = 36. A null code adds 0, the same as code 0 would, but the two requests are still not
        // equal.
        return result + (code != null ? code.hashCode() : 0);
    }

    @Override
    public String toString() {
        return TextBuilders.builderOf("TotpSetupRequest(deviceID=").append(this.deviceId).append(", totpCode=").append(this.totpCode).append(")").toString();
    }
}
