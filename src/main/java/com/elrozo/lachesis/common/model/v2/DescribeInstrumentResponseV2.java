package com.elrozo.lachesis.common.model.v2;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.elrozo.lachesis.common.model.InstrumentModel;
import com.elrozo.lachesis.common.model.protocol.DescribeInstrumentResponse;

/**
 * Contains instrument description.
 * V2 version.
 */
public class DescribeInstrumentResponseV2 extends DescribeInstrumentResponse {

  /**
   * @param description   Instrument description, null in case of failure
   * @param responseId    ID of corresponding request, assigned by client.
   */
  @JsonCreator
  public DescribeInstrumentResponseV2(@JsonProperty("i") InstrumentModelV2 description,
                                      @JsonProperty("responseId") String responseId) {
    // A null description is accepted here, which stands for a failed lookup.
    this.description = description;
    this.responseId = responseId;
  }

  /**
   * Utility constructor used to create V2 version of DescribeInstrumentResponse entity
   *
   * @param response v1 DescribeInstrumentResponse object
   */
  public DescribeInstrumentResponseV2(DescribeInstrumentResponse response) {
    // A null v1 description, which stands for a failed lookup, is kept as null.
    this.description = response.getDescription() == null
        ? null : new InstrumentModelV2(response.getDescription());
    this.responseId = response.getResponseId();
  }

  @Override
  @JsonProperty("i")
  public InstrumentModel getDescription() {
    return description;
  }

  @Override
  @JsonProperty("responseId")
  public String getResponseId() {
    return responseId;
  }
}
