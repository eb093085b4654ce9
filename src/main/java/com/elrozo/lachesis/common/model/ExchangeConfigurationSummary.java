/*
 * Wraps a list of exchange views together with their combined requests per minute, either taken as
 * given or summed from the views.
 */
package com.elrozo.lachesis.common.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * The DTO keeps summary info of the system state
 */
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class ExchangeConfigurationSummary {
    private final List<ExchangeConfigurationView> configs;
    private final Integer totalRequestsPerMinute;

@JsonCreator
    public ExchangeConfigurationSummary(@JsonProperty("configs")List<ExchangeConfigurationView> configs,
                                        @JsonProperty("totalRequestsPerMinute") Integer totalRequestsPerMinute) {
        this.configs = configs;
        this.totalRequestsPerMinute = totalRequestsPerMinute;
    }
    /**
     * Sums requestsPerMinute across the views, counting null as 0; for example 30, null and 20
     * give 50. When the sum is 0 it stores null, so NON_NULL leaves the total out of the JSON. The
     * list must not be null.
     */
    public ExchangeConfigurationSummary(List<ExchangeConfigurationView> configs) {
        this.configs = configs;
        int sum = 0;
        for (ExchangeConfigurationView config : configs) {
            Integer requestsPerMin = config.getRequestsPerMinute();
            sum = sum + (requestsPerMin != null ? requestsPerMin : 0);
        }
        this.totalRequestsPerMinute = sum > 0 ? sum : null;
    }

    public List<ExchangeConfigurationView> getConfigs() {
        return configs;

    }

    public Integer getTotalRequestsPerMinute() {
        return totalRequestsPerMinute;
    }

    /**
     * Exported as an extra JSON property; reports 0 when configs is null.
     */
    @JsonProperty
    public Integer getTotalExchanges() {
        return configs != null ? configs.size() : 0;
    }
}
