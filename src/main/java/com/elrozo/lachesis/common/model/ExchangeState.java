package com.elrozo.lachesis.common.model;

import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * This DTO keeps exchange state: its status, success rate and health
 */
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class ExchangeState {

    public static int HEALTH_LIMIT = 100;
    public static int HEALTH_THRESHOLD = 50;
    public static Double SUCCESS_RATE_THRESHOLD = 0.7;
    private Status status;
    private Long pollTime;
    private Long stopTime;
    private Double successRate;
    private Double requestsPerMinuteActual;
    private Integer exchangeHealth;

    public ExchangeState() {
        this.setStatus(Status.UNDEFINED);
    }

    public ExchangeState(ExchangeState state) {
        this.status = state.status;
        this.pollTime = state.pollTime;
        this.stopTime = state.stopTime;
        this.successRate = state.successRate;
        this.requestsPerMinuteActual = state.requestsPerMinuteActual;
        this.exchangeHealth = state.exchangeHealth;
    }

    public ExchangeState(Status status) {
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public Long getPollTime() {
        return pollTime;
    }

    public void setPollTime(Long pollTime) {
        this.pollTime = pollTime;
    }

    public Long getStopTime() {
        return stopTime;
    }

    public void setStopTime(Long stopTime) {
        this.stopTime = stopTime;
    }

    public Double getSuccessRate() {
        return successRate;
    }

    public void setSuccessRate(Double successRate) {
        this.successRate = successRate;
    }

    public void setExchangeHealth(Integer exchangeHealth) {
        this.exchangeHealth = exchangeHealth;
    }

    /**
     * Updates success rate of polling tasks for the exchange and
     * change exchange health by 10 from 0 to HEALTH_LIMIT
     *
     * @param successRate exchange success rate
     */
    public synchronized void setSuccessRateInner(Double successRate) {
        this.successRate = successRate;
        // Health starts at 100 the first time, so the first success cannot raise it above
        // HEALTH_LIMIT.
        if (exchangeHealth == null) {
            exchangeHealth = 100;
        }
        // A rate equal to the threshold counts as a failure; the rate must be non-null.
        if (successRate > SUCCESS_RATE_THRESHOLD) {
            // Steps of 10 keep health within 0 and 100 from the initial 100, e.g. 100, 90, 80,
            // then back to 90 after a success.
            if (exchangeHealth < HEALTH_LIMIT) {
                exchangeHealth = exchangeHealth + 10;
            }
        } else {
            if (exchangeHealth > 0) {
                exchangeHealth = exchangeHealth - 10;
            }
        }
    }

    public Double getRequestsPerMinuteActual() {
        return requestsPerMinuteActual;
    }

    public void setRequestsPerMinuteActual(Double requestsPerMinuteActual) {
        this.requestsPerMinuteActual = requestsPerMinuteActual;
    }

    /**
     * Clears the rate and health fields so the next setSuccessRateInner starts health again at
     * 100.
     */
    public void setInactiveStatus(Status status, Long stopTime) {
        this.status = status;
        this.stopTime = stopTime;
        this.successRate = null;
        this.requestsPerMinuteActual = null;
        this.exchangeHealth = null;
    }

    public Integer getExchangeHealth() {
        return exchangeHealth;
    }

    /**
     * Status shows current exchange state
     */
    public enum Status {
        /**
         * Exchange data polling tasks are running
         */
        RUNNING,
        /**
         * Too many polling tasks for the exchange failed
         */
        UNRESPONSIVE,
        /**
         * Data polling for the exchange is disabled
         */
        DISABLED,
        ON_PROBATION,
        /**
         * Initial status, no info about the exchange has been collected yet
         */
        UNDEFINED
    }

    public enum ClientStatus {
        ON,OFF
    }
}
