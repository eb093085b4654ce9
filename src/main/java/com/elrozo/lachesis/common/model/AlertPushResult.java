/*
 * Immutable outcome of pushing an alert: the resulting AlertModel.Status, an error text and the
 * execution time, held in final fields set once by the constructor. None of the three is checked,
 * so any may be null.
 */
package com.elrozo.lachesis.common.model;

import java.util.Date;

public class AlertPushResult {
    private final AlertModel.Status status;
    private final String error;
    private final Date executionTime;

    public AlertPushResult(AlertModel.Status status, String error, Date executionTime) {
        this.status = status;
        this.error = error;
        this.executionTime = executionTime;
    }

    public AlertModel.Status getStatus() {
        return status;
    }

    public String getError() {
        return error;
    }

    public Date getExecutionTime() {
        return executionTime;
    }

    @java.lang.Override
    public String toString() {
        return "AlertPushResult{" +
                "status=" + status +
                ", error='" + error + '\'' +
                ", executionTime='" + executionTime + '\'' +
                '}';
    }

}
