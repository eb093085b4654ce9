package com.elrozo.lachesis.common.model.protocol.core;

/**
 * A request of the v1 protocol or its answer: the answer carries the responseId of its request.
 */
public abstract class RequestResponseMessage implements ResponseIdProvider {

    protected String responseId;

    @Override
    public String getResponseId() {
        return responseId;
    }

    @Override
    public void setResponseId(final String responseId) {
        this.responseId = responseId;
    }
}
