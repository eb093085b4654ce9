/*
 * Version-1 form of an alert response, holding a result code, alerts, an error message and a
 * response id. Jackson builds it from JSON through the annotated constructor, while the copy
 * constructor converts any AlertResponse and rebuilds its alert list as AlertModelV1 copies.
 */
package com.elrozo.lachesis.common.model.v1;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.elrozo.lachesis.common.model.AlertModel;
import com.elrozo.lachesis.common.model.protocol.AlertResponse;

import java.util.List;

public class AlertResponseV1 extends AlertResponse {


    @JsonCreator
    public AlertResponseV1(@JsonProperty("resultCode") final AlertResult resultCode,
                           @JsonProperty("alerts")     final List<AlertModelV1> alerts,
                           @JsonProperty("errorMsg")   final String errorMsg,
                           @JsonProperty("responseId")   final String responseId
    ) {
        super();
        this.resultCode  = resultCode;
        // The raw-type cast lets a List<AlertModelV1> be stored where alerts of the base type are
        // expected, since generic lists are not assignable across element types.
        this.alerts      = (List) alerts;//hard cast
        this.errorMsg    = errorMsg;
        this.responseId  = responseId;
    }


    @Override
    public AlertResult getResultCode() {
        return resultCode;
    }

    @Override
    public List<AlertModel> getAlerts() {
        return alerts;
    }

    @Override
    public String getErrorMsg() {
        return errorMsg;
    }

    @Override
    public String getResponseId() {
        return responseId;
    }


    public AlertResponseV1(final AlertResponse alertResponse) {
        super();
        this.responseId = alertResponse.getResponseId();
        this.resultCode = alertResponse.getResultCode();
        // Rebuilt through getAlertModelsV1, so a null alert list becomes an empty one.
        this.alerts     = AlertModelV1.getAlertModelsV1(alertResponse.getAlerts());
        this.errorMsg   = alertResponse.getErrorMsg();
    }
}
