package com.elrozo.lachesis.common.model.v2;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.elrozo.lachesis.common.model.AlertModel;
import com.elrozo.lachesis.common.model.protocol.AlertResponse;
import com.elrozo.lachesis.common.model.protocol.AlertResponse.AlertResult;

import java.util.List;

/**
 * List of registered alerts. V2 version.
 */
@SuppressWarnings("unused")
public class AlertResponseV2 extends AlertResponse {

  /**
   * @param result     AlertResult
   * @param al         List of alerts AlertModels.
   * @param errorMsg   Error message in case of failure
   * @param responseId ID of corresponding request, assigned by client.
   */
  @JsonCreator
  public AlertResponseV2(@JsonProperty("res") AlertResult result,
                         @JsonProperty("al") List<AlertModelV2> al,
                         @JsonProperty("err")String errorMsg,
                         @JsonProperty("responseId") String responseId) {
    // No checks are made, so missing JSON keys arrive as null.
    this.resultCode = result;
    // The cast through the raw List lets a List of AlertModelV2 be stored as a List of AlertModel
    // without copying. This holds because every AlertModelV2 is an AlertModel.
    this.alerts = (List<AlertModel>) (List) al;
    this.errorMsg = errorMsg;
    this.responseId = responseId;
  }

  /**
   * Utility constructor used to create V2 version of AlertResponse entity
   *
   * @param response v1 AlertResponse object
   */
  public AlertResponseV2(AlertResponse response) {
    this.responseId = response.getResponseId();
    this.resultCode = response.getResultCode();
    // The alerts are converted so they serialize with v2 keys. A null v1 list becomes an empty
    // list, so "al" is never null after this constructor.
    this.alerts = AlertModelV2.getAlertModelsV2(response.getAlerts());
    this.errorMsg = response.getErrorMsg();
  }

  @Override
  @JsonProperty("res")
  public AlertResult getResultCode() {
    return resultCode;
  }

  @Override
  @JsonProperty("al")
  public List<AlertModel> getAlerts() {
    return alerts;
  }

  @Override
  @JsonProperty("err")
  public String getErrorMsg() {
    return errorMsg;
  }

  @Override
  @JsonProperty("responseId")
  public String getResponseId() {
    return responseId;
  }
}
