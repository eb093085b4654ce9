/*
 * Request message for alert operations, serialized through Jackson with null fields omitted, and
 * reporting the event name alert_req through getEventName. The type field selects the operation,
 * while alerts, regId and provider carry its arguments. Each constructor sets a different subset
 * and leaves the rest null, so those fields are left out of the JSON.
 */
package com.zalveria.android.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.elrozo.lachesis.common.model.protocol.core.RequestResponseMessage;

import java.util.List;

import unnamed.AlertProvider;
import unnamed.AlertType;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class AlertRequest extends RequestResponseMessage {

    private AlertType type;

    private List<AlertModel> alerts;

    private String regId;

    private String outdatedRegId;

    private AlertProvider provider;

    private Boolean devAlert;

    public AlertRequest() {
    }

    /**
     * Leaves alerts, provider, outdatedRegId and devAlert null.
     */
    public AlertRequest(AlertType type, String regId) {
        this.type = type;
        this.regId = regId;
    }

    public AlertRequest(AlertType type, List<AlertModel> alerts, String regId) {
        this.type = type;
        this.alerts = alerts;
        this.regId = regId;
    }

    public AlertRequest(AlertType type, AlertProvider provider, List<AlertModel> alerts, String regId) {
        this.type = type;
        this.alerts = alerts;
        this.regId = regId;
        this.provider = provider;
    }

    public AlertType getType() {
        return type;
    }

    public void setType(AlertType type) {
        this.type = type;
    }

    public List<AlertModel> getAlerts() {
        return alerts;
    }

    public void setAlerts(List<AlertModel> alerts) {
        this.alerts = alerts;
    }

    public String getRegId() {
        return regId;
    }

    public void setRegId(String regId) {
        this.regId = regId;
    }

    /**
     * The outdatedRegId and devAlert fields can only be set through their setters; no constructor
     * takes them.
     */
    public String getOutdatedRegId() {
        return outdatedRegId;
    }

    public void setOutdatedRegId(String outdatedRegId) {
        this.outdatedRegId = outdatedRegId;
    }

    public AlertProvider getProvider() {
        return provider;
    }

    public void setProvider(AlertProvider provider) {
        this.provider = provider;
    }

    public Boolean getDevAlert() {
        return devAlert;
    }

    public void setDevAlert(Boolean devAlert) {
        this.devAlert = devAlert;
    }

    @Override
    public String getEventName() {
        return "alert_req";
    }
}
