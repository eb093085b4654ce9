/*
 * Extends an exchange configuration with runtime figures: request timing, instrument count,
 * executor pool statistics, rank, tags, a copy of the exchange state and a derived on/off client
 * status. The property constructor takes every value as given. The configuration-based constructor
 * copies the base configuration and state and uses the detailed flag to decide which figures
 * survive. setClientStatus must run after state is set, because the client status is derived only
 * from it and stays null until then.
 */
package com.elrozo.lachesis.common.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * This DTO keeps exchange configuration and its current state.
 */
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class ExchangeConfigurationView extends ExchangeConfiguration {

    private Integer requestsPeriod;

    private Integer activeInstruments;

    private Integer requestsPerMinute;

    private Integer executorActiveCount;

    private Integer executorMaximumPoolSize;

    private Integer executorQueue;

    private Integer executorCorePoolSize;

    private Integer rank;

    private List<String> tags;

    private ExchangeState state;

    /**
     * Excluded as a field, but exposed under the same JSON name through the annotated accessor
     * pair at the end of the class.
     */
    @JsonIgnore
    private ExchangeState.ClientStatus clientStatus;

    /**
     * Takes every value as named; hidden is passed straight through, so a null hidden here
     * replaces the false default.
     */
    public ExchangeConfigurationView(
            @JsonProperty("name") String name,
            @JsonProperty("features") List<ExchangeFeature> features,
            @JsonProperty("hidden")Boolean hidden,
            @JsonProperty("pollingIntervalMills") Integer pollingIntervalMills,
            @JsonProperty("minRequestPeriod") Integer minRequestPeriod,
            @JsonProperty("requestsPerios") Integer requestsPeriod,
            @JsonProperty("activeInstruments") Integer activeInstruments,
            @JsonProperty("requestsPerMinute") Integer requestsPerMinute,
            @JsonProperty("executorActiveCount") Integer executorActiveCount,
            @JsonProperty("executorCorePoolSize") Integer executorCorePoolSize,
            @JsonProperty("executorMaximumPoolSize") Integer executorMaximumPoolSize,
            @JsonProperty("executorQueue") Integer executorQueue,
            @JsonProperty("state") ExchangeState state,
            @JsonProperty("rank") Integer rank,
            @JsonProperty("tags") List<String> tags) {
        super(name, features, pollingIntervalMills, minRequestPeriod, hidden);
        this.requestsPeriod = requestsPeriod;
        this.activeInstruments = activeInstruments;
        this.requestsPerMinute = requestsPerMinute;
        this.executorActiveCount = executorActiveCount;
        this.executorCorePoolSize = executorCorePoolSize;
        this.executorMaximumPoolSize = executorMaximumPoolSize;
        this.executorQueue = executorQueue;
        this.state = state;

        this.rank = rank;
        this.tags = tags;
    }

    /**
     * Only name, features and hidden are set; all runtime figures and the state stay null.
     */
    public ExchangeConfigurationView(String name, List<ExchangeFeature> features, Boolean hidden) {
        super(name, features, null, null, hidden);
    }

    /**
     * Constructor builds exchange configuration by configuration params and runtime values that reflect exchange state
     *
     * @param configuration base configuration
     * @param requestsPeriod how long does exchanged respond to the request
     * @param requestsPerMinute how many request does the exchange respond per minute
     * @param state exchange state
     */
    public ExchangeConfigurationView(ExchangeConfiguration configuration,
                                     boolean detailed,
                                     Integer requestsPeriod,
                                     Integer activeInstruments,
                                     Integer requestsPerMinute,
                                     Integer executorActiveCount,
                                     Integer executorMaximumPoolSize,
                                     Integer executorQueue,
                                     ExchangeState state) {
        // Features are copied here and again by the superclass, so the additions below never touch
        // the source configuration's list. minRequestPeriod is always null, and the polling
        // interval is kept only when detailed.
        super(configuration.getName(),
                new ArrayList<>(configuration.getFeatures()),
                detailed ? configuration.getPollingIntervalMills() : null,
                null,
                configuration.isHidden());
        // activeInstruments and the state are kept in both modes; executorCorePoolSize, rank and
        // tags are not set by this constructor.
        this.activeInstruments = activeInstruments;
        // The copy lets the non-detailed branch clear fields without changing the caller's state
        // object; a null state throws NullPointerException.
        this.state = new ExchangeState(state);

        if (detailed) {
            this.requestsPeriod = requestsPeriod;
            this.requestsPerMinute = requestsPerMinute;
            this.executorActiveCount = executorActiveCount;
            this.executorMaximumPoolSize = executorMaximumPoolSize;
            this.executorQueue = executorQueue;
        } else {
            // Non-detailed views keep the executor and request fields null, which NON_NULL omits
            // from the JSON, and also drop the actual requests per minute and success rate from
            // the state copy.
            this.state.setRequestsPerMinuteActual(null);
            this.state.setSuccessRate(null);
        }

        // A non-detailed view with any feature also lists INSTRUMENTS and TICKER, each added only
        // if missing. For example, [TRADES] becomes [TRADES, INSTRUMENTS, TICKER], while an empty
        // list stays empty.
        if (!detailed && !this.getFeatures().isEmpty() && !this.getFeatures().contains(ExchangeFeature.INSTRUMENTS)) {
            this.getFeatures().add(ExchangeFeature.INSTRUMENTS);
        }

        if (!detailed && !this.getFeatures().isEmpty() && !this.getFeatures().contains(ExchangeFeature.TICKER)) {
            this.getFeatures().add(ExchangeFeature.TICKER);
        }

    }

    public Integer getRequestsPeriod() {
        return requestsPeriod;
    }

    public Integer getActiveInstruments() {
        return activeInstruments;
    }

    public Integer getRequestsPerMinute() {
        return requestsPerMinute;
    }

    public Integer getExecutorActiveCount() {
        return executorActiveCount;
    }

    public Integer getExecutorCorePoolSize() {
        return executorCorePoolSize;
    }

    public Integer getExecutorMaximumPoolSize() {
        return executorMaximumPoolSize;
    }

    public Integer getExecutorQueue() {
        return executorQueue;
    }

    public ExchangeState getState() {
        return state;
    }

    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    /**
     * Despite its name this setter takes no value. It derives OFF for UNRESPONSIVE or DISABLED and
     * ON for every other status, including UNDEFINED and ON_PROBATION. state must be non-null when
     * it runs.
     */
    @JsonProperty("clientStatus")
    public void setClientStatus() {
        ExchangeState.Status status = this.getState().getStatus();
        if (status == ExchangeState.Status.UNRESPONSIVE || status == ExchangeState.Status.DISABLED) {
            this.clientStatus = ExchangeState.ClientStatus.OFF;
        } else {
            this.clientStatus = ExchangeState.ClientStatus.ON;
        }
    }

    @JsonProperty("clientStatus")
    public ExchangeState.ClientStatus getClientStatus() {
        return clientStatus;
    }
}
