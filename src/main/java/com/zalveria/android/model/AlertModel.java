/*
 * Carries an alert record between JSON, through Jackson, and Android Parcels. Jackson builds
 * instances through the annotated all-field constructor and omits null fields when writing, with
 * metadata handled by dedicated serializer classes. The Parcel path is narrower: writeToParcel and
 * the Parcel constructor must keep the same field order, and only some fields cross it. Equality
 * and hashing rest on the id alone, so the id must be set before an instance is compared or put in
 * a hash collection.
 */
package com.zalveria.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.zalveria.android.util.AlertMetadataDeserializer;
import com.zalveria.android.util.AlertMetadataSerializer;

import java.math.BigDecimal;
import java.util.Date;
import java.util.UUID;

import unnamed.AlertProvider;
import unnamed.AlertConditionType;
import unnamed.AlertStatus;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class AlertModel implements Parcelable {

    private UUID id;

    private String regId;

    private String error;

    private AlertStatus status;

    private String exchange;

    private String symbol;

    private String name;

    private String note;

    private Date time;

    private AlertConditionType conditionType;

    private BigDecimal conditionValue;

    private BigDecimal initialValue;

    /**
     * This field and devAlert are marked transient and are left out of writeToParcel, so both come
     * back null from a Parcel.
     */
    private transient AlertProvider provider;

    private transient Boolean devAlert;

    private Boolean continuous;

    private String sound;

    /**
     * Read and written through the custom metadata serializer pair rather than Jackson's default
     * mapping; it also holds the color exposed by getColor and setColor.
     */
    @JsonDeserialize(using = AlertMetadataDeserializer.class)
    @JsonSerialize(using = AlertMetadataSerializer.class)
    private AlertMetadata metadata;

    public AlertModel() {
    }

    /**
     * Sets only the id; every other field starts null.
     */
    public AlertModel(@JsonProperty("id") UUID id) {
        this.id = id;
    }

    /**
     * Jackson passes each JSON property to the parameter of the same name, and missing properties
     * arrive as null.
     */
    @JsonCreator
    public AlertModel(@JsonProperty("id") UUID id,
                      @JsonProperty("regId") String regId,
                      @JsonProperty("status") AlertStatus status,
                      @JsonProperty("error") String error,
                      @JsonProperty("exchange") String exchange,
                      @JsonProperty("symbol") String symbol,
                      @JsonProperty("name") String name,
                      @JsonProperty("note") String note,
                      @JsonProperty("time") Date time,
                      @JsonProperty("conditionType") AlertConditionType conditionType,
                      @JsonProperty("conditionValue") BigDecimal conditionValue,
                      @JsonProperty("initialValue") BigDecimal initialValue,
                      @JsonProperty("provider") AlertProvider provider,
                      @JsonProperty("devAlert") Boolean devAlert,
                      @JsonProperty("continuous") Boolean continuous,
                      @JsonProperty("sound") String sound,
                      @JsonProperty("metadata") AlertMetadata metadata) {
        this.id = id;
        this.regId = regId;
        this.status = status;
        this.error = error;
        this.exchange = exchange;
        this.symbol = symbol;
        this.name = name;
        this.note = note;
        this.time = time;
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
     * Sets the descriptive and condition fields but leaves regId, status, error, provider,
     * devAlert, continuous, sound and metadata null.
     */
    private AlertModel(UUID id,
                       String exchange,
                       String symbol,
                       String name,
                       String note,
                       Date time,
                       AlertConditionType conditionType,
                       BigDecimal conditionValue,
                       BigDecimal initialValue) {
        this.id = id;
        this.exchange = exchange;
        this.symbol = symbol;
        this.name = name;
        this.note = note;
        this.time = time;
        this.conditionType = conditionType;
        this.conditionValue = conditionValue;
        this.initialValue = initialValue;
    }

    public UUID getId() {
        return id;
    }

    public void setId(UUID id) {
        this.id = id;
    }

    public String getRegId() {
        return regId;
    }

    public void setRegId(String regId) {
        this.regId = regId;
    }

    public AlertStatus getStatus() {
        return status;
    }

    public void setStatus(AlertStatus status) {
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

    public AlertConditionType getConditionType() {
        return conditionType;
    }

    public void setConditionType(AlertConditionType conditionType) {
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public AlertMetadata getMetadata() {
        return metadata;
    }

    public void setMetadata(AlertMetadata metadata) {
        this.metadata = metadata;
    }

    /**
     * Returns null when there is no metadata instead of creating it.
     */
    public Integer getColor() {
        return null != this.metadata ? this.metadata.getColor() : null;
    }

    /**
     * Creates the metadata on first use, so setting a color on a bare alert makes metadata
     * non-null and it then appears in JSON output.
     */
    public void setColor(Integer color) {
        if (null == metadata) {
            metadata = new AlertMetadata(color);
        } else {
            metadata.setColor(color);
        }
    }

    @Override
    public String toString() {
        // The id, regId and error are left out of the text.
        return "AlertModel{ " +
                " status=" + status +
                ", exchange='" + exchange + '\'' +
                ", symbol='" + symbol + '\'' +
                ", name='" + name + '\'' +
                ", note='" + note + '\'' +
                ", time='" + time + '\'' +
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
        if (null == o || getClass() != o.getClass()) return false;

        AlertModel that = (AlertModel) o;

        // Two alerts with the same id are equal even when status, condition or note differ; a null
        // id throws NullPointerException here and in hashCode.
        return this.id.equals(that.id);

    }

    @Override
    public int hashCode() {
        return this.id.hashCode();
    }

    /**
     * Zero, because the written contents include no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields are written in a fixed order that the Parcel constructor reads back one for one, so
     * adding or moving a field means changing both. The id, time, status, conditionType and
     * conditionValue must be non-null, since a method is called on each.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getId().toString());
        dest.writeString(getRegId());
        dest.writeString(getError());
        dest.writeString(getExchange());
        dest.writeString(getSymbol());
        dest.writeString(getName());
        dest.writeString(getNote());
        dest.writeLong(getTime().getTime());
        // Written with toString and read back with valueOf, so the written text must be the enum
        // constant's name.
        dest.writeString(getStatus().toString());
        dest.writeString(getConditionType().toString());
        // toPlainString avoids exponent form, so 1E+3 is written as 1000 and parsed back by new
        // BigDecimal.
        dest.writeString(getConditionValue().toPlainString());
        // A null continuous is written as 0 and therefore reads back as false.
        dest.writeInt(null != getContinuous() && getContinuous() ? 1 : 0);
        // Written with no flags and restored with AlertMetadata's own class loader.
        dest.writeParcelable(getMetadata(), 0);
    }

    /**
     * The initialValue, sound, provider and devAlert fields are not read, so they stay null in the
     * rebuilt alert.
     */
    protected AlertModel(Parcel in) {
        setId(UUID.fromString(in.readString()));
        setRegId(in.readString());
        setError(in.readString());
        setExchange(in.readString());
        setSymbol(in.readString());
        setName(in.readString());
        setNote(in.readString());
        setTime(new Date(in.readLong()));
        setStatus(AlertStatus.valueOf(in.readString()));
        setConditionType(AlertConditionType.valueOf(in.readString()));
        setConditionValue(new BigDecimal(in.readString()));
        setContinuous(1 == in.readInt());
        setMetadata(in.readParcelable(AlertMetadata.class.getClassLoader()));
    }

    /**
     * Android looks up this static field to rebuild alerts from a Parcel and to size arrays of
     * them.
     */
    public static final Creator<AlertModel> CREATOR = new Creator<AlertModel>() {
        @Override
        public AlertModel createFromParcel(Parcel in) {
            return new AlertModel(in);
        }

        @Override
        public AlertModel[] newArray(int size) {
            return new AlertModel[size];
        }
    };

}
