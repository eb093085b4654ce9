/*
 * Generic immutable JSON envelope that carries a payload of type T together with a code string and
 * a message string. Any of the three may be null, and equality, hashing and toString cover all
 * three.
 */
package com.zalveria.android.feature.auth.data.event;

import unnamed.JsonModel;
import unnamed.ParamChecks;
import unnamed.TextBuilders;

@JsonModel(generateAdapter = true)
public final class TotpBaseResponse<T> {

    /**
     * The caller chooses the payload type; equals compares data through the payload's own equals,
     * so T needs a meaningful equals for envelopes to compare by value.
     */
    public final T data;
    public final String code;
    public final String message;

    public TotpBaseResponse(T data, String code, String message) {
        this.data = data;
        this.code = code;
        this.message = message;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof TotpBaseResponse) && ParamChecks.areEqual(this.data, ((TotpBaseResponse) obj).data) && ParamChecks.areEqual(this.code, ((TotpBaseResponse) obj).code) && ParamChecks.areEqual(this.message, ((TotpBaseResponse) obj).message);
        }
        return true;
    }

    @Override
    public int hashCode() {
        T data = this.data;
        int result = (data != null ? data.hashCode() : 0) * 31;
        String code = this.code;
        // Folds the fields left to right as (h(data) * 31 + h(code)) * 31 + h(message), with null
        // counting as 0; all three null gives 0, and only a message with hash 5 gives 5.
        int combined = (result + (code != null ? code.hashCode() : 0)) * 31;
        String message = this.message;
        return combined + (message != null ? message.hashCode() : 0);
    }

    @Override
    public String toString() {
        return TextBuilders.closeWithString(TextBuilders.builderOf("TotpBaseResponse(data=").append(this.data).append(", code=").append(this.code).append(", message="), this.message, ")");
    }
}
