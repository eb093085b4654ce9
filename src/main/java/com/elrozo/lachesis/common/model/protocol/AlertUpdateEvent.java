/*
 * Wraps a single changed AlertModel as an event named alert. It can be built empty and filled
 * through setAlert, or built with the alert directly.
 */
package com.elrozo.lachesis.common.model.protocol;

import com.elrozo.lachesis.common.model.AlertModel;
import com.elrozo.lachesis.common.model.protocol.core.Event;

/**
 * Event on alert change
 */
public class AlertUpdateEvent implements Event {
    private AlertModel alert;

    public AlertUpdateEvent() {
    }

    public AlertUpdateEvent(AlertModel alert) {
        this.alert = alert;
    }

    public AlertModel getAlert() {
        return alert;
    }

    public void setAlert(AlertModel alert) {
        this.alert = alert;
    }

    @Override
    public String getEventName() {
        return "alert";
    }
}
