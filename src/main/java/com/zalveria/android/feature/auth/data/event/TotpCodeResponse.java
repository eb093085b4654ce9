/*
 * Immutable JSON response holding a code string and a message string, both nullable, compared and
 * hashed by value.
 */
package com.zalveria.android.feature.auth.data.event;

import unnamed.JsonModel;
import unnamed.ParamChecks;
import unnamed.TextBuilders;

@JsonModel(generateAdapter = true)
public final class TotpCodeResponse {

    public final String code;
    public final String message;

    public TotpCodeResponse(String code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof TotpCodeResponse) && ParamChecks.areEqual(this.code, ((TotpCodeResponse) obj).code) && ParamChecks.areEqual(this.message, ((TotpCodeResponse) obj).message);
        }
        return true;
    }

    @Override
    public int hashCode() {
        String code = this.code;
        // The hash is h(code) * 31 + h(message), with nulls counting as 0. The factor 31 makes
        // swapped values usually hash differently: code hash 1 and message hash 2 give 33, and the
        // swap gives 63.
        int result = (code != null ? code.hashCode() : 0) * 31;
        String message = this.message;
        return result + (message != null ? message.hashCode() : 0);
    }

    @Override
    public String toString() {
        return TextBuilders.closeWithString(TextBuilders.builderOf("TotpCodeResponse(code=").append(this.code).append(", message="), this.message, ")");
    }
}
