/*
 * Response message for alert operations, built by Jackson through the annotated constructor and
 * reporting the event name alert_res. It has getters only, so the result code, alert list and
 * error message do not change after creation; the list is stored as passed in, not copied.
 */
package com.zalveria.android.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.elrozo.lachesis.common.model.protocol.core.RequestResponseMessage;

import java.io.Serializable;
import java.util.List;

import unnamed.AlertResultCode;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class AlertResponse extends RequestResponseMessage implements Serializable {

    private AlertResultCode resultCode;

    private List<AlertModel> alerts;

    private String errorMsg;

    @JsonCreator
    public AlertResponse(@JsonProperty("resultCode") AlertResultCode resultCode,
                         @JsonProperty("alerts") List<AlertModel> alerts,
                         @JsonProperty("errorMsg") String errorMsg) {
        this.resultCode = resultCode;
        this.alerts = alerts;
        this.errorMsg = errorMsg;
    }

    public AlertResultCode getResultCode() {
        return resultCode;
    }

    public List<AlertModel> getAlerts() {
        return alerts;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /**
     * Labels itself AlertResult and includes each alert's own toString, which leaves out ids.
     */
    @Override
    public String toString() {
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
