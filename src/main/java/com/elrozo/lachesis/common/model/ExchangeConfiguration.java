/*
 * Describes an exchange's polling setup: its name, enabled features, polling interval, minimum
 * request spacing and a hidden flag. Each constructor copies the features into its own ArrayList.
 * getFeatures hands that list out directly, so callers such as the view subclass can add to it.
 * Equality, hashing and ordering use the name only, so a set or sorted collection holds one
 * configuration per name.
 */
package com.elrozo.lachesis.common.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * This DTO keeps exchange configuration
 */
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class ExchangeConfiguration implements Comparable<ExchangeConfiguration> {

    private final String name;

    private final List<ExchangeFeature> features;

    private final Integer pollingIntervalMills;

    private final Integer minRequestPeriod;

    /**
     * Defaults to false. The four-argument constructor keeps this default, while the other two
     * overwrite it with whatever is passed, null included.
     */
    private Boolean hidden = Boolean.FALSE;

    @JsonCreator
    public ExchangeConfiguration(
            @JsonProperty("name") String name,
            @JsonProperty("features") List<ExchangeFeature> features,
            @JsonProperty("pollingIntervalMills") Integer pollingIntervalMills,
            @JsonProperty("minRequestPeriod") Integer minRequestPeriod,
            @JsonProperty("hidden") Boolean hidden
    ) {
        this.name = name;
        // Copying into a new ArrayList gives a list that grows independently of the caller's; a
        // null list throws NullPointerException.
        this.features = new ArrayList<>(features);
        this.pollingIntervalMills = pollingIntervalMills;
        this.minRequestPeriod = minRequestPeriod;
        this.hidden = hidden;
    }

    /**
     * Constructs the DTO
     *
     * @param name                  exchange name
     * @param features              the list of configured features
     * @param pollingIntervalMills  how often the snapshots are requested
     * @param minRequestPeriod      min delay between two consequent requests
     */
    public ExchangeConfiguration(String name,
                                 ExchangeFeature[] features,
                                 Integer pollingIntervalMills,
                                 Integer minRequestPeriod) {
        this.name = name;
        // Arrays.asList is fixed-size, so wrapping it in an ArrayList keeps the list returned by
        // getFeatures growable.
        this.features = new ArrayList<>(Arrays.asList(features));
        this.pollingIntervalMills = pollingIntervalMills;
        this.minRequestPeriod = minRequestPeriod;
    }

    public ExchangeConfiguration(String name,
                                 ExchangeFeature[] features,
                                 Integer pollingIntervalMills,
                                 Integer minRequestPeriod,
                                 Boolean hidden) {
        // Delegates to the four-argument constructor, then overrides the default hidden value.
        this(name,features,pollingIntervalMills,minRequestPeriod);
        this.hidden = hidden;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the internal list, not a copy, so changes made by callers alter this configuration.
     */
    public List<ExchangeFeature> getFeatures() {
        return features;
    }

    public Integer getPollingIntervalMills() {
        return pollingIntervalMills;
    }

    public Integer getMinRequestPeriod() {
        return minRequestPeriod;
    }

    public Boolean isHidden() {
        return hidden;
    }

    public void setHidden(Boolean hidden) {
        this.hidden = hidden;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final ExchangeConfiguration that = (ExchangeConfiguration) o;

        // Only the name counts: configurations with the same name but different features or
        // intervals are equal, and compareTo sorts by name with case-sensitive String order. name
        // must be non-null.
        return name.equals(that.name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public int compareTo(ExchangeConfiguration other) {
        return name.compareTo(other.getName());
    }

    public enum ExchangeFeature {
        TRADES,
        TICKER,
        ORDERBOOK,
        INSTRUMENTS
    }
}
