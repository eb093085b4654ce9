/*
 * Version-1 form of a response carrying one instrument snapshot and a response id. Jackson builds
 * it from JSON through the annotated constructor, while the copy constructor converts any
 * InstrumentSnapshotResponse and turns its snapshot into an InstrumentSnapshotV1.
 */
package com.elrozo.lachesis.common.model.v1;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.elrozo.lachesis.common.model.InstrumentSnapshot;
import com.elrozo.lachesis.common.model.protocol.InstrumentSnapshotResponse;

public class InstrumentSnapshotResponseV1 extends InstrumentSnapshotResponse {

    @JsonCreator
    public InstrumentSnapshotResponseV1(@JsonProperty("snapshot")   final InstrumentSnapshotV1 instrumentSnapshot,
                                        @JsonProperty("responseId") final String idRequest
    ) {
        super();
        // The JSON keys "snapshot" and "responseId" arrive as the parameters instrumentSnapshot
        // and idRequest.
        this.snapshot   = instrumentSnapshot;
        this.responseId = idRequest;
    }

    /**
     * Wraps the snapshot in its V1 form; a null snapshot, data not retrieved, stays null.
     */
    public InstrumentSnapshotResponseV1(final InstrumentSnapshotResponse instrumentSnapshotResponse) {
        super();
        this.snapshot   = instrumentSnapshotResponse.getSnapshot() == null
                ? null : new InstrumentSnapshotV1(instrumentSnapshotResponse.getSnapshot());
        // The response id is copied whether or not the snapshot was null.
        this.responseId = instrumentSnapshotResponse.getResponseId();
    }

    @Override
    public InstrumentSnapshot getSnapshot() {
        return snapshot;
    }

    @Override
    public String getResponseId() {
        return responseId;
    }
}
