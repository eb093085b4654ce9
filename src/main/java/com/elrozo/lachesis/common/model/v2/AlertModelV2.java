package com.elrozo.lachesis.common.model.v2;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.elrozo.lachesis.common.model.AlertModel;
import com.elrozo.lachesis.common.model.AlertModel.ConditionType;
import com.elrozo.lachesis.common.model.AlertModel.Status;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * Model of an alert.
 */
public class AlertModelV2 extends AlertModel {

  /**
   * @param id             Alert ID
   * @param regId          Alert registration ID
   * @param status         Alert status
   * @param error          Alert error description
   * @param exchange       Exchange name
   * @param symbol         Exchange-specific instrument's symbol
   * @param instrumentName Instrument name (e.g. 'Microsoft Corp')
   * @param note           Alert's note
   * @param time           Date and time of alert creation
   * @param execTime       Date and time of alert execution
   * @param expTime        Date and time of alert expiration
   * @param condType       Type of the condition
   * @param conditionValue Condition value
   * @param initialValue   Initial watched value
   * @param continuous     Is the alert continuous
   * @param sound          Alert's sound
   * @param metadata       Arbitrary string attached to the alert
   */
  @JsonCreator
  public AlertModelV2(@JsonProperty("id") UUID id, @JsonProperty("regId") String regId,
                      @JsonProperty("s") Status status, @JsonProperty("err") String error,
                      @JsonProperty("ex") String exchange, @JsonProperty("sym") String symbol,
                      @JsonProperty("n") String instrumentName,  @JsonProperty("nt") String note,
                      @JsonProperty("t") Date time, @JsonProperty("expT") Date expTime,
                      @JsonProperty("execT") Date execTime,
                      @JsonProperty("condT") ConditionType condType,
                      @JsonProperty("condV") BigDecimal conditionValue,
                      @JsonProperty("initV") BigDecimal initialValue,
                      @JsonProperty("cont") Boolean continuous,
                      @JsonProperty("snd") String sound, @JsonProperty("meta") String metadata) {
    // Field-for-field copy of the JSON properties into the inherited fields; no value is checked
    // or defaulted, so any key absent from the JSON leaves its field null.
    this.id = id;
    this.regId = regId;
    this.status = status;
    this.error = error;
    this.exchange = exchange;
    this.symbol = symbol;
    this.instrumentName = instrumentName;
    this.note = note;
    this.time = time;
    // The JSON parameter order lists expT before execT, but each value is routed by name, so execT
    // goes to executionTime and expT to expirationTime.
    this.executionTime = execTime;
    this.expirationTime = expTime;
    this.conditionType = condType;
    this.conditionValue = conditionValue;
    this.initialValue = initialValue;
    this.continuous = continuous;
    this.sound = sound;
    this.metadata = metadata;
  }

  /**
   * @param model AlertModel
   */
  private AlertModelV2(AlertModel model) {
    // The copy is shallow: the Date and BigDecimal references are shared with the v1 model, not
    // cloned.
    this.id = model.getId();
    this.regId = model.getRegId();
    this.status = model.getStatus();
    this.error = model.getError();
    this.exchange = model.getExchange();
    this.symbol = model.getSymbol();
    this.instrumentName = model.getInstrumentName();
    this.note = model.getNote();
    this.time = model.getTime();
    this.executionTime = model.getExecutionTime();
    this.expirationTime = model.getExpirationTime();
    this.conditionType = model.getConditionType();
    this.conditionValue = model.getConditionValue();
    this.initialValue = model.getInitialValue();
    this.continuous = model.getContinuous();
    this.sound = model.getSound();
    this.metadata = model.getMetadata();
  }

  /**
   * Each getter override exists only to attach the short v2 JSON key; the values come unchanged
   * from the superclass.
   */
  @Override
  @JsonProperty("id")
  public UUID getId() {
    return super.getId();
  }

  @Override
  @JsonProperty("regId")
  public String getRegId() {
    return super.getRegId();
  }

  @Override
  @JsonProperty("s")
  public Status getStatus() {
    return super.getStatus();
  }

  @Override
  @JsonProperty("ex")
  public String getExchange() {
    return super.getExchange();
  }

  @Override
  @JsonProperty("sym")
  public String getSymbol() {
    return super.getSymbol();
  }

  @Override
  @JsonProperty("t")
  public Date getTime() {
    return super.getTime();
  }

  @Override
  @JsonProperty("execT")
  public Date getExecutionTime() {
    return super.getExecutionTime();
  }

  @Override
  @JsonProperty("expT")
  public Date getExpirationTime() {
    return super.getExpirationTime();
  }

  @Override
  @JsonProperty("condT")
  public ConditionType getConditionType() {
    return super.getConditionType();
  }

  @Override
  @JsonProperty("condV")
  public BigDecimal getConditionValue() {
    return super.getConditionValue();
  }

  @Override
  @JsonProperty("initV")
  public BigDecimal getInitialValue() {
    return super.getInitialValue();
  }

  @Override
  @JsonProperty("err")
  public String getError() {
    return super.getError();
  }

  @Override
  @JsonProperty("n")
  public String getInstrumentName() {
    return super.getInstrumentName();
  }

  @Override
  @JsonProperty("nt")
  public String getNote() {
    return super.getNote();
  }

  @Override
  @JsonProperty("cont")
  public Boolean getContinuous() {
    return super.getContinuous();
  }

  @Override
  @JsonProperty("snd")
  public String getSound() {
    return super.getSound();
  }

  @Override
  @JsonProperty("meta")
  public String getMetadata() {
    return super.getMetadata();
  }

  /**
   * Utility method for converting v1 AlertModel objects to v2.
   *
   * @param models List of v1 objects
   * @return List of v2 objects
   */
  static List<AlertModel> getAlertModelsV2(List<AlertModel> models){
    // A null list becomes an empty immutable list, so callers never see null here, but adding to
    // the result then throws.
    if(models == null)
      return Collections.emptyList();
    // A fresh list is built so the v1 list is not modified; each element is wrapped in a new v2
    // object, and a null element would throw in the copy constructor.
    List<AlertModel> created = new ArrayList<>();
    for(AlertModel model : models)
      created.add(new AlertModelV2(model));
    return created;
  }
}
