/*
 * Version-1 form of a response describing one instrument, pairing the description with a response
 * id. Jackson builds it from JSON through the annotated constructor, while the copy constructor
 * converts any DescribeInstrumentResponse and turns its description into an InstrumentModelV1
 * through that class's package-private copy constructor.
 */
package com.elrozo.lachesis.common.model.v1;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.elrozo.lachesis.common.model.InstrumentModel;
import com.elrozo.lachesis.common.model.protocol.DescribeInstrumentResponse;

public class DescribeInstrumentResponseV1 extends DescribeInstrumentResponse {

    @JsonCreator
    public DescribeInstrumentResponseV1(@JsonProperty("description") final InstrumentModelV1 instrumentModel,
                                        @JsonProperty("responseId")  final String idRequest
    ) {
        super();
        // The JSON key "description" fills this field, and "responseId" arrives through the
        // parameter named idRequest.
        this.description = instrumentModel;
        this.responseId  = idRequest;
    }

    /**
     * Wraps the description in its V1 form; a null description, a failed lookup, stays null.
     */
    public DescribeInstrumentResponseV1(final DescribeInstrumentResponse describeInstrumentResponse) {
        super();
        this.description = describeInstrumentResponse.getDescription() == null
                ? null : new InstrumentModelV1(describeInstrumentResponse.getDescription());
        this.responseId  = describeInstrumentResponse.getResponseId();
    }

    @Override
    public InstrumentModel getDescription() {
        return description;
    }

    @Override
    public String getResponseId() {
        return responseId;
    }
}
