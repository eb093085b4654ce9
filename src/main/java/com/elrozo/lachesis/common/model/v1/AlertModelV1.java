/*
 * Gives an alert its version-1 JSON shape and converts base alerts into it. Jackson builds
 * instances from JSON through the annotated constructor, which maps each key to a field of the
 * base AlertModel, while the private copy constructor reads every value through the base getters
 * instead. The static helper applies that copy to whole lists so the response wrappers in this
 * package can hold V1 alerts. The overriding getters return the superclass value, and the
 * instrument name is written under the key "name", the same key the JSON constructor reads.
 */
package com.elrozo.lachesis.common.model.v1;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.elrozo.lachesis.common.model.AlertModel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class AlertModelV1 extends AlertModel {

    /**
     * Entry point for deserialization: Jackson passes each listed key by name, and every parameter
     * is an object type, so any key missing from the JSON arrives as null; the key "name" feeds
     * the instrumentName field.
     */
    @JsonCreator
    public AlertModelV1(@JsonProperty("id") final UUID id,
                        @JsonProperty("regId") final String regId,
                        @JsonProperty("status") final Status status,
                        @JsonProperty("error") final String error,
                        @JsonProperty("exchange") final String exchange,
                        @JsonProperty("symbol") final String symbol,
                        @JsonProperty("name") final String instrumentName,
                        @JsonProperty("note") final String note,
                        @JsonProperty("time") final Date time,
                        @JsonProperty("expirationTime") final Date expirationTime,
                        @JsonProperty("executionTime") final Date executionTime,
                        @JsonProperty("conditionType") final ConditionType conditionType,
                        @JsonProperty("conditionValue") final BigDecimal conditionValue,
                        @JsonProperty("initialValue") final BigDecimal initialValue,
                        @JsonProperty("continuous") final Boolean continuous,
                        @JsonProperty("sound") final String sound,
                        @JsonProperty("metadata") final String metadata) {
        super();
        // Fields are assigned directly, so no value is checked or defaulted; a null status or
        // condition type stays null.
        this.id             = id;
        this.regId          = regId;
        this.status         = status;
        this.error          = error;
        this.exchange       = exchange;
        this.symbol         = symbol;
        this.instrumentName = instrumentName;
        this.note           = note;
        this.time           = time;
        this.executionTime  = executionTime;
        this.expirationTime = expirationTime;
        this.conditionType  = conditionType;
        this.conditionValue = conditionValue;
        this.initialValue   = initialValue;
        this.continuous     = continuous;
        this.sound          = sound;
        this.metadata       = metadata;
    }

    /**
     * Called only by getAlertModelsV1; it reads every field through the base getters, so a null
     * argument throws NullPointerException at the first call.
     */
    private AlertModelV1(final AlertModel alertModel) {
        this.id             = alertModel.getId();
        this.regId          = alertModel.getRegId();
        this.status         = alertModel.getStatus();
        this.error          = alertModel.getError();
        this.exchange       = alertModel.getExchange();
        this.symbol         = alertModel.getSymbol();
        this.instrumentName = alertModel.getInstrumentName();
        this.note           = alertModel.getNote();
        this.time           = alertModel.getTime();
        this.executionTime  = alertModel.getExecutionTime();
        this.expirationTime = alertModel.getExpirationTime();
        this.conditionType  = alertModel.getConditionType();
        this.conditionValue = alertModel.getConditionValue();
        this.initialValue   = alertModel.getInitialValue();
        this.continuous     = alertModel.getContinuous();
        this.sound          = alertModel.getSound();
        this.metadata       = alertModel.getMetadata();
    }

    /**
     * This and the other plain overrides return the superclass value unchanged.
     */
    @Override
    public UUID getId() {
        return super.getId();
    }

    @Override
    public String getRegId() {
        return super.getRegId();
    }

    @Override
    public Status getStatus() {
        return super.getStatus();
    }

    @Override
    public String getExchange() {
        return super.getExchange();
    }

    @Override
    public String getSymbol() {
        return super.getSymbol();
    }

    @Override
    public Date getTime() {
        return super.getTime();
    }

    @Override
    public Date getExecutionTime() {
        return super.getExecutionTime();
    }

    @Override
    public Date getExpirationTime() {
        return super.getExpirationTime();
    }

    @Override
    public ConditionType getConditionType() {
        return super.getConditionType();
    }

    @Override
    public BigDecimal getConditionValue() {
        return super.getConditionValue();
    }

    @Override
    public BigDecimal getInitialValue() {
        return super.getInitialValue();
    }

    @Override
    public String getError() {
        return super.getError();
    }

    /**
     * The annotation makes the serialized key "name" rather than one derived from the getter,
     * matching the constructor's "name" parameter.
     */
    @Override
    @JsonProperty("name")
    public String getInstrumentName() {
        return super.getInstrumentName();
    }

    @Override
    public String getNote() {
        return super.getNote();
    }

    @Override
    public Boolean getContinuous() {
        return super.getContinuous();
    }

    @Override
    public String getSound() {
        return super.getSound();
    }

    @Override
    public String getMetadata() {
        return super.getMetadata();
    }


    /**
     * Converts a list of base alerts into V1 copies in the same order, for AlertResponseV1; for
     * example, three alerts yield a new ArrayList of three AlertModelV1 instances with element i
     * copied from input element i, and a null element throws NullPointerException inside the copy
     * constructor.
     */
    static List<AlertModel> getAlertModelsV1(final List<AlertModel> alertModels) {
        // A null list maps to an empty immutable list rather than null, so callers can iterate
        // without a check; a non-null list always yields a fresh mutable ArrayList.
        if (alertModels == null) return Collections.emptyList();

        final List<AlertModel> result = new ArrayList<>();
        for (final AlertModel alertModel : alertModels) result.add(new AlertModelV1(alertModel));

        return result;
    }
}
