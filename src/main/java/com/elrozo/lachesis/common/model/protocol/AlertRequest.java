/*
 * Message sent to the alert server. It names one operation from RequestType plus the data it acts
 * on: the alert list, a registration id, an outdated registration id, the notification provider
 * and a developer flag. Constructors cover the common mixes of type, alerts, regId and provider;
 * outdatedRegId and devAlert can only be set through setters. Null fields are dropped from JSON,
 * and the message travels under event name alert_req.
 */
package com.elrozo.lachesis.common.model.protocol;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.elrozo.lachesis.common.model.AlertModel;
import com.elrozo.lachesis.common.model.protocol.core.RequestResponseMessage;

import java.util.List;

import unnamed.AlertProvider;

/**
 * Request for alert server
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AlertRequest extends RequestResponseMessage {

    /**
     * Nothing in this class checks which fields a given type needs, so a request can be built
     * with, for example, CREATE and a null alert list.
     */
    public static enum RequestType {
        CREATE,
        UPDATE,
        REMOVE,
        GET_LIST,
        GET_ENABLED_LIST,
        UPDATE_TOKEN
    }

    // type of request
    private RequestType type;

    // alerts (can be null)
    private List<AlertModel> alerts;

    // id of registered application
    private String regId;

    // outdated id of registered application
    private String outdatedRegId;

    // alert notification provider
    private AlertProvider provider;

    // indicates if alert dedicated for developers (can be null)
    private Boolean devAlert;

    /**
     * Empty instance to be filled through setters; every field starts null.
     */
    public AlertRequest() {
    }

    /**
     * Leaves alerts, provider, outdatedRegId and devAlert null, so none of them appears in JSON.
     */
    public AlertRequest(RequestType type, String regId) {
        this.type = type;
        this.regId = regId;
    }

    public AlertRequest(RequestType type, List<AlertModel> alerts, String regId) {
        this.type = type;
        this.alerts = alerts;
        this.regId = regId;
    }

    public AlertRequest(RequestType type, AlertProvider provider, List<AlertModel> alerts, String regId) {
        this.type = type;
        this.alerts = alerts;
        this.regId = regId;
        this.provider = provider;
    }

    public RequestType getType() {
        return type;
    }

    public void setType(RequestType type) {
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
