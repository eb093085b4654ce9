/*
 * Price alert on an exchange instrument with status, condition and timing, written as JSON through
 * Jackson and Serializable for Java serialization. convertToPushModel produces the reduced copy
 * sent to clients, and update merges the non-null fields of another alert into this one. Equality,
 * hashing and ordering all rest on the UUID id alone, so id has to be set before an alert goes
 * into a hash set, map or sorted collection.
 */
package com.elrozo.lachesis.common.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.UUID;

import unnamed.AlertProvider;

/**
 * Null fields are left out of the JSON, which keeps the push copy small: every field its
 * constructor does not set is simply absent.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AlertModel implements Serializable, Comparable<AlertModel> {
    /**
     * The only field used by equals, hashCode and compareTo; kept by convertToPushModel and never
     * touched by update.
     */
    protected UUID id;
    protected String regId;
    protected Status status;
    protected String error;
    protected String exchange;
    protected String symbol;
    protected String instrumentName;
    protected String note;
    /**
     * Kept in push copies and never changed by update, unlike executionTime and expirationTime.
     */
    protected Date time;
    protected Date executionTime;
    protected Date expirationTime;
    protected ConditionType conditionType;
    protected BigDecimal conditionValue;
    protected BigDecimal initialValue;
    /**
     * transient keeps provider and devAlert out of Java serialization; they are also absent from
     * push copies and not merged by update.
     */
    private transient AlertProvider provider;
    private transient Boolean devAlert;
    protected Boolean continuous;
    protected String sound;
    protected String metadata;

    /**
     * Leaves every field null, including id, so equals, hashCode and compareTo throw until setId
     * is called.
     */
    public AlertModel() {
    }

    /**
     * The parameter order puts expirationTime before executionTime, unlike the field order.
     */
    public AlertModel(UUID id, String regId, Status status, String error, String exchange, String symbol,
                      String instrumentName, String note, Date time, Date expirationTime, Date executionTime,
                      ConditionType conditionType, BigDecimal conditionValue, BigDecimal initialValue,
                      AlertProvider provider, Boolean devAlert, Boolean continuous, String sound, String metadata) {
        this.id = id;
        this.regId = regId;
        this.status = status;
        this.error = error;
        this.exchange = exchange;
        this.symbol = symbol;
        this.instrumentName = instrumentName;
        this.note = note;
        this.time = time;
        this.executionTime = executionTime;
        this.expirationTime = expirationTime;
        this.conditionType = conditionType;
        this.conditionValue = conditionValue;
        this.initialValue = initialValue;
        this.provider = provider;
        this.devAlert = devAlert;
        this.continuous = continuous;
        this.sound = sound;
        this.metadata = metadata;
    }

    /**
     * Used by convertToPushModel; leaves regId, status, error, executionTime, expirationTime,
     * provider, devAlert, continuous and sound null.
     */
    private AlertModel(UUID id, String exchange, String symbol, String instrumentName, String note, Date time, ConditionType conditionType, BigDecimal conditionValue, BigDecimal initialValue, String metadata) {
        this.id = id;
        this.exchange = exchange;
        this.symbol = symbol;
        this.instrumentName = instrumentName;
        this.note = note;
        this.time = time;
        this.conditionType = conditionType;
        this.conditionValue = conditionValue;
        this.initialValue = initialValue;
        this.metadata = metadata;
    }

    /*
    copy holding only the fields that are pushed to the clients
    */
    @JsonIgnore
    public AlertModel convertToPushModel() {
        // The copy shares the Date and BigDecimal objects with this alert rather than cloning
        // them.
        return new AlertModel(id, exchange, symbol, instrumentName, note, time,
                conditionType, conditionValue, initialValue, metadata);
    }

    public UUID getId() {
        return id;
    }

    /**
     * Changing id while the alert sits in a hash or sorted collection breaks lookups there, since
     * hashing and ordering use it.
     */
    public void setId(UUID id) {
        this.id = id;
    }

    public String getRegId() {
        return regId;
    }

    public void setRegId(String regId) {
        this.regId = regId;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public String getExchange() {
        return exchange;
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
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

    public Date getTime() {
        return time;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public Date getExecutionTime() {
        return executionTime;
    }

    public void setExecutionTime(Date executionTime) {
        this.executionTime = executionTime;
    }

    public Date getExpirationTime() {
        return expirationTime;
    }

    public void setExpirationTime(Date expirationTime) {
        this.expirationTime = expirationTime;
    }

    public ConditionType getConditionType() {
        return conditionType;
    }

    public void setConditionType(ConditionType conditionType) {
        this.conditionType = conditionType;
    }

    public BigDecimal getConditionValue() {
        return conditionValue;
    }

    public void setConditionValue(BigDecimal conditionValue) {
        this.conditionValue = conditionValue;
    }

    public BigDecimal getInitialValue() {
        return initialValue;
    }

    public void setInitialValue(BigDecimal initialValue) {
        this.initialValue = initialValue;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    /**
     * Serialized under the JSON name "name" rather than instrumentName.
     */
    @JsonProperty("name")
    public String getInstrumentName() {
        return instrumentName;
    }

    public void setInstrumentName(String instrumentName) {
        this.instrumentName = instrumentName;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }


    public Boolean getContinuous() {
        return continuous;
    }

    public void setContinuous(Boolean continuous) {
        this.continuous = continuous;
    }

    public String getSound() {
        return sound;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public String getMetadata() {
        return metadata;
    }

    public void setMetadata(String metadata) {
        this.metadata = metadata;
    }

    /**
     * Copies each non-null field of source, so a null there means unchanged and no value can be
     * cleared through this method. id, regId, time, provider and devAlert are never copied. E.g. a
     * source carrying only status DISABLED changes just the status.
     */
    public void update(AlertModel source) {
        if (source.getStatus() != null) {
            setStatus(source.getStatus());
        }

        if (source.getError() != null) {
            setError(source.getError());
        }

        if (source.getInitialValue() != null) {
            setInitialValue(source.getInitialValue());
        }

        if (source.getConditionType() != null) {
            setConditionType(source.getConditionType());
        }

        if (source.getConditionValue() != null) {
            setConditionValue(source.getConditionValue());
        }

        if (source.getExchange() != null) {
            setExchange(source.getExchange());
        }

        if (source.getSymbol() != null) {
            setSymbol(source.getSymbol());
        }

        if (source.getInstrumentName() != null) {
            setInstrumentName(source.getInstrumentName());
        }

        if (source.getNote() != null) {
            setNote(source.getNote());
        }

        if (source.getContinuous() != null) {
            setContinuous(source.getContinuous());
        }

        if (source.getSound() != null) {
            setSound(source.getSound());
        }

        if (source.getMetadata() != null) {
            setMetadata(source.getMetadata());
        }

        if (source.getExpirationTime() != null) {
            setExpirationTime(source.getExpirationTime());
        }

        if (source.getExecutionTime() != null) {
            setExecutionTime(source.getExecutionTime());
        }
    }

    @Override
    public String toString() {
        // Leaves out regId and error.
        return "AlertModel{ " +
                " id='" + id + '\'' +
                ", status='" + status + '\'' +
                ", exchange='" + exchange + '\'' +
                ", symbol='" + symbol + '\'' +
                ", instrumentName='" + instrumentName + '\'' +
                ", note='" + note + '\'' +
                ", time='" + time + '\'' +
                ", executionTime='" + executionTime + '\'' +
                ", expirationTime='" + expirationTime + '\'' +
                ", conditionType='" + conditionType + '\'' +
                ", conditionValue='" + conditionValue + '\'' +
                ", initialValue='" + initialValue + '\'' +
                ", provider='" + provider + '\'' +
                ", devAlert='" + devAlert + '\'' +
                ", continuous='" + continuous + '\'' +
                ", sound='" + sound + '\'' +
                ", metadata='" + metadata + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AlertModel that = (AlertModel) o;

        // A null id on this side throws NullPointerException.
        if (!id.equals(that.id)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public int compareTo(AlertModel o) {
        // Consistent with equals since both use only id, so a sorted set holds one alert per id; a
        // null id on either side throws.
        return this.id.compareTo(o.id);
    }

    public enum ConditionType {
        PRICE,
        PERCENT_CHANGE
    }

    /**
     * The values carried in status, set by update and reported back in AlertPushResult.
     */
    public enum Status {
        ERROR,
        ENABLED,
        DISABLED,
        REMOVED,
        FILLED
    }
}
