/*
 * Reply to an AlertRequest, carrying an AlertResult code, the affected alerts and an optional
 * error message. It is serialized without null fields under event name alert_res. The public
 * constructor fixes the values, since there are no setters; the protected no-argument one leaves
 * them null for subclasses.
 */
package com.elrozo.lachesis.common.model.protocol;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.elrozo.lachesis.common.model.AlertModel;
import com.elrozo.lachesis.common.model.protocol.core.RequestResponseMessage;

import java.io.Serializable;
import java.util.List;

/**
 * Response on AlertReq
 */

@JsonInclude(JsonInclude.Include.NON_NULL)
public class AlertResponse extends RequestResponseMessage implements Serializable {
    public static enum AlertResult {
        OK,
        ERROR,
        LIMIT_EXCEEDED
    }

    protected AlertResult resultCode;
    protected List<AlertModel> alerts;
    protected String errorMsg;

    protected AlertResponse() {
    }

    public AlertResponse(AlertResult resultCode, List<AlertModel> alerts, String errorMsg) {
        this.resultCode = resultCode;
        this.alerts = alerts;
        this.errorMsg = errorMsg;
    }

    public AlertResult getResultCode() {
        return resultCode;
    }

    public List<AlertModel> getAlerts() {
        return alerts;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    @Override
    public String toString() {
        // The output starts with "AlertResult{" rather than the class name, so search logs for
        // that prefix.
        return "AlertResult{" +
                "resultCode=" + resultCode +
                ", alerts=" + alerts +
                ", errorMsg='" + errorMsg + '\'' +
                '}';
    }

    @Override
    public String getEventName() {
        return "alert_res";
    }
}
