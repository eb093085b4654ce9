package com.elrozo.lachesis.common.model.v2;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.elrozo.lachesis.common.model.InstrumentSnapshot;
import com.elrozo.lachesis.common.model.protocol.InstrumentSnapshotResponse;

/**
 * Contains latest instrument snapshot.
 * V2 version.
 */
public class InstrumentSnapshotResponseV2 extends InstrumentSnapshotResponse {

  /**
   * @param shapshot  Snapshot, null if unable to retrieve data
   * @param responseId    ID of corresponding request, assigned by client.
   */
  @JsonCreator
  public InstrumentSnapshotResponseV2(@JsonProperty("i") InstrumentSnapshotV2 shapshot,
                                      @JsonProperty("responseId") String responseId) {
    // A null snapshot is accepted, meaning the data could not be retrieved.
    this.snapshot = shapshot;
    this.responseId = responseId;
  }

  /**
   * Utility constructor used to create V2 version of InstrumentSnapshotResponse entity
   *
   * @param response v1 InstrumentSnapshotResponse object
   */
  public InstrumentSnapshotResponseV2(InstrumentSnapshotResponse response) {
    // A null v1 snapshot is kept as null, meaning the data could not be retrieved.
    this.snapshot = response.getSnapshot() == null ? null : new InstrumentSnapshotV2(response.getSnapshot());
    this.responseId = response.getResponseId();
  }

  @Override
  @JsonProperty("i")
  public InstrumentSnapshot getSnapshot() {
    return snapshot;
  }

  @Override
  @JsonProperty("responseId")
  public String getResponseId() {
    return responseId;
  }
}
